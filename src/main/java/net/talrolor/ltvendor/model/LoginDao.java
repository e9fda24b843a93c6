/*
 * Holds login credentials and the identifiers that come back with them, each field mapped by Gson
 * to the JSON key in its @SerializedName. UserId and UserGroupId are Strings, so no numeric
 * conversion happens here. The class only stores and returns values and does not check for empty
 * or null names.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDao {

    @SerializedName("UserName")
    @Expose
    private String UserName;

    @SerializedName("Password")
    @Expose
    private String Password;

    @SerializedName("UserId")
    @Expose
    private String UserId;

    @SerializedName("UserGroupId")
    @Expose
    private String UserGroupId;

    /**
     * Code and Message start null and are set only from JSON or by the setters, so callers should
     * check them for null before use.
     */
    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        UserGroupId = userGroupId;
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
