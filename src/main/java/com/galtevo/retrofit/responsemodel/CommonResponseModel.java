package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status fields shared by every response; the capitalised keys are primary, lowercase ones are
 * read too.
 */
public class CommonResponseModel {

    /**
     * Boolean, so a response with neither key leaves it null rather than false. The alternate keys
     * apply to reading only; writing uses the capitalised key.
     */
    @Expose
    @SerializedName(value = "Status", alternate = {"status"})
    private Boolean status;

    @Expose
    @SerializedName(value = "Message", alternate = {"message"})
    private String message;

    /**
     * A primitive, so a missing key reads as 0.
     */
    @Expose
    @SerializedName(value = "StatusCode", alternate = {"statusCode"})
    private int statusCode;

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
