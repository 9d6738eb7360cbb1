/*
 * Gson model for an API response: the JSON member "result" is read into a ModelRequestForGetList,
 * exposed by a getter and setter, alongside whatever CommonResponseModel declares.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.retrofit.requestmodel.ModelRequestForGetList;

public class ModelResponse extends CommonResponseModel {

    /**
     * The object under the JSON key "result" lands here, so a reply without that key leaves it
     * null.
     */
    @Expose
    @SerializedName("result")
    private ModelRequestForGetList Result;

    public ModelRequestForGetList getResult() {
        return Result;
    }

    public void setResult(ModelRequestForGetList result) {
        Result = result;
    }
}
