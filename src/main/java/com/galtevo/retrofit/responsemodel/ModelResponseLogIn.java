/*
 * Gson model for a login reply: the JSON member "result" is parsed into a ModelLogInRequest and
 * reached through the getter and setter below.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.retrofit.requestmodel.ModelLogInRequest;

public class ModelResponseLogIn extends CommonResponseModel {

    /**
     * Reads the "result" key; if the reply lacks it, getResult returns null.
     */
    @Expose
    @SerializedName("result")
    private ModelLogInRequest Result;

    public ModelLogInRequest getResult() {
        return Result;
    }

    public void setResult(ModelLogInRequest result) {
        Result = result;
    }
}
