/*
 * Carries an invoice id, internal and external comment text, and an UpdatedBy value to the
 * InsertComments call. ApiService also uses this type for that call's reply, and because it has no
 * Code or Message fields, only these four keys can be read from the reply.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertCommentsDao {

    @SerializedName("Invoiceid")
    @Expose
    private String Invoiceid;

    @SerializedName("Internalcomments")
    @Expose
    private String Internalcomments;

    @SerializedName("Externalcomments")
    @Expose
    private String Externalcomments;

    public String getInvoiceid() {
        return Invoiceid;
    }

    public void setInvoiceid(String invoiceid) {
        this.Invoiceid = invoiceid;
    }

    public String getInternalcomments() {
        return Internalcomments;
    }

    public void setInternalcomments(String internalcomments) {
        this.Internalcomments = internalcomments;
    }

    public String getExternalcomments() {
        return Externalcomments;
    }

    public void setExternalcomments(String externalcomments) {
        this.Externalcomments = externalcomments;
    }

    /**
     * UpdatedBy is serialized like the fields above, even though it is declared after their
     * accessors.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private String UpdatedBy;

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.UpdatedBy = updatedBy;
    }

}
