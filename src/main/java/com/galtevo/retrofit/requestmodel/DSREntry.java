/*
 * This is the Gson model for one DSR entry in a set request. Each field maps to the JSON key named
 * in its SerializedName and has a plain getter and setter. Every value, including dates and
 * amounts, is held as a String, so any formatting or parsing happens wherever the entry is filled
 * in.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DSREntry {
    /**
     * Expose only filters fields when Gson is built to exclude unmarked ones. Every field here
     * carries it, so all fields are written in either setup. Under Gson's default settings, a
     * field left null is dropped from the output.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("approachDate")
    @Expose
    private String approachDate;
    /**
     * This is free text; nothing here limits it to visit or call values.
     */
    @SerializedName("visitOrCall")
    @Expose
    private String visitOrCall;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("contactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Because it is a String, an amount such as 1500.50 passes through as text, unparsed and
     * unchecked.
     */
    @SerializedName("closeDealAmount")
    @Expose
    private String closeDealAmount;
    @SerializedName("concerns")
    @Expose
    private String concerns;
    /**
     * The date text can be in any form the caller picks; no format is enforced here.
     */
    @SerializedName("nextPlanOrFollowupDate")
    @Expose
    private String nextPlanOrFollowupDate;
    @SerializedName("seniorsRemark")
    @Expose
    private String seniorsRemark;
    /**
     * This holds free text like every other field; no grade range is checked.
     */
    @SerializedName("gradeForTheWeek")
    @Expose
    private String gradeForTheWeek;
    /**
     * A mobile key appears on each entry as well as on the wrapping ModelDSRRequest.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;


    /**
     * The accessors store and return the reference unchanged, with no copying or validation.
     */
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
