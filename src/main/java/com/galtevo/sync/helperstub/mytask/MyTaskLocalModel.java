/*
 * A list-item model for task rows, extending RecyclerEndlessAdapter.AbsModel. Every field is a
 * private string with a getter and a setter, except isSync, an int that starts at -1. Its fields
 * line up with MyTaskEntry's getters, apart from auto_id and mobile, which that entry lacks, and
 * latitude and longitude, which it names lat and _long.
 */
package com.galtevo.sync.helperstub.mytask;

import com.galtevo.utils.RecyclerEndlessAdapter;

public class MyTaskLocalModel extends RecyclerEndlessAdapter.AbsModel {

    /**
     * Spelled auto_id here, while the DSR and media models use autoId, so any copying code must
     * follow each class's accessor names.
     */
    private String auto_id;
    private String id;
    private String user_id;
    /**
     * MyTaskEntry has no mobile, so a row filled only from a server entry leaves this null.
     */
    private String mobile;
    private String taskName;
    private String taskDate;
    private String taskStatus;
    private String taskDesc;
    private String clientName;
    private String clientRemark;
    private String latitude;
    private String longitude;
    private String imageUrl;
    private String date;
    /**
     * Camel-cased, so the accessors are getIsSync and setIsSync rather than getIs_sync; like the
     * other local models, it starts at -1.
     */
    private int isSync = -1;

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientRemark() {
        return clientRemark;
    }

    public void setClientRemark(String clientRemark) {
        this.clientRemark = clientRemark;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsSync() {
        return isSync;
    }

    /**
     * Any int is stored; nothing here restricts the value.
     */
    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
