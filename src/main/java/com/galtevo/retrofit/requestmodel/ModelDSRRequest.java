/*
 * This is the Gson body for a DSR set request: a mobile number and a list of DSREntry objects,
 * under the keys mobile and DSREntries.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelDSRRequest {
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("DSREntries")
    @Expose
    private List<DSREntry> dSREntries = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<DSREntry> getDSREntries() {
        return dSREntries;
    }

    public void setDSREntries(List<DSREntry> dSREntries) {
        this.dSREntries = dSREntries;
    }

}
