/*
 * Carries one media monitor record as a Gson bean. Each field is marked @Expose and bound to a
 * JSON key, so a Gson built to honour @Expose writes and reads exactly these keys. Values go in
 * only through setters, and the class has no getters, so the contents leave the object only
 * through serialisation.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One media monitor entry read back from the local table by Tbl_MediaMonitorEntries.SelectAllData.
 */
public class MediaMonitorEntry {

    /**
     * Every field is a String, id and user_id included, unlike the int id and userId in
     * DSREntriesResponseModel.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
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
    @SerializedName("media_url")
    private String mediaUrl;
    @Expose
    @SerializedName("mediaMimeType")
    private String mediaMimeType;
    /**
     * Latitude and longitude are strings, so whatever text the caller sets is sent unchanged, with
     * no numeric parsing or range check.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    /**
     * The JSON key "long" is a Java keyword, so the field is named _long and setLong fills it.
     */
    @Expose
    @SerializedName("long")
    private String _long;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Here the key keeps its underscore both in the JSON and in the setter name setEncrypt_url,
     * while the local model spells it encryptUrl.
     */
    @Expose
    @SerializedName("encrypt_url")
    private String encrypt_url;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEncrypt_url(String encrypt_url) {
        this.encrypt_url = encrypt_url;
    }
}
