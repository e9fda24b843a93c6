/*
 * Single callback reporting which list position's invoice details were requested.
 */
package net.talrolor.ltvendor.listener;

public interface SuperInvoiceListener {

    void invoiceDetails(int position);

}
