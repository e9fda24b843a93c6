package net.talrolor.ltvendor.listener;

/**
 * Callbacks keyed by invoice id for viewing or deleting a compliance entry.
 */
public interface ComplianceListener {

    void viewDetails(String invoiceId);

    void deleteDetails(String invoiceId);

}
