/*
 * This Gson model carries paging and filter values together with one list per entry kind: media
 * monitor, DSR, task, task entry response, travel and notification. The getters and setters read
 * or replace whole fields and do no checking. All list fields except notificationEntries start as
 * empty lists.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.model.DSREntriesModel;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.model.MyTaskEntriesModel;
import com.galtevo.model.MyTravelModel;
import com.galtevo.model.NotificationLocalModel;

import java.util.ArrayList;
import java.util.List;

public class ModelRequestForGetList {

    /**
     * Primitive ints default to 0 and are always serialized, so an unset page_no or limit still
     * sends 0.
     */
    @Expose
    @SerializedName("page_no")
    private int page_no;

    @Expose
    @SerializedName("limit")
    private int limit;

    @Expose
    @SerializedName("startDate")
    private String startDate;

    /**
     * Dates travel as Strings in whatever format the caller supplies. Under default Gson settings,
     * a null date, search query or member_id is dropped from the output.
     */
    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("searchQuery")
    private String searchQuery;

    @Expose
    @SerializedName("member_id")
    private String member_id;

    /**
     * This is an int rather than a boolean, so it goes out as a JSON number, never as true or
     * false.
     */
    @Expose
    @SerializedName("is_page_next")
    private int is_page_next;

    public int getPage_no() {
        return page_no;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    /**
     * The accessor names drop the underscores, while the JSON key stays is_page_next.
     */
    public int getIsPageNext() {
        return is_page_next;
    }

    public void setIsPageNext(int isPageNext) {
        this.is_page_next = isPageNext;
    }

    /**
     * These lists start empty, so they serialize as [] even when unused. When Gson builds this
     * class through its no-arg constructor, a key missing from the JSON leaves the empty list in
     * place instead of null.
     */
    @Expose
    @SerializedName("MediaMonitorEntries")
    private List<MediaMonitorEntriesModel> listMediaMonitorEntries = new ArrayList<>();

    @Expose
    @SerializedName("DSREntries")
    private List<DSREntriesModel> listDSREntries = new ArrayList<>();

    @Expose
    @SerializedName("taskEntries")
    private List<MyTaskEntriesModel> listTaskEntries = new ArrayList<>();

    @Expose
    @SerializedName("TravelEntries")
    private List<MyTravelModel> listTravelEntries = new ArrayList<>();

    public List<MediaMonitorEntriesModel> getListMediaMonitorEntries() {
        return listMediaMonitorEntries;
    }

    public void setListMediaMonitorEntries(List<MediaMonitorEntriesModel> listMediaMonitorEntries) {
        this.listMediaMonitorEntries = listMediaMonitorEntries;
    }

    public List<DSREntriesModel> getListDSREntries() {
        return listDSREntries;
    }

    public void setListDSREntries(List<DSREntriesModel> listDSREntries) {
        this.listDSREntries = listDSREntries;
    }

    public List<MyTaskEntriesModel> getListTaskEntries() {
        return listTaskEntries;
    }

    public void setListTaskEntries(List<MyTaskEntriesModel> listTaskEntries) {
        this.listTaskEntries = listTaskEntries;
    }
    /**
     * This field holds task models under entry_response, separately from taskEntries above,
     * although both use MyTaskEntriesModel.
     */
    @Expose
    @SerializedName("entry_response")
    private List<MyTaskEntriesModel> listTaskEntryRespons = new ArrayList<>();

    /**
     * The getter and setter use a shortened name, but the JSON key stays entry_response.
     */
    public List<MyTaskEntriesModel> getListTaskEntryRes() {
        return listTaskEntryRespons;
    }

    public void setListTaskEntryRes(List<MyTaskEntriesModel> listTaskEntryRespons) {
        this.listTaskEntryRespons = listTaskEntryRespons;
    }

    /**
     * getListMyTravel and setListMyTravel read and write the field serialized under TravelEntries.
     */
    public List<MyTravelModel> getListMyTravel() {
        return listTravelEntries;
    }

    public void setListMyTravel(List<MyTravelModel> listTravelEntries) {
        this.listTravelEntries = listTravelEntries;
    }

    /**
     * Unlike the other lists, this one starts null. It is omitted from output until set, and
     * callers reading it must handle null.
     */
    @Expose
    @SerializedName("notificationEntries")
    private List<NotificationLocalModel> notificationEntries = null;

    public List<NotificationLocalModel> getNotificationEntries() {
        return notificationEntries;
    }

    public void setNotificationEntries(List<NotificationLocalModel> notificationEntries) {
        this.notificationEntries = notificationEntries;
    }
}
