/*
 * Gson fills status, message and statusCode from a listing response's JSON; boxed types stay null
 * when a key is absent.
 */
package com.galtevo.sync.helperstub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AbsListingAPIResponseModel {

    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;
}
