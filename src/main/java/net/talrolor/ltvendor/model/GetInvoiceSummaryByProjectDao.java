/*
 * Models one invoice row for the ByProjectId, ByDate and ByVendor summary calls in ApiService, and
 * is also the filter those calls send, so fields such as From and To share the class with amounts
 * and file paths. Gson maps each field through its @SerializedName key, and Parcelable support
 * lets an instance be passed between Android components. Every value, amounts included, is a
 * String, and nothing here checks or converts them. The Parcel constructor and writeToParcel must
 * list the twenty fields in one shared order.
 */
package net.talrolor.ltvendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInvoiceSummaryByProjectDao implements Parcelable {

    @SerializedName("InvoiceId")
    @Expose
    private String InvoiceId;
    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;
    @SerializedName("VendorId")
    @Expose
    private String VendorId;
    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;
    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;
    @SerializedName("InvoiceDate")
    @Expose
    private String InvoiceDate;
    /**
     * Amounts, tax parts and totals stay as the strings the server sent, so any sum or comparison
     * needs the caller to parse them first; a null field means the key was absent or null.
     */
    @SerializedName("TotalTaxableInvoiceAmount")
    @Expose
    private String TotalTaxableInvoiceAmount;
    @SerializedName("SGST")
    @Expose
    private String SGST;
    @SerializedName("CGST")
    @Expose
    private String CGST;
    @SerializedName("IGST")
    @Expose
    private String IGST;
    /**
     * The two verification flags are free-form strings, and no allowed values are enforced here.
     */
    @SerializedName("InvoiceVerified")
    @Expose
    private String InvoiceVerified;
    @SerializedName("GSTVerified")
    @Expose
    private String GSTVerified;
    @SerializedName("InvoiceFilePath")
    @Expose
    private String InvoiceFilePath;
    @SerializedName("GSTFilePath")
    @Expose
    private String GSTFilePath;
    @SerializedName("TotalInvoiceAmount")
    @Expose
    private String TotalInvoiceAmount;
    @SerializedName("TotalTaxAmount")
    @Expose
    private String TotalTaxAmount;
    @SerializedName("CESS")
    @Expose
    private String CESS;
    @SerializedName("Projectname")
    @Expose
    private String Projectname;
    /**
     * From and To are plain string fields with their own keys, serialized like the rest, and no
     * date or other format is enforced.
     */
    @SerializedName("From")
    @Expose
    private String From;
    @SerializedName("To")
    @Expose
    private String To;

    /**
     * Leaves every field null, ready to be filled through setters as a request filter; Gson can
     * also create instances through it.
     */
    public GetInvoiceSummaryByProjectDao() {
    }

    /**
     * Reads the twenty strings in the exact order writeToParcel wrote them, because a Parcel
     * stores no field names. If InvoiceId "7" and ProjectId "3" are written in that order but read
     * the other way round, ProjectId comes back as "7".
     */
    protected GetInvoiceSummaryByProjectDao(Parcel in) {
        InvoiceId = in.readString();
        ProjectId = in.readString();
        VendorId = in.readString();
        // Vendorname is read fourth, matching its fourth write, even though its accessors sit last
        // in the class; the Parcel order follows these two lists, not where the accessors are
        // placed.
        Vendorname = in.readString();
        InvoiceNumber = in.readString();
        InvoiceDate = in.readString();
        TotalTaxableInvoiceAmount = in.readString();
        SGST = in.readString();
        CGST = in.readString();
        IGST = in.readString();
        InvoiceVerified = in.readString();
        GSTVerified = in.readString();
        InvoiceFilePath = in.readString();
        GSTFilePath = in.readString();
        TotalInvoiceAmount = in.readString();
        TotalTaxAmount = in.readString();
        CESS = in.readString();
        Projectname = in.readString();
        From = in.readString();
        To = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * Parcel, so it must keep that name; newArray returns an array of null slots of the requested
     * size.
     */
    public static final Creator<GetInvoiceSummaryByProjectDao> CREATOR = new Creator<GetInvoiceSummaryByProjectDao>() {
        @Override
        public GetInvoiceSummaryByProjectDao createFromParcel(Parcel in) {
            return new GetInvoiceSummaryByProjectDao(in);
        }

        @Override
        public GetInvoiceSummaryByProjectDao[] newArray(int size) {
            return new GetInvoiceSummaryByProjectDao[size];
        }
    };

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.InvoiceId = invoiceId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        this.ProjectId = projectId;
    }

    public String getVendorId() {
        return VendorId;
    }

    public void setVendorId(String vendorId) {
        this.VendorId = vendorId;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.InvoiceNumber = invoiceNumber;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.InvoiceDate = invoiceDate;
    }

    public String getTotalTaxableInvoiceAmount() {
        return TotalTaxableInvoiceAmount;
    }

    public void setTotalTaxableInvoiceAmount(String totalTaxableInvoiceAmount) {
        this.TotalTaxableInvoiceAmount = totalTaxableInvoiceAmount;
    }

    public String getSGST() {
        return SGST;
    }

    public void setSGST(String sGST) {
        this.SGST = sGST;
    }

    public String getCGST() {
        return CGST;
    }

    public void setCGST(String cGST) {
        this.CGST = cGST;
    }

    public String getIGST() {
        return IGST;
    }

    public void setIGST(String iGST) {
        this.IGST = iGST;
    }

    public String getInvoiceVerified() {
        return InvoiceVerified;
    }

    public void setInvoiceVerified(String invoiceVerified) {
        this.InvoiceVerified = invoiceVerified;
    }

    public String getGSTVerified() {
        return GSTVerified;
    }

    public void setGSTVerified(String gSTVerified) {
        this.GSTVerified = gSTVerified;
    }

    public String getInvoiceFilePath() {
        return InvoiceFilePath;
    }

    public void setInvoiceFilePath(String invoiceFilePath) {
        this.InvoiceFilePath = invoiceFilePath;
    }

    public String getGSTFilePath() {
        return GSTFilePath;
    }

    public void setGSTFilePath(String gSTFilePath) {
        this.GSTFilePath = gSTFilePath;
    }

    public String getTotalInvoiceAmount() {
        return TotalInvoiceAmount;
    }

    public void setTotalInvoiceAmount(String totalInvoiceAmount) {
        this.TotalInvoiceAmount = totalInvoiceAmount;
    }

    public String getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        this.TotalTaxAmount = totalTaxAmount;
    }

    public String getCESS() {
        return CESS;
    }

    public void setCESS(String cESS) {
        this.CESS = cESS;
    }

    public String getProjectname() {
        return Projectname;
    }

    public void setProjectname(String projectname) {
        this.Projectname = projectname;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        this.From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        this.To = to;
    }

    public String getVendorname() {
        return Vendorname;
    }

    public void setVendorname(String vendorname) {
        this.Vendorname = vendorname;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString then returns null, so unset fields survive the round
     * trip; flags is not used. A new field needs a write here and a read at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InvoiceId);
        dest.writeString(ProjectId);
        dest.writeString(VendorId);
        dest.writeString(Vendorname);
        dest.writeString(InvoiceNumber);
        dest.writeString(InvoiceDate);
        dest.writeString(TotalTaxableInvoiceAmount);
        dest.writeString(SGST);
        dest.writeString(CGST);
        dest.writeString(IGST);
        dest.writeString(InvoiceVerified);
        dest.writeString(GSTVerified);
        dest.writeString(InvoiceFilePath);
        dest.writeString(GSTFilePath);
        dest.writeString(TotalInvoiceAmount);
        dest.writeString(TotalTaxAmount);
        dest.writeString(CESS);
        dest.writeString(Projectname);
        dest.writeString(From);
        dest.writeString(To);
    }
}
