/*
 * Holds the mail id sent to the ForgetPassword path; ApiService declares the same class as that
 * call's reply, so Code and Message share it with the request field.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordDao {

    @SerializedName("MailId")
    @Expose
    private String MailId;
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;

    public String getMailId() {
        return MailId;
    }

    public void setMailId(String mailId) {
        this.MailId = mailId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

}
