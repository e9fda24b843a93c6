/*
 * Callbacks that open one invoice row's detail, report an invoice or GST status change for an
 * invoice id, or open an image.
 */
package net.talrolor.ltvendor.listener;

import net.talrolor.ltvendor.model.GetInvoiceSummaryByProjectDao;

public interface AdminListener {

    void loadDetail(GetInvoiceSummaryByProjectDao getInvoiceSummaryByProjectDao);

    void invoiceStatus(String invoiceid, String status);

    void gstStatus(String invoiceid, String status);

    void clickAdminImage(String image);

}
