/*
 * Gson model for a reply whose "result" object carries three string fields, "id", "version_code"
 * and "playstore_url", on the inner ModelVersionDetail class. Callers read them through getResult
 * and the inner getters.
 */
package com.galtevo.retrofit.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelResponseVersionDetail extends CommonResponseModel {
    @Expose
    @SerializedName("result")
    public ModelVersionDetail Result;


    public ModelVersionDetail getResult() {
        return Result;
    }

    public void setResult(ModelVersionDetail result) {
        Result = result;
    }

    /**
     * Each field maps one JSON key of the "result" object; all three stay null when their key is
     * absent.
     */
    public class ModelVersionDetail {

        @Expose
        @SerializedName("id")
        public String  id;

        /**
         * Kept as a String, so a caller comparing it with a numeric version code must parse it
         * first, and a non-numeric value fails at that point.
         */
        @Expose
        @SerializedName("version_code")
        public String  version_code;

        @Expose
        @SerializedName("playstore_url")
        public String  playstore_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getPlaystore_url() {
            return playstore_url;
        }

        public void setPlaystore_url(String playstore_url) {
            this.playstore_url = playstore_url;
        }
    }

}
