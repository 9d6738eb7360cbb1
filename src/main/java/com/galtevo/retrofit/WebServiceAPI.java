/*
 * These are the Retrofit endpoints the app posts to: login, logout and version details, plus list
 * and set calls for DSR, task, travel, media monitor and notification entries. Every path carries
 * format=json. Apart from login and versionDetail, each call also sends member_id and login_token
 * as URL query parameters, so callers need both from a prior login. List calls send their filters
 * as one form field named json. Set calls either form-encode that field or send it as a multipart
 * part named json, next to optional file parts.
 */
package com.galtevo.retrofit;

import com.google.gson.JsonObject;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.retrofit.responsemodel.ModelResponseForDSR;
import com.galtevo.retrofit.responsemodel.ModelResponseForMediaMonitor;
import com.galtevo.retrofit.responsemodel.ModelResponseForTravel;
import com.galtevo.retrofit.responsemodel.ModelResponseLogIn;
import com.galtevo.retrofit.responsemodel.ModelResponseVersionDetail;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIResponseModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRListingResponseModel;
import com.galtevo.sync.helperstub.mytask.MyTaskListingResponseModel;
import com.galtevo.sync.helperstub.travel.MyTravelListingAPIResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface WebServiceAPI {

    /**
     * The JsonObject goes out as the form field json after Retrofit converts it to text, and the
     * reply is parsed as ModelResponseLogIn.
     */
    @FormUrlEncoded
    @POST("login/generalCall?format=json")
    Call<ModelResponseLogIn> generalCall(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject json
    );

    /**
     * Like login, this call needs no member_id or login_token. It sends a POST with no body.
     */
    @POST("login/versiondetail?format=json")
    Call<ModelResponseVersionDetail> versionDetail();

    /**
     * Only the json form field is sent; unlike the other calls, there are no credential query
     * parameters.
     */
    @FormUrlEncoded
    @POST("login/login?format=json")
    Call<ModelResponseLogIn> login(
            @Field("json") JsonObject jsonObject
    );

    /**
     * The credentials go only as query parameters, and there is no body.
     */
    @POST("login/logout?format=json")
    Call<ModelResponse> logOut(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token
    );

    /************************ DSR end point apis **************************/
    @FormUrlEncoded
    @POST("dsr/getDSREntries?format=json")
    Call<ModelResponse> getMyDsr(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject jsonObject
    );

    /**
     * This hits the same endpoint as getMyDsr, but the json field is a prebuilt String and the
     * reply maps straight into MyDSRListingResponseModel instead of the generic ModelResponse.
     */
    @FormUrlEncoded
    @POST("dsr/getDSREntries?format=json")
    Call<MyDSRListingResponseModel> getMyDsrData(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") String jsonObject
    );

    /**
     * This overload sends only the json part. A three-argument call resolves here, because Java
     * chooses a non-varargs overload before it tries the varargs one below.
     */
    @Multipart
    @POST("dsr/setDSREntries?format=json")
    Call<ModelResponseForDSR> setDSREntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Part("json") RequestBody jsonObject);

    /**
     * Each MultipartBody.Part carries its own part name and body. The varargs array may hold any
     * number of files.
     */
    @Multipart
    @POST("dsr/setDSREntries?format=json")
    Call<ModelResponseForDSR> setDSREntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Part("json") RequestBody jsonObject,
            @Part MultipartBody.Part... mediaFiles
    );

    /************************ MyTask end point apis **************************/
    @FormUrlEncoded
    @POST("task/getTaskEntries?format=json")
    Call<ModelResponse> getMyTask(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject jsonObject
    );

    /**
     * This is the task counterpart of getMyDsrData: it takes a String payload and returns a typed
     * listing reply.
     */
    @FormUrlEncoded
    @POST("task/getTaskEntries?format=json")
    Call<MyTaskListingResponseModel> getMyTaskData(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") String jsonObject
    );

    /**
     * The overload pairing is the same as setDSREntries: this form sends just the json part, and
     * the next one adds file parts.
     */
    @Multipart
    @POST("task/setTaskEntries?format=json")
    Call<ModelResponse> setTaskEntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Part("json") RequestBody jsonObject
    );

    @Multipart
    @POST("task/setTaskEntries?format=json")
    Call<ModelResponse> setTaskEntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Part("json") RequestBody jsonObject,
            @Part MultipartBody.Part... mediaFiles
    );

    /************************ MyTravel end point apis **************************/
    @FormUrlEncoded
    @POST("travel/getUserTravel?format=json")
    Call<ModelResponse> getMyTravel(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject jsonObject
    );

    /**
     * It takes a String payload and returns a reply typed as MyTravelListingAPIResponseModel.
     */
    @FormUrlEncoded
    @POST("travel/getUserTravel?format=json")
    Call<MyTravelListingAPIResponseModel> getMyTravelData(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") String jsonObject
    );

    /**
     * Unlike the DSR, task and media monitor set calls, travel entries go as a form field, so this
     * call cannot attach files.
     */
    @FormUrlEncoded
    @POST("travel/setUserTravel?format=json")
    Call<ModelResponseForTravel> setTravel(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") String jsonObject
    );

    /************************ Media Monitor end point apis **************************/
    @FormUrlEncoded
    @POST("MediaMonitor/getMediaMonitorEntries?format=json")
    Call<ModelResponse> getMediaMonitorEntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject jsonObject
    );

    /**
     * It takes a String payload and returns a reply typed as MediaMonitorListingAPIResponseModel
     * rather than ModelResponse.
     */
    @FormUrlEncoded
    @POST("MediaMonitor/getMediaMonitorEntries?format=json")
    Call<MediaMonitorListingAPIResponseModel> getMediaMonitorData(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") String jsonObject
    );

    /**
     * The pairing is the same as for the other set calls. Three arguments select this json-only
     * form; adding files selects the varargs form below.
     */
    @Multipart
    @POST("mediamonitor/setMediaMonitorEntries?format=json")
    Call<ModelResponseForMediaMonitor> setMediaMonitorEntries(
            @Query("member_id") String memberId,
            @Query("login_token") String loginToken,
            @Part("json") RequestBody jsonObject);

    @Multipart
    @POST("mediamonitor/setMediaMonitorEntries?format=json")
    Call<ModelResponseForMediaMonitor> setMediaMonitorEntries(
            @Query("member_id") String memberId,
            @Query("login_token") String loginToken,
            @Part("json") RequestBody jsonObject,
            @Part MultipartBody.Part... mediaFiles
    );

    /**
     * This posts to the same path as setMediaMonitorEntries with exactly one file part. It returns
     * the raw ResponseBody, so the caller reads the reply itself.
     */
    @Multipart
    @POST("mediamonitor/setMediaMonitorEntries?format=json")
    Call<ResponseBody> upload(
            @Query("member_id") String memberId,
            @Query("login_token") String loginToken,
            @Part("json") RequestBody jsonObject,
            @Part MultipartBody.Part file
    );

    /**
     * This also targets setMediaMonitorEntries. Because the json part is a String rather than a
     * RequestBody, its encoding depends on the converter Retrofit is built with. The raw
     * ResponseBody is returned.
     */
    @Multipart
    @POST("mediamonitor/setMediaMonitorEntries?format=json")
    Call<ResponseBody> saveUserProfile(
            @Query("member_id") String memberId,
            @Query("login_token") String loginToken,
            @Part("json") String profileObject,
            @Part MultipartBody.Part... mediaFiles
    );

    /************************ Notification end point apis **************************/
    @FormUrlEncoded
    @POST("notification/getNotificationEntries?format=json")
    Call<ModelResponse> getNotificationEntries(
            @Query("member_id") String member_id,
            @Query("login_token") String login_token,
            @Field("json") JsonObject jsonObject
    );
}
