/*
 * The Gson mapping of a paged task listing reply. The top-level result object holds the
 * is_page_next flag and the list of task entries, alongside whatever the base response model
 * carries. Result and MyTaskEntry are non-static inner classes, so Java code can only create one
 * with new through an outer instance.
 */
package com.galtevo.sync.helperstub.mytask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsListingAPIResponseModel;

import java.util.List;

public class MyTaskListingResponseModel extends AbsListingAPIResponseModel {

    /**
     * Gson leaves this null when the reply has no "result" key, so it must be checked before
     * taskEntries is reached.
     */
    @Expose
    @SerializedName("result")
    public Result result;

    public class Result {

        /**
         * An int flag rather than a boolean; it stays 0 when the key is missing, since Gson leaves
         * primitives at their default.
         */
        @Expose
        @SerializedName("is_page_next")
        public int isPageNext;
        /**
         * This is null, not an empty list, when the key is absent.
         */
        @Expose
        @SerializedName("taskEntries")
        public List<MyTaskEntry> taskEntries;
    }

    /**
     * The fields are private and have getters only, so an entry is filled by Gson and not changed
     * afterwards in Java.
     */
    public class MyTaskEntry {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("taskName")
        private String taskName;
        @Expose
        @SerializedName("taskDate")
        private String taskDate;
        @Expose
        @SerializedName("taskStatus")
        private String taskStatus;
        @Expose
        @SerializedName("taskDesc")
        private String taskDesc;
        @Expose
        @SerializedName("clientName")
        private String clientName;
        @Expose
        @SerializedName("clientRemark")
        private String clientRemark;
        @Expose
        @SerializedName("lat")
        private String lat;
        /**
         * Holds the JSON key "long", and getLong returns it; MyTaskLocalModel names the same value
         * longitude.
         */
        @Expose
        @SerializedName("long")
        private String _long;
        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("date")
        private String date;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDate() {
            return taskDate;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientRemark() {
            return clientRemark;
        }

        public String getLat() {
            return lat;
        }

        public String getLong() {
            return _long;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDate() {
            return date;
        }
    }
}
