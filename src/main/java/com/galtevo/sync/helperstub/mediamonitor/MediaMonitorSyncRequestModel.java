/*
 * Request body that Gson writes for the media monitor upload: the user's mobile number plus the
 * entries list under "MediaMonitorEntries". prepareDataForSyncAPIM3 fills both fields and puts a
 * single entry in the list.
 */
package com.galtevo.sync.helperstub.mediamonitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsSyncAPIRequestModel;

import java.util.List;

public class MediaMonitorSyncRequestModel extends AbsSyncAPIRequestModel {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Stays null until set. The helper sets it only when a pending local row exists.
     */
    @SerializedName("MediaMonitorEntries")
    @Expose
    private List<MediaMonitorSetEntry> mediaMonitorEntries = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<MediaMonitorSetEntry> getMediaMonitorEntries() {
        return mediaMonitorEntries;
    }

    public void setMediaMonitorEntries(List<MediaMonitorSetEntry> mediaMonitorEntries) {
        this.mediaMonitorEntries = mediaMonitorEntries;
    }
}
