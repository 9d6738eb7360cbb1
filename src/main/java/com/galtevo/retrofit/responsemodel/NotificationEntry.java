/*
 * A Gson bean for one notification. It has four string fields, each exposed under its JSON key,
 * and a getter and a setter for every field, so entries can be both read after parsing and built
 * in code.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification as the server sends it.
 */
public class NotificationEntry {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The key created_on maps to createdOn. The timestamp stays a raw string, so any sorting or
     * display has to parse it first.
     */
    @Expose
    @SerializedName("created_on")
    private String createdOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
