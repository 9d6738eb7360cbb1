/*
 * The request body for a paged DSR listing. It adds startDate, endDate and searchQuery, each an
 * exposed JSON field with only a setter, to the base listing model.
 */
package com.galtevo.sync.helperstub.mydsr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsListingAPIRequestModel;

public class MyDSRListingRequestModel extends AbsListingAPIRequestModel {

    /**
     * Dates are unparsed strings, sent in whatever format the caller chooses.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("searchQuery")
    private String searchQuery;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
