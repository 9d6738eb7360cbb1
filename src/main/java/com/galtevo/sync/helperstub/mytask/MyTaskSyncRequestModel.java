/*
 * Top-level upload body for tasks, holding the user's mobile number and the list of task entries;
 * Gson writes them under "mobile" and "taskEntries".
 */
package com.galtevo.sync.helperstub.mytask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsSyncAPIRequestModel;

import java.util.List;

public class MyTaskSyncRequestModel extends AbsSyncAPIRequestModel
{

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("taskEntries")
    @Expose
    private List<MyTaskSetEntry> taskEntries = null;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<MyTaskSetEntry> getTaskEntries() {
        return taskEntries;
    }

    public void setTaskEntries(List<MyTaskSetEntry> taskEntries) {
        this.taskEntries = taskEntries;
    }

}
