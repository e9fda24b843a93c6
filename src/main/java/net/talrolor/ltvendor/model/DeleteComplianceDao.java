package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request needs only Userid, the vendor's login user id. The reply reports its outcome
 * through Code and Message.
 */
public class DeleteComplianceDao {

    @SerializedName("Userid")
    @Expose
    private String Userid;
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;

    public void setUserid(String userid) {
        this.Userid = userid;
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

}
