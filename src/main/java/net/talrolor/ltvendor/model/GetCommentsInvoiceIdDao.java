/*
 * Sends an invoice id to the GetCommentsByInvoiceid call, which replies with this same type, so
 * the comment list arrives under the lscomments key on a new instance.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCommentsInvoiceIdDao {

    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.Invoiceid = invoiceid;
    }

    /**
     * Stays null when the reply has no lscomments key.
     */
    @SerializedName("lscomments")
    @Expose
    private List<LsCommensDao> lsCommensDaoList;

    public List<LsCommensDao> getLsCommensDaoList() {
        return lsCommensDaoList;
    }

    public void setLsCommensDaoList(List<LsCommensDao> lsCommensDaoList) {
        this.lsCommensDaoList = lsCommensDaoList;
    }
}
