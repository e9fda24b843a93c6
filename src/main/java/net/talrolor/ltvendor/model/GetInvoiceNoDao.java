/*
 * Serves as the body sent to GetInvoiceNumber and as the element type of the list it returns,
 * pairing an invoice id with its invoice number, plus a Userid field.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInvoiceNoDao {

    @SerializedName("Userid")
    @Expose
    private String Userid;
    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;
    @SerializedName("InvoiceId")
    @Expose
    private String InvoiceId;

    public GetInvoiceNoDao() {
    }

    /**
     * Both arguments are Strings, so swapping them still compiles: the id comes first and the
     * number second, and Userid stays null.
     */
    public GetInvoiceNoDao(String invoiceId, String invoiceNumber) {
        InvoiceId = invoiceId;
        InvoiceNumber = invoiceNumber;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        this.Userid = userid;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.InvoiceId = invoiceId;
    }

}
