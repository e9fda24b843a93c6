/*
 * Holds the fields for changing an existing invoice, each mapped by Gson to its @SerializedName
 * key. It has the same numeric amounts as InsertInvoiceDao, plus an invoice id and the stored
 * invoice and GST file paths. Amounts are primitive doubles; the identifiers, date, paths and file
 * fields are Strings, and Code and Message share the object. Setters store values unchanged, and
 * nothing links one field to another.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInvoiceDao {

    @SerializedName("Userid")
    @Expose
    private String Userid;

    /**
     * This key is all lowercase, invoiceid, unlike the Invoiceid key in the other models; JSON
     * keys are case-sensitive, so this field does not match Invoiceid and stays null when the text
     * uses that spelling.
     */
    @SerializedName("invoiceid")
    @Expose
    private String invoiceid;

    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;

    @SerializedName("InvoiceDate")
    @Expose
    private String InvoiceDate;

    /**
     * Amounts are primitive doubles. A caller building this object from an InvoiceSummaryDao,
     * whose amounts are Strings, has to parse each one, and any amount left unset is sent as 0.0
     * rather than left out.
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
     * The stored file paths and the two file fields can be carried together; this class does not
     * decide which one is used, and each stays null unless set.
     */
    @SerializedName("InvoiceFilePath")
    @Expose
    private String InvoiceFilePath;

    @SerializedName("GSTFilePath")
    @Expose
    private String GSTFilePath;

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
     * Code and Message start null and are filled only from JSON or by the setters.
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
     * No check ties TotalTaxAmount to SGST, CGST, IGST and CESS, or TotalInvoiceAmount to the
     * taxable amount plus tax. For example, setting SGST to 9.0 and CGST to 9.0 leaves
     * TotalTaxAmount at 0.0 until it is set itself.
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

    public String getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.invoiceid = invoiceid;
    }

    public String getGSTFilePath() {
        return GSTFilePath;
    }

    public void setGSTFilePath(String GSTFilePath) {
        this.GSTFilePath = GSTFilePath;
    }

    public String getInvoiceFilePath() {
        return InvoiceFilePath;
    }

    public void setInvoiceFilePath(String invoiceFilePath) {
        InvoiceFilePath = invoiceFilePath;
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
