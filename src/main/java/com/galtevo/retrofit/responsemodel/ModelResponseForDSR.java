/*
 * Gson model for a response whose "result" object holds an "entry_response" array, read into a
 * list of DSREntriesTestModel items on the Result inner class.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.model.DSREntriesTestModel;

import java.util.ArrayList;
import java.util.List;

public class ModelResponseForDSR extends CommonResponseModel {

    @Expose
    @SerializedName("result")
    public Result result;

    public class Result {

        /**
         * Initialised to an empty list when built by its constructor, so a caller looping over it
         * need not null-check that case.
         */
        @Expose
        @SerializedName("entry_response")
        public List<DSREntriesTestModel> dsrEntries = new ArrayList<>();
    }
}
