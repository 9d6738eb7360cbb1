/*
 * Gson model for a notification whose id, title, description and created_on come from the JSON
 * keys of the same names. Its setters also let code fill one by hand. It subclasses
 * RecyclerEndlessAdapter.AbsModel so it can be handled as that type.
 */
package com.galtevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.utils.RecyclerEndlessAdapter;

/**
 * One notification row: parsed from the server's notificationEntries and kept in
 * NotificationEntries; auto_id is local only.
 */
public class NotificationLocalModel extends RecyclerEndlessAdapter.AbsModel {

    private String auto_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("created_on")
    private String created_on;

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

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }
}
