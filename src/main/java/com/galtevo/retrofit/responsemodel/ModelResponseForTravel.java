/*
 * Gson model for a response whose "result" object holds an "entry_response" array, read into a
 * list of MyTravelModel items on Result.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.model.MyTravelModel;

import java.util.ArrayList;
import java.util.List;

public class ModelResponseForTravel extends CommonResponseModel {

    @Expose
    @SerializedName("result")
    public Result result;

    public class Result {
        /**
         * An empty list after normal construction, so the field is non-null until Gson or a caller
         * replaces it.
         */
        @Expose
        @SerializedName("entry_response")
        public List<MyTravelModel> listTravelrEntries = new ArrayList<>();
    }
}
