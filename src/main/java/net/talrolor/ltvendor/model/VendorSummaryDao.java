/*
 * Holds one vendor's summary row as eight strings mapped to JSON keys through Gson, with a getter
 * and setter for each field. CreatedDate is kept as text, so any date parsing or ordering falls to
 * the caller.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorSummaryDao {


    /**
     * This key starts in lower case, unlike VendorId in the other vendor models, so the same JSON
     * object does not fill the id field of both types.
     */
    @SerializedName("vendorId")
    @Expose
    private String vendorId;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;
    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;
    @SerializedName("GSTNumber")
    @Expose
    private String GSTNumber;
    @SerializedName("PANNumber")
    @Expose
    private String PANNumber;
    /**
     * Spelled EmailId here but EmailID in the detail model, and Gson compares keys case by case.
     */
    @SerializedName("EmailId")
    @Expose
    private String EmailId;
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;

    public String getVendorId() {
        return vendorId;
    }

    /**
     * Parameter and field share a name, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorname() {
        return Vendorname;
    }

    public void setVendorname(String vendorname) {
        Vendorname = vendorname;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getGSTNumber() {
        return GSTNumber;
    }

    public void setGSTNumber(String GSTNumber) {
        this.GSTNumber = GSTNumber;
    }

    public String getPANNumber() {
        return PANNumber;
    }

    public void setPANNumber(String PANNumber) {
        this.PANNumber = PANNumber;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
