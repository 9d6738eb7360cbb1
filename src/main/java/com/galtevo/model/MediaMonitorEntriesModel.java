/*
 * Gson maps each JSON key to a private field through @SerializedName, with @Expose on every field.
 * The class exposes only getters, so each value comes from deserialization. All fields except
 * media_url are strings, and the key "long" is stored in longitude because long is a Java keyword.
 */
package com.galtevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One media monitor entry echoed by the server after an upload; media_url is a JSON array.
 */
public class MediaMonitorEntriesModel {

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
    @SerializedName("clientName")
    private String clientName;
    @Expose
    @SerializedName("propertyName")
    private String propertyName;
    @Expose
    @SerializedName("identification")
    private String identification;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnail_url;
    /**
     * Starts as an empty ArrayList: Gson runs the implicit no-arg constructor, so when the JSON
     * has no media_url key, getMedia_url returns this empty list instead of null.
     */
    @Expose
    @SerializedName("media_url")
    private List<String> media_url = new ArrayList<>();
    @Expose
    @SerializedName("mediaMimeType")
    private String mediaMimeType;
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("long")
    private String longitude;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * getAutoId drops the underscore of auto_id; the other getters keep each field's spelling.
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

    public String getClientName() {
        return clientName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getIdentification() {
        return identification;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public List<String> getMedia_url() {
        return media_url;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
