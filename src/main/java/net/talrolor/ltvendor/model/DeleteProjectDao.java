/*
 * Sent to DeleteProject with the id of the project to remove, and reused by ApiService as that
 * call's reply type, so the Code and Message fields come back on a new instance of the same class.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteProjectDao {

    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;
    @SerializedName("Code")
    @Expose
    private String Code;
    @SerializedName("Message")
    @Expose
    private String Message;

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        this.ProjectId = projectId;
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
