/*
 * Top-level upload body for travel points, holding the user's mobile number and the list of travel
 * entries; Gson writes them under "mobile" and "travelEntries".
 */
package com.galtevo.sync.helperstub.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsSyncAPIRequestModel;

import java.util.List;

public class MyTravelSyncRequestModel extends AbsSyncAPIRequestModel {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("travelEntries")
    @Expose
    private List<TravelSetEntry> travelSetEntry = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<TravelSetEntry> getTravelSetEntry() {
        return travelSetEntry;
    }

    public void setTravelSetEntry(List<TravelSetEntry> travelSetEntry) {
        this.travelSetEntry = travelSetEntry;
    }
}
