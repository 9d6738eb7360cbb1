/*
 * Read-only Gson model: each private String field is filled from the JSON key in its
 * @SerializedName, every field carries @Expose, and since there are no setters a missing key stays
 * null. The key "long" is held in longitude because long is a Java keyword.
 */
package com.galtevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One task entry echoed by the server after an upload; auto_id names the local row and status is
 * its new sync flag.
 */
public class MyTaskEntriesModel {

    @Expose
    @SerializedName("auto_id")
    private String auto_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("taskName")
    private String taskName;
    /**
     * taskDate and the later date field are separate keys; both keep whatever string the server
     * sends, with no parsing here.
     */
    @Expose
    @SerializedName("taskDate")
    private String taskDate;
    @Expose
    @SerializedName("taskStatus")
    private String taskStatus;
    @Expose
    @SerializedName("taskDesc")
    private String taskDesc;
    @Expose
    @SerializedName("clientName")
    private String clientName;
    @Expose
    @SerializedName("clientRemark")
    private String clientRemark;
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("long")
    private String longitude;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Returns auto_id under a camel-case name, unlike getUser_id, which keeps the underscore.
     */
    public String getAutoId() {
        return auto_id;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientRemark() {
        return clientRemark;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
