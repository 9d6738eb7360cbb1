/*
 * Describes, through Gson annotations, the JSON returned by the DSR listing call. The top-level
 * "result" object carries a date range, search text, limit, page number and member id, the
 * is_page_next paging flag and the "DSREntries" array. Each element of that array is read into a
 * MyDsrEntry made of string fields. MyDSRHelper reads result.isPageNext and the entries' getters
 * when it turns a page into local models.
 */
package com.galtevo.sync.helperstub.mydsr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsListingAPIResponseModel;

import java.util.List;

public class MyDSRListingResponseModel extends AbsListingAPIResponseModel {

    /**
     * Gson leaves this null when the response has no "result" key; MyDSRHelper reads it directly,
     * so a listing response must include it.
     */
    @SerializedName("result")
    @Expose
    public Result result;

    /**
     * Every field is a String, including dates, the deal amount and the coordinates, so any
     * parsing or number handling falls to whoever reads them.
     */
    public class MyDsrEntry {

        /**
         * MyDSRHelper stores this as the local model's id, while uploads send the local autoId
         * instead.
         */
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("user_id")
        @Expose
        public String userId;
        /**
         * Kept as the text the server sends; no date format is checked here.
         */
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("approachDate")
        @Expose
        public String approachDate;
        @SerializedName("visitOrCall")
        @Expose
        public String visitOrCall;
        @SerializedName("companyName")
        @Expose
        public String companyName;
        @SerializedName("contactPerson")
        @Expose
        public String contactPerson;
        @SerializedName("designation")
        @Expose
        public String designation;
        @SerializedName("emailId")
        @Expose
        public String emailId;
        @SerializedName("contactNumber")
        @Expose
        public String contactNumber;
        @SerializedName("remark")
        @Expose
        public String remark;
        /**
         * Two status keys arrive separately: dsr_status feeds the local status through
         * getDSRStatus, while status is parsed but MyDSRHelper does not copy it.
         */
        @SerializedName("dsr_status")
        @Expose
        public String dsr_status;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * Because this is a string, an amount such as "1500.50" passes through with no numeric
         * conversion.
         */
        @SerializedName("closeDealAmount")
        @Expose
        public String closeDealAmount;
        @SerializedName("concerns")
        @Expose
        public String concerns;
        @SerializedName("nextPlanOrFollowupDate")
        @Expose
        public String nextPlanOrFollowupDate;
        @SerializedName("seniorsRemark")
        @Expose
        public String seniorsRemark;
        @SerializedName("gradeForTheWeek")
        @Expose
        public String gradeForTheWeek;
        /**
         * Becomes the local image URL, which the upload later sends back as the media path.
         */
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("lat")
        @Expose
        public String lat;
        @SerializedName("long")
        @Expose
        public String _long;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        /**
         * Returns dsr_status, not status, even though the method name does not match the field
         * name.
         */
        public String getDSRStatus() {
            return dsr_status;
        }

        public void setDSRStatus(String dsr_status) {
            this.dsr_status = dsr_status;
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

        /**
         * lat and _long have getters but no setters, unlike every other field of the entry.
         */
        public String getLat() {
            return lat;
        }

        public String get_long() {
            return _long;
        }
    }

    /**
     * Holds the paging fields and the entry array; of these, MyDSRHelper reads only isPageNext and
     * dsrEntries.
     */
    public class Result {

        @SerializedName("startDate")
        @Expose
        public String startDate;
        @SerializedName("endDate")
        @Expose
        public String endDate;
        @SerializedName("searchQuery")
        @Expose
        public String searchQuery;
        /**
         * Numeric paging fields are int, so a missing key leaves them at 0 rather than null.
         */
        @SerializedName("limit")
        @Expose
        public int limit;
        @SerializedName("page_no")
        @Expose
        public int page_no;
        /**
         * The flag is an int; the helper copies it into ResponseWrapper.setIsPageNext without
         * interpreting its value.
         */
        @SerializedName("is_page_next")
        @Expose
        public int isPageNext;
        @SerializedName("member_id")
        @Expose
        public String member_id;
        /**
         * Stays null when "DSREntries" is absent from the JSON.
         */
        @SerializedName("DSREntries")
        @Expose
        public List<MyDsrEntry> dsrEntries = null;
    }

}
