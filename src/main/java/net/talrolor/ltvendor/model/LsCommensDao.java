/*
 * Holds one comment entry for an invoice: its internal and external text, who updated it and when,
 * each mapped by Gson to the key in its @SerializedName.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LsCommensDao {

    @SerializedName("Internalcomments")
    @Expose
    private String Internalcomments;

    @SerializedName("Externalcomments")
    @Expose
    private String Externalcomments;

    @SerializedName("UpdatedBy")
    @Expose
    private String UpdatedBy;

    /**
     * UpdatedOn is a String, so the timestamp is kept exactly as received, with no date parsing or
     * time-zone handling here.
     */
    @SerializedName("UpdatedOn")
    @Expose
    private String UpdatedOn;

    /**
     * The key is spelled Invoiceid, with a lowercase "id"; JSON keys are case-sensitive, so the
     * incoming key must match this spelling exactly.
     */
    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;

    public String getInternalcomments() {
        return Internalcomments;
    }

    public void setInternalcomments(String internalcomments) {
        Internalcomments = internalcomments;
    }

    public String getExternalcomments() {
        return Externalcomments;
    }

    public void setExternalcomments(String externalcomments) {
        Externalcomments = externalcomments;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        Invoiceid = invoiceid;
    }
}
