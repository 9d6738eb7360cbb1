/*
 * This is the Gson body for a media monitor set request: a mobile number and a list of
 * MediaMonitorEntriesModel, plus whatever AbsListingAPIRequestModel contributes.
 */
package com.galtevo.retrofit.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.sync.helperstub.AbsListingAPIRequestModel;

import java.util.List;

public class ModelMediaMonitorRequest extends AbsListingAPIRequestModel {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("MediaMonitorEntries")
    @Expose
    private List<MediaMonitorEntriesModel> mediaMonitorEntries = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<MediaMonitorEntriesModel> getMediaMonitorEntries() {
        return mediaMonitorEntries;
    }

    public void setMediaMonitorEntries(List<MediaMonitorEntriesModel> mediaMonitorEntries) {
        this.mediaMonitorEntries = mediaMonitorEntries;
    }

}
