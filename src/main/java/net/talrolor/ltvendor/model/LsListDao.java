/*
 * Holds one row of a vendor list: vendor name and code, GST and PAN numbers, invoice number,
 * taxable value and status, each mapped by Gson to its @SerializedName key. Every field is a
 * String, and the class only stores and returns values.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LsListDao {

    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;

    @SerializedName("Vendorcode")
    @Expose
    private String Vendorcode;

    @SerializedName("GSTNumber")
    @Expose
    private String GSTNumber;

    @SerializedName("Pannumber")
    @Expose
    private String Pannumber;

    @SerializedName("Invoicenumber")
    @Expose
    private String Invoicenumber;

    /**
     * Taxablevalue is text, not a number, so sorting or summing it needs parsing first; compared
     * as strings, "900" sorts after "1000".
     */
    @SerializedName("Taxablevalue")
    @Expose
    private String Taxablevalue;

    /**
     * Status is free text; no enum or set of allowed values is defined here.
     */
    @SerializedName("Status")
    @Expose
    private String Status;

    public String getVendorname() {
        return Vendorname;
    }

    public void setVendorname(String vendorname) {
        Vendorname = vendorname;
    }

    public String getVendorcode() {
        return Vendorcode;
    }

    public void setVendorcode(String vendorcode) {
        Vendorcode = vendorcode;
    }

    public String getGSTNumber() {
        return GSTNumber;
    }

    public void setGSTNumber(String GSTNumber) {
        this.GSTNumber = GSTNumber;
    }

    public String getPannumber() {
        return Pannumber;
    }

    public void setPannumber(String pannumber) {
        Pannumber = pannumber;
    }

    public String getInvoicenumber() {
        return Invoicenumber;
    }

    public void setInvoicenumber(String invoicenumber) {
        Invoicenumber = invoicenumber;
    }

    public String getTaxablevalue() {
        return Taxablevalue;
    }

    public void setTaxablevalue(String taxablevalue) {
        Taxablevalue = taxablevalue;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
