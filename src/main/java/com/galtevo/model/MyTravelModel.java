/*
 * Gson model whose annotated String fields come from the JSON keys named in @SerializedName, with
 * "long" landing in longitude because long is a Java keyword. Setters exist for most fields but
 * not for auto_id or status, which only deserialization fills.
 */
package com.galtevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One travel point echoed by the server after an upload; auto_id names the local row to delete.
 */
public class MyTravelModel {

    @Expose
    @SerializedName("auto_id")
    private String auto_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("lat")
    private String latitude;
    @Expose
    @SerializedName("long")
    private String longitude;
    @Expose
    @SerializedName("timeElapsed")
    private String timeElapsed;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("status")
    private String status;

    private int isSync;

    public String getAutoId() {
        return auto_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTimeElapsed() {
        return timeElapsed;
    }

    public void setTimeElapsed(String timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
