package com.galtevo.sync.helperstub.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelSetEntry {

    @Expose
    @SerializedName("auto_id")
    private String auto_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("timeElapsed")
    private String timeElapsed;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("long")
    private String _long;

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeElapsed(String timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String _long) {
        this._long = _long;
    }
}
