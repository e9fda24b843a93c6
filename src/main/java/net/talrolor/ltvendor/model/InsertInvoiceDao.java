/*
 * Holds one invoice's fields as an object that Gson maps to JSON, binding each field to the exact
 * key in its @SerializedName, so renaming a Java field does not change the JSON shape as long as
 * the annotation stays. The seven amounts are primitive doubles, while the user, project and
 * invoice identifiers, the date and the two file fields are Strings. Code and Message sit in the
 * same object as these values. Nothing here computes or checks totals: setters store what they are
 * given and getters return it unchanged.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertInvoiceDao {

    @SerializedName("Userid")
    @Expose
    private String Userid;

    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;

    @SerializedName("InvoiceDate")
    @Expose
    private String InvoiceDate;

    /**
     * Amounts are primitive doubles, so an amount that is never set reads as 0.0 and is written to
     * JSON as 0.0 rather than left out; a zero tax line and a missing one look the same to whoever
     * receives it.
     */
    @SerializedName("TotalTaxableInvoiceAmount")
    @Expose
    private double TotalTaxableInvoiceAmount;

    @SerializedName("TotalInvoiceAmount")
    @Expose
    private double TotalInvoiceAmount;

    @SerializedName("SGST")
    @Expose
    private double SGST;

    @SerializedName("CGST")
    @Expose
    private double CGST;

    @SerializedName("IGST")
    @Expose
    private double IGST;

    @SerializedName("TotalTaxAmount")
    @Expose
    private double TotalTaxAmount;

    @SerializedName("CESS")
    @Expose
    private double CESS;

    /**
     * Both file fields are plain Strings whose content is passed through as-is and never read or
     * checked here.
     */
    @SerializedName("msinvoicefile")
    @Expose
    private String msinvoicefile;

    @SerializedName("msgstfile")
    @Expose
    private String msgstfile;

    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;

    /**
     * Code and Message have no defaults; they stay null until JSON or the setters fill them, so a
     * caller reading them must allow for null.
     */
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

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public double getTotalTaxableInvoiceAmount() {
        return TotalTaxableInvoiceAmount;
    }

    public void setTotalTaxableInvoiceAmount(double totalTaxableInvoiceAmount) {
        TotalTaxableInvoiceAmount = totalTaxableInvoiceAmount;
    }

    public double getTotalInvoiceAmount() {
        return TotalInvoiceAmount;
    }

    public void setTotalInvoiceAmount(double totalInvoiceAmount) {
        TotalInvoiceAmount = totalInvoiceAmount;
    }

    public double getSGST() {
        return SGST;
    }

    public void setSGST(double SGST) {
        this.SGST = SGST;
    }

    public double getCGST() {
        return CGST;
    }

    public void setCGST(double CGST) {
        this.CGST = CGST;
    }

    public double getIGST() {
        return IGST;
    }

    public void setIGST(double IGST) {
        this.IGST = IGST;
    }

    public double getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    /**
     * No rule ties TotalTaxAmount to SGST, CGST, IGST and CESS; whatever the caller sets is what
     * is sent.
     */
    public void setTotalTaxAmount(double totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

    public double getCESS() {
        return CESS;
    }

    public void setCESS(double CESS) {
        this.CESS = CESS;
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

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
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
