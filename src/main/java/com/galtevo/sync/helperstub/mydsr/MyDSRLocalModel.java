/*
 * A list-item model for DSR rows, extending RecyclerEndlessAdapter.AbsModel so the adapter can
 * hold it. Every field is a private string with a getter and a setter, except is_sync, an int that
 * starts at -1. The class has no Gson annotations, so any JSON mapping would use the raw field
 * names. Compared with DSREntriesResponseModel, it keeps ids as strings rather than ints and adds
 * autoId, lat and longitude.
 */
package com.galtevo.sync.helperstub.mydsr;

import com.galtevo.utils.RecyclerEndlessAdapter;

/**
 * One DSR row of the list, local or from the server; is_sync is 0 for a pending local row and -1
 * for a server row.
 */
public class MyDSRLocalModel extends RecyclerEndlessAdapter.AbsModel {

    private String autoId;
    /**
     * id and user_id are strings, while DSREntriesResponseModel holds ints. Going to that bean
     * means Integer.parseInt, which throws NumberFormatException on a null or empty value.
     */
    private String id;
    private String user_id;
    private String date;
    private String approachDate;
    private String visitOrCall;
    private String companyName;
    private String contactPerson;
    private String designation;
    private String emailId;
    private String contactNumber;
    private String remark;
    private String status;
    /**
     * The amount is text, so any sum or comparison needs a parse first; an empty value makes
     * Double.parseDouble throw.
     */
    private String closeDealAmount;
    private String concerns;
    /**
     * Either a next plan or a follow-up date is kept in this one string, with nothing recording
     * which.
     */
    private String nextPlanOrFollowupDate;
    private String seniorsRemark;
    private String gradeForTheWeek;
    /**
     * A single image reference; unlike media_url in MediaMonitorLocalModel, nothing states that
     * several may be joined here.
     */
    private String imageUrl;
    /**
     * lat and longitude have no counterpart in DSREntriesResponseModel, so they are lost when a
     * row is copied into that bean.
     */
    private String lat;
    private String longitude;
    /**
     * A row built without setIs_sync reads as a server row, so creating a pending local row needs
     * setIs_sync(0).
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getApproachDate() {
        return approachDate;
    }

    public void setApproachDate(String approachDate) {
        this.approachDate = approachDate;
    }

    public String getVisitOrCall() {
        return visitOrCall;
    }

    public void setVisitOrCall(String visitOrCall) {
        this.visitOrCall = visitOrCall;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCloseDealAmount() {
        return closeDealAmount;
    }

    public void setCloseDealAmount(String closeDealAmount) {
        this.closeDealAmount = closeDealAmount;
    }

    public String getConcerns() {
        return concerns;
    }

    public void setConcerns(String concerns) {
        this.concerns = concerns;
    }

    public String getNextPlanOrFollowupDate() {
        return nextPlanOrFollowupDate;
    }

    public void setNextPlanOrFollowupDate(String nextPlanOrFollowupDate) {
        this.nextPlanOrFollowupDate = nextPlanOrFollowupDate;
    }

    public String getSeniorsRemark() {
        return seniorsRemark;
    }

    public void setSeniorsRemark(String seniorsRemark) {
        this.seniorsRemark = seniorsRemark;
    }

    public String getGradeForTheWeek() {
        return gradeForTheWeek;
    }

    public void setGradeForTheWeek(String gradeForTheWeek) {
        this.gradeForTheWeek = gradeForTheWeek;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public int getIs_sync() {
        return is_sync;
    }

    /**
     * Any int is stored without a check; only 0 and -1 have a documented meaning.
     */
    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }
}
