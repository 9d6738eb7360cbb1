/*
 * Holds the paging fields of a listing request, which Gson writes as limit and page_no;
 * DataHelperM2 reads page_no to decide whether to add local rows.
 */
package com.galtevo.sync.helperstub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AbsListingAPIRequestModel {

    @SerializedName("limit")
    @Expose
    protected int limit;

    @SerializedName("page_no")
    @Expose
    protected int page_no;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }
}
