/*
 * Pairs an invoice id with a status value and carries Code and Message, all Strings mapped by Gson
 * to their @SerializedName keys.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateGSTFileStatusDao {

    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;

    /**
     * Status is plain text; no allowed values are defined or checked here, so whatever the caller
     * sets is sent as given.
     */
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
