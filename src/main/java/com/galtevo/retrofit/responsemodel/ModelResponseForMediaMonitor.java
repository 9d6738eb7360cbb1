/*
 * Gson model for a response whose "result" object carries an "entry_response" array, read into a
 * list of MediaMonitorEntriesModel on the inner Result class.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.model.MediaMonitorEntriesModel;

import java.util.ArrayList;
import java.util.List;

public class ModelResponseForMediaMonitor extends CommonResponseModel {

    @Expose
    @SerializedName("result")
    public Result result;

    public class Result {

        /**
         * Starts as an empty list when constructed normally, so iteration is possible before or
         * without any parsed entries.
         */
        @Expose
        @SerializedName("entry_response")
        public List<MediaMonitorEntriesModel> mediaMonitorEntries = new ArrayList<>();
    }
}
