/*
 * Callbacks that open one invoice summary's detail or the file at a path.
 */
package net.talrolor.ltvendor.listener;

import net.talrolor.ltvendor.model.InvoiceSummaryDao;

public interface InvoiceSumaryListener {

    void loadDetail(InvoiceSummaryDao invoiceSummaryDao);

    void clickImage(String filepath);

}
