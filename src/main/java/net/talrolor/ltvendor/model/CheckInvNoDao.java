/*
 * Goes to CheckInvoiceNumber as the body, carrying a user id and an invoice number. ApiService
 * reads the reply into the same class, so Code and Message sit beside the request fields. Gson
 * uses each @SerializedName key rather than the Java field name, so changing a key string changes
 * the JSON it reads and writes.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInvNoDao {

    @SerializedName("UserId")
    @Expose
    private String UserId;
    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.InvoiceNumber = invoiceNumber;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

}
