/*
 * Holds one task entry as it is written into the upload JSON. Gson writes each annotated field
 * under the key named in its @SerializedName, and the task helper fills the fields from a local
 * task row.
 */
package com.galtevo.sync.helperstub.mytask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyTaskSetEntry
{

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("taskName")
    @Expose
    private String taskName;
    @SerializedName("taskDesc")
    @Expose
    private String taskDesc;
    @SerializedName("taskDate")
    @Expose
    private String taskDate;
    @SerializedName("imageData")
    @Expose
    private String imageData;
    @SerializedName("clientRemark")
    @Expose
    private String clientRemark;
    @SerializedName("taskStatus")
    @Expose
    private String taskStatus;
    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * The field is named _long because long is a Java keyword. It is written under the JSON key
     * "long" and paired with lat.
     */
    @SerializedName("long")
    @Expose
    private String _long;

    private String auto_id;

    @SerializedName("clientName")
    @Expose
    private String clientName;

    /**
     * The key is sent as "image_key" and must equal the key under which the image path is stored
     * in the upload file map.
     */
    @SerializedName("image_key")
    @Expose
    private String mediaKey;

    /**
     * The field is transient, so Gson never writes it. It only carries the local image path from
     * the row into the file map.
     */
    private transient String mediaPath;

    public String getAutoId() {
        return auto_id;
    }

    public void setAutoId(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getClientRemark() {
        return clientRemark;
    }

    public void setClientRemark(String clientRemark) {
        this.clientRemark = clientRemark;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLong() {
        return _long;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }
}
