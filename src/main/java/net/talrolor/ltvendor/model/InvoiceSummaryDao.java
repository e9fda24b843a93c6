/*
 * Holds one invoice summary, which Gson maps from JSON through the @SerializedName keys and which
 * Android can pass between components because it is Parcelable. Unlike the insert and update
 * models, every amount here is a String, and two lists of ImageDao hold the invoice and GST
 * images. writeToParcel writes the twenty strings and then the two lists in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * stay in step.
 */
package net.talrolor.ltvendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceSummaryDao implements Parcelable {

    @SerializedName("Userid")
    @Expose
    private String Userid;

    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;

    @SerializedName("Projectname")
    @Expose
    private String Projectname;

    @SerializedName("InvoiceId")
    @Expose
    private String InvoiceId;

    @SerializedName("InvoiceNumber")
    @Expose
    private String InvoiceNumber;

    @SerializedName("InvoiceDate")
    @Expose
    private String InvoiceDate;

    /**
     * Amounts are kept as the text received, and no number formatting or parsing happens here;
     * callers that need arithmetic must convert them and handle null or non-numeric text
     * themselves.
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

    /**
     * InvoiceVerified and GSTVerified are Strings, not booleans, so whatever text arrives is
     * stored without interpretation.
     */
    @SerializedName("InvoiceVerified")
    @Expose
    private String InvoiceVerified;

    @SerializedName("GSTVerified")
    @Expose
    private String GSTVerified;

    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;

    @SerializedName("From")
    @Expose
    private String From;

    @SerializedName("To")
    @Expose
    private String To;

    /**
     * The lists are held by reference: the getters return the same list object, so changes a
     * caller makes to it show up in this instance.
     */
    @SerializedName("lsInvoiceimg")
    @Expose
    private List<ImageDao> lsInvoiceimg;

    @SerializedName("lsGSTimg")
    @Expose
    private List<ImageDao> lsGSTimg;

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        InvoiceId = invoiceId;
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

    public String getTotalTaxableInvoiceAmount() {
        return TotalTaxableInvoiceAmount;
    }

    public void setTotalTaxableInvoiceAmount(String totalTaxableInvoiceAmount) {
        TotalTaxableInvoiceAmount = totalTaxableInvoiceAmount;
    }

    public String getSGST() {
        return SGST;
    }

    public void setSGST(String SGST) {
        this.SGST = SGST;
    }

    public String getCGST() {
        return CGST;
    }

    public void setCGST(String CGST) {
        this.CGST = CGST;
    }

    public String getIGST() {
        return IGST;
    }

    public void setIGST(String IGST) {
        this.IGST = IGST;
    }

    public String getInvoiceFilePath() {
        return InvoiceFilePath;
    }

    public void setInvoiceFilePath(String invoiceFilePath) {
        InvoiceFilePath = invoiceFilePath;
    }

    public String getGSTFilePath() {
        return GSTFilePath;
    }

    public void setGSTFilePath(String GSTFilePath) {
        this.GSTFilePath = GSTFilePath;
    }

    public String getTotalInvoiceAmount() {
        return TotalInvoiceAmount;
    }

    public void setTotalInvoiceAmount(String totalInvoiceAmount) {
        TotalInvoiceAmount = totalInvoiceAmount;
    }

    public String getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

    public String getCESS() {
        return CESS;
    }

    public void setCESS(String CESS) {
        this.CESS = CESS;
    }

    public String getProjectname() {
        return Projectname;
    }

    public void setProjectname(String projectname) {
        Projectname = projectname;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getInvoiceVerified() {
        return InvoiceVerified;
    }

    public void setInvoiceVerified(String invoiceVerified) {
        InvoiceVerified = invoiceVerified;
    }

    public String getGSTVerified() {
        return GSTVerified;
    }

    public void setGSTVerified(String GSTVerified) {
        this.GSTVerified = GSTVerified;
    }

    public String getVendorname() {
        return Vendorname;
    }

    public void setVendorname(String vendorname) {
        Vendorname = vendorname;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public List<ImageDao> getLsInvoiceimg() {
        return lsInvoiceimg;
    }

    public void setLsInvoiceimg(List<ImageDao> lsInvoiceimg) {
        this.lsInvoiceimg = lsInvoiceimg;
    }

    public List<ImageDao> getLsGSTimg() {
        return lsGSTimg;
    }

    public void setLsGSTimg(List<ImageDao> lsGSTimg) {
        this.lsGSTimg = lsGSTimg;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one is what lets code write new InvoiceSummaryDao() and fill it through setters.
     */
    public InvoiceSummaryDao() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data carries no field
     * names, so reordering either side, or adding a field to only one of them, shifts every later
     * value into the wrong field. Null strings come back as null.
     */
    protected InvoiceSummaryDao(Parcel in) {
        Userid = in.readString();
        ProjectId = in.readString();
        Projectname = in.readString();
        InvoiceId = in.readString();
        InvoiceNumber = in.readString();
        InvoiceDate = in.readString();
        TotalTaxableInvoiceAmount = in.readString();
        SGST = in.readString();
        CGST = in.readString();
        IGST = in.readString();
        InvoiceFilePath = in.readString();
        GSTFilePath = in.readString();
        // TotalInvoiceAmount comes after the two file paths rather than next to the other amounts,
        // and the writer uses this same position.
        TotalInvoiceAmount = in.readString();
        TotalTaxAmount = in.readString();
        CESS = in.readString();
        InvoiceVerified = in.readString();
        GSTVerified = in.readString();
        Vendorname = in.readString();
        From = in.readString();
        To = in.readString();
        // Each list is rebuilt with ImageDao.CREATOR, so ImageDao must be Parcelable; a list that
        // writeTypedList wrote as null comes back here as null, not as an empty list.
        lsInvoiceimg = in.createTypedArrayList(ImageDao.CREATOR);
        lsGSTimg = in.createTypedArrayList(ImageDao.CREATOR);
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances from a
     * Parcel, and calls newArray to build arrays of them.
     */
    public static final Creator<InvoiceSummaryDao> CREATOR = new Creator<InvoiceSummaryDao>() {
        @Override
        public InvoiceSummaryDao createFromParcel(Parcel in) {
            return new InvoiceSummaryDao(in);
        }

        @Override
        public InvoiceSummaryDao[] newArray(int size) {
            return new InvoiceSummaryDao[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty string fields first, then the two image lists; flags is not used. For
     * example, with InvoiceId "12" and an empty lsGSTimg, "12" is the fourth string written and
     * the last list is written with size 0. The reader then gets "12" on its fourth read and an
     * empty list at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Userid);
        dest.writeString(ProjectId);
        dest.writeString(Projectname);
        dest.writeString(InvoiceId);
        dest.writeString(InvoiceNumber);
        dest.writeString(InvoiceDate);
        dest.writeString(TotalTaxableInvoiceAmount);
        dest.writeString(SGST);
        dest.writeString(CGST);
        dest.writeString(IGST);
        dest.writeString(InvoiceFilePath);
        dest.writeString(GSTFilePath);
        dest.writeString(TotalInvoiceAmount);
        dest.writeString(TotalTaxAmount);
        dest.writeString(CESS);
        dest.writeString(InvoiceVerified);
        dest.writeString(GSTVerified);
        dest.writeString(Vendorname);
        dest.writeString(From);
        dest.writeString(To);
        dest.writeTypedList(lsInvoiceimg);
        dest.writeTypedList(lsGSTimg);
    }
}
