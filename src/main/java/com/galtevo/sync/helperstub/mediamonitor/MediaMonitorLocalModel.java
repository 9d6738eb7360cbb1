/*
 * A plain holder for one media monitor row, extending RecyclerEndlessAdapter.AbsModel so it can
 * serve as an item of that adapter. It has no Gson annotations, so any JSON mapping would use the
 * raw field names. Every field is private, with a getter and a setter. Because is_sync starts at
 * -1, an instance built without setIs_sync reads as a server row. Both autoId and id are present,
 * so a row can carry two separate identifiers at once.
 */
package com.galtevo.sync.helperstub.mediamonitor;

import com.galtevo.utils.RecyclerEndlessAdapter;

/**
 * One media monitor row, local or from the server; media_url holds comma-joined paths or URLs,
 * is_sync is 0 for a pending local row and -1 for a server row.
 */
public class MediaMonitorLocalModel extends RecyclerEndlessAdapter.AbsModel {

    private String autoId;
    private String id;
    private String user_id;
    private String clientName;
    private String propertyName;
    private String identification;
    private String area;
    private String city;
    private String remarks;
    /**
     * Stored separately from media_url; nothing in this class derives one from the other.
     */
    private String thumbnail_url;
    /**
     * Readers split this on commas. For example, "/x/a.jpg,/x/b.mp4" yields two entries, and a
     * single file yields an array of one.
     */
    private String media_url;
    private String mediaMimeType;
    private String lat;
    /**
     * The field is called longitude here, while the JSON beans use _long under the key "long", so
     * copying between them means mapping the names by hand.
     */
    private String longitude;
    private String date;
    /**
     * Spelled encryptUrl here, whereas MediaMonitorEntry uses encrypt_url; both are plain strings.
     */
    private String encryptUrl;
    private String status;
    /**
     * If setIs_sync(0) is forgotten, the -1 initialiser makes a pending local row read as a server
     * row.
     */
    private int is_sync = -1;

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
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

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEncryptUrl() {
        return encryptUrl;
    }

    public void setEncryptUrl(String encryptUrl) {
        this.encryptUrl = encryptUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_sync() {
        return is_sync;
    }

    /**
     * Any int is stored without a check; only 0 and -1 have a meaning given in the class comment.
     */
    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }
}
