/*
 * Request body of the DSR upload: the user's mobile number plus a "DSREntries" array of
 * DSRSetEntry, which MyDSRHelper fills with at most one entry per call.
 */
package com.galtevo.sync.helperstub.mydsr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsSyncAPIRequestModel;

import java.util.List;

public class MyDSRSyncRequestModel extends AbsSyncAPIRequestModel {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Serialized under "DSREntries", the same key the listing response uses for its entry array.
     */
    @SerializedName("DSREntries")
    @Expose
    private List<DSRSetEntry> dSRSetEntry = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<DSRSetEntry> getDSREntries() {
        return dSRSetEntry;
    }

    public void setDSREntries(List<DSRSetEntry> dSREntries) {
        this.dSRSetEntry = dSREntries;
    }

}
