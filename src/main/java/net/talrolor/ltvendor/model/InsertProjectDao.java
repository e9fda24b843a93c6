/*
 * Carries a project name and description under the JSON keys ProjectName and Description, with
 * Code and Message beside them, as a plain Gson-mapped holder with no checks or defaults; every
 * field starts null.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertProjectDao {

    @SerializedName("ProjectName")
    @Expose
    private String ProjectName;

    @SerializedName("Description")
    @Expose
    private String Description;

    /**
     * Code and Message are independent of the name and description, so filling one pair leaves the
     * other untouched.
     */
    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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
