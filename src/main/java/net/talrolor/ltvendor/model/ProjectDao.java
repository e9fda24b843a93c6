/*
 * Holds a project's id, name and description, mapped by Gson to the keys ProjectId, ProjectName
 * and Description.
 */
package net.talrolor.ltvendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectDao {

    @SerializedName("ProjectId")
    @Expose
    private String ProjectId;

    @SerializedName("ProjectName")
    @Expose
    private String ProjectName;

    @SerializedName("Description")
    @Expose
    private String Description;

    /**
     * No no-argument constructor is declared, so code must supply id and name together;
     * Description stays null until setDescription is called or JSON fills it.
     */
    public ProjectDao(String projectId, String projectName) {
        ProjectId = projectId;
        ProjectName = projectName;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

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
}
