/*
 * Pairs a user id and an invoice id with the two file fields for one invoice, alongside Code and
 * Message, all Strings mapped by Gson to their @SerializedName keys.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitDocumentDao {
    @SerializedName("Userid")
    @Expose
    private String Userid;

    /**
     * The key here is Invoiceid, while UpdateInvoiceDao uses invoiceid; JSON keys are
     * case-sensitive, so the two classes cannot share one spelling without changing what is sent.
     */
    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;

    /**
     * The file fields are stored and returned without any check of their content.
     */
    @SerializedName("msinvoicefile")
    @Expose
    private String msinvoicefile;
    @SerializedName("msgstfile")
    @Expose
    private String msgstfile;

    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        Invoiceid = invoiceid;
    }

    public String getMsinvoicefile() {
        return msinvoicefile;
    }

    public void setMsinvoicefile(String msinvoicefile) {
        this.msinvoicefile = msinvoicefile;
    }

    public String getMsgstfile() {
        return msgstfile;
    }

    public void setMsgstfile(String msgstfile) {
        this.msgstfile = msgstfile;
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
