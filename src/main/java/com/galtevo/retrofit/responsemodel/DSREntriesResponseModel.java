/*
 * Maps one DSR entry to JSON keys through @SerializedName and offers setters to fill it, but no
 * getters. id and user_id are ints, while every other exposed field is a string, dates and the
 * deal amount included. The one unannotated field, is_sync, is dropped only by a Gson built with
 * excludeFieldsWithoutExposeAnnotation. A default Gson would still write it under the key is_sync.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One DSR entry read back from the local table by Tbl_DSREntries.SelectAllData.
 */
public class DSREntriesResponseModel {

    /**
     * Because these are int fields, an unset id or userId serialises as 0 rather than null or an
     * absent key.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("approachDate")
    private String approachDate;
    @Expose
    @SerializedName("visitOrCall")
    private String visitOrCall;
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("contactPerson")
    private String contactPerson;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("emailId")
    private String emailId;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The amount is free text, so no number format is imposed; for example, "1,500" is kept
     * exactly as written.
     */
    @Expose
    @SerializedName("closeDealAmount")
    private String closeDealAmount;
    @Expose
    @SerializedName("concerns")
    private String concerns;
    /**
     * A single string holds either a next plan or a follow-up date, and nothing marks which one it
     * is.
     */
    @Expose
    @SerializedName("nextPlanOrFollowupDate")
    private String nextPlanOrFollowupDate;
    @Expose
    @SerializedName("seniorsRemark")
    private String seniorsRemark;
    @Expose
    @SerializedName("gradeForTheWeek")
    private String gradeForTheWeek;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    private int is_sync;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setApproachDate(String approachDate) {
        this.approachDate = approachDate;
    }

    public void setVisitOrCall(String visitOrCall) {
        this.visitOrCall = visitOrCall;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCloseDealAmount(String closeDealAmount) {
        this.closeDealAmount = closeDealAmount;
    }

    public void setConcerns(String concerns) {
        this.concerns = concerns;
    }

    public void setNextPlanOrFollowupDate(String nextPlanOrFollowupDate) {
        this.nextPlanOrFollowupDate = nextPlanOrFollowupDate;
    }

    public void setSeniorsRemark(String seniorsRemark) {
        this.seniorsRemark = seniorsRemark;
    }

    public void setGradeForTheWeek(String gradeForTheWeek) {
        this.gradeForTheWeek = gradeForTheWeek;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }
}
