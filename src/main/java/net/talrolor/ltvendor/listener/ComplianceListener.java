package net.talrolor.ltvendor.listener;

/**
 * Callbacks for viewing a vendor's compliance entry by vendor id, or deleting it by user id.
 */
public interface ComplianceListener {

    void viewDetails(String vendorId);

    void deleteDetails(String userId);

}
