/*
 * Pairs a vendor id with a vendor name as a Gson-bound record; both are strings, and a key absent
 * from the JSON leaves its field null.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorDao {


    @SerializedName("VendorId")
    @Expose
    private String VendorId;

    @SerializedName("Vendorname")
    @Expose
    private String Vendorname;

    public String getVendorId() {
        return VendorId;
    }

    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    public String getVendorname() {
        return Vendorname;
    }

    public void setVendorname(String vendorname) {
        Vendorname = vendorname;
    }
}
