/*
 * A Gson bean for one media monitor entry in an upload. The text fields go out as JSON, while
 * media_key and thumbnail_key link the entry to the file parts sent with it. Most fields are
 * write-only. getMediaMimeType and getMediaKey are the only getters, so the type and key can be
 * read back from an entry that is already filled.
 */
package com.galtevo.sync.helperstub.mediamonitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media monitor entry in the upload; media_key and thumbnail_key name the file parts sent with
 * it.
 */
public class MediaMonitorSetEntry {

    /**
     * auto_id is the only identifier the entry sends; there is no id or user_id field here.
     */
    @Expose
    @SerializedName("auto_id")
    private String auto_id;
    @Expose
    @SerializedName("clientName")
    private String clientName;
    /**
     * The JSON key is the snake-case property_name, unlike propertyName in MediaMonitorEntry, so
     * the two beans do not share one shape.
     */
    @Expose
    @SerializedName("property_name")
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
    @SerializedName("mediaMimeType")
    private String mediaMimeType;
    @Expose
    @SerializedName("lat")
    private String lat;
    /**
     * The _long name avoids the Java keyword while still writing the JSON key "long".
     */
    @Expose
    @SerializedName("long")
    private String _long;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The value must match the name of a file part in the same request. For example, an entry
     * whose media_key is "media_0" needs a part named "media_0".
     */
    @Expose
    @SerializedName("media_key")
    private String mediaKey;
    @Expose
    @SerializedName("thumbnail_key")
    private String thumbnailKey;

    public void setAutoId(String auto_id) {
        this.auto_id = auto_id;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setThumbnailKey(String thumbnailKey) {
        this.thumbnailKey = thumbnailKey;
    }
}
