/*
 * Body and reply type for both DeleteInvoiceFile and DeleteGSTFile: a user id, an invoice id and a
 * file path go out, and Code and Message share the class for the reply. No field says which kind
 * of file is meant; the call it is sent through decides that.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteImageFileDao {

    @SerializedName("UserId")
    @Expose
    private String UserId;
    /**
     * The JSON key is Invoiceid, not InvoiceId as in the summary models, and it is the key string
     * that gets sent.
     */
    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;
    @SerializedName("FilePath")
    @Expose
    private String FilePath;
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

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.Invoiceid = invoiceid;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filepath) {
        this.FilePath = filepath;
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
