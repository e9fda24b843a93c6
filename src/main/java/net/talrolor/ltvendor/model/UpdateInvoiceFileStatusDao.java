/*
 * Carries four string values of an invoice status update between Java and JSON through Gson, each
 * bound to a fixed key and read or written through a plain getter and setter.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInvoiceFileStatusDao {

    /**
     * Gson matches this key exactly, case included, so a payload that sends invoiceId leaves this
     * field null.
     */
    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        Invoiceid = invoiceid;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
