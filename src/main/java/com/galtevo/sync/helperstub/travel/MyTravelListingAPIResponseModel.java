package com.galtevo.sync.helperstub.travel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsListingAPIResponseModel;

import java.util.List;

public class MyTravelListingAPIResponseModel extends AbsListingAPIResponseModel {

    @Expose
    @SerializedName("result")
    public Result result;

    public class Result {

        @Expose
        @SerializedName("is_page_next")
        public int isPageNext;
        @Expose
        @SerializedName("travelEntries")
        public List<MyTravelModel> travelEntries;
    }

    public class MyTravelModel {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("user_id")
        private String user_id;
        @Expose
        @SerializedName("lat")
        private String latitude;
        @Expose
        @SerializedName("long")
        private String longitude;
        @Expose
        @SerializedName("timeElapsed")
        private String timeElapsed;
        @Expose
        @SerializedName("date")
        private String date;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTimeElapsed() {
            return timeElapsed;
        }

        public String getDate() {
            return date;
        }
    }
}
