/*
 * Builds paged listings that combine local records with a server page, and prepares multipart
 * uploads for syncing data. getComposedDataM3 samples connectivity, then on the io scheduler puts
 * local rows first on page 1 and runs the listing call synchronously. It appends the converted
 * server rows and the next-page value, and emits one wrapper on the main thread. Server errors are
 * shown on the UI instead of being emitted as errors. createRequest builds the multipart request
 * and resets the counter that getIncrementalKey uses to name parts, so keys restart with each
 * request.
 */
package com.galtevo.sync.helperstub;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtevo.R;
import com.galtevo.activity.ActivityParent;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.HttpUploadRequest;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class DataHelperM2<LOCAL, LIST_REQ extends AbsListingAPIRequestModel, LIST_RES extends
        AbsListingAPIResponseModel, SYNC_REQ extends AbsSyncAPIRequestModel> {

    /**
     * Result of one listing page: the combined rows plus the server's next-page value, which is 0
     * when no server page was applied. As an inner class, it can only be created through a helper
     * instance.
     */
    public class ResponseWrapper {
        private List<LOCAL> list;
        private int isPageNext;

        public List<LOCAL> getList() {
            return list;
        }

        public int getIsPageNext() {
            return isPageNext;
        }

        public void setIsPageNext(int isPageNext) {
            this.isPageNext = isPageNext;
        }

        public void setList(List<LOCAL> list) {
            this.list = list;
        }
    }

    public static final String TAG = "RxTemp";

    private Context mContext;

    private Gson gson;
    /**
     * unique upload Id is needed for file upload. Pass it from outside with its constructor.
     */
    private String uploadId;

    /**
     * Part-name counter; createRequest sets it to 0, and each getIncrementalKey call reads it and
     * then increments it.
     */
    private int uploadKeyPart = 0;

    public DataHelperM2(Context context, String uniqueUploadFileId) {
        mContext = context;
        gson = new GsonBuilder().create();
        uploadId = uniqueUploadFileId;
    }

    protected Context getmContext() {
        return mContext;
    }

    public String getUploadId() {
        return uploadId;
    }

    /**
     * Serializes any request model with Gson's default settings, so null fields are left out of
     * the JSON.
     */
    private String modelToString(Object model) {
        return gson.toJson(model);
    }

    protected String getUserMobile() {
        return (String) CM.getSp(mContext, CV.SP_USER_MOBILE_NO, "");
    }

    protected String getMemberId() {
        return (String) CM.getSp(mContext, CV.SP_USER_MEMBER_ID, "");
    }

    protected String getTokenId() {
        return (String) CM.getSp(mContext, CV.SP_USER_TOKEN_ID, "");
    }

    /**
     * Ignores every argument and emits one empty list.
     */
    @Deprecated
    public Observable<ArrayList<LOCAL>> getComposedData(String fromDate, String toDate, String term, LIST_REQ
            requestModel) {
        return Observable.just(new ArrayList<LOCAL>());
    }



    /**
     * Checks connectivity when called, not on subscription, so getComposedDataM3 samples the
     * network state on the caller's thread at the moment it builds the chain.
     */
    private Observable<Boolean> isInternetOn(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean hasConnection = activeNetwork != null && activeNetwork.isConnected();

        return Observable.just(hasConnection);
    }


    /**
     * Method used for local and server listing pagination
     */
    public Observable<ResponseWrapper> getComposedDataM3(final String fromDate, final String toDate, final String term, final LIST_REQ requestModel) {
        // Everything inside the flatMap runs on the io thread because of subscribeOn, which allows
        // the blocking execute call below; the single wrapper is then delivered on the main
        // thread.
        return isInternetOn(mContext)
                .flatMap(new Function<Boolean, ObservableSource<ResponseWrapper>>() {
                    @Override
                    public ObservableSource<ResponseWrapper> apply(Boolean isInternetAvailable) {

                        ResponseWrapper wrapper = new ResponseWrapper();


                        wrapper.setList(new ArrayList<LOCAL>());
                        // Stays 0 unless a server body is converted, so an offline, failed or
                        // unsuccessful call reports no next page.
                        wrapper.setIsPageNext(0);

                        // Local rows are added only on the first page, so they appear once, at the
                        // top: page 1 gives local rows then server rows, and page 2 gives server
                        // rows only. A page_no left at its default of 0 adds no local rows.
                        if (requestModel.page_no == 1) {
                            wrapper.getList().addAll(getLocalDataForListing(fromDate, toDate, term));
                        }

                        if (isInternetAvailable) {
                            try {

                                // wait till the following line of code completed to perform remaining task.
                                Response<LIST_RES> response = getDataFromServerForListing(modelToString
                                        (requestModel)).execute();

                                // Retrofit gives a null body for an unsuccessful response, and the
                                // error body is read instead.
                                final LIST_RES serverResponse = response.body();

                                if (serverResponse != null) {
                                    final ResponseWrapper serverWrapper =
                                            convertListingServerResponseToLocalResponseM2(serverResponse);
                                    wrapper.getList().addAll(serverWrapper.getList());
                                    wrapper.setIsPageNext(serverWrapper.getIsPageNext());
                                } else {
                                    try {
                                        final JSONObject jObjError;
                                        final ResponseBody responseBody = response.errorBody();
                                        // The error body is parsed as JSON holding message and
                                        // statusCode. An unparsable or absent body throws here, as
                                        // does a context that is not an ActivityParent in the cast
                                        // below, and each case ends in the toast.
                                        jObjError = new JSONObject(responseBody.string());


                                        ((ActivityParent) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A missing message or statusCode key only prints
                                                // the stack trace, and no error is shown.
                                                try {
                                                    CM.isErrorInWebResponse((ActivityParent) mContext,
                                                            jObjError.getString("message"), jObjError
                                                                    .getInt("statusCode"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });


                                    } catch (final Exception e) {
                                        // Toasts must be shown from the main thread; this runs on the io scheduler.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                }

                            } catch (IOException e) {
                                // A network failure is only logged; the wrapper still goes out
                                // with the local rows already added and a next-page value of 0.
                                e.printStackTrace();
                            }

                        }

                        // IO and error-body failures also reach this line, so subscribers receive
                        // a wrapper rather than onError for them.
                        return Observable.just(wrapper);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts a new upload under uploadId, and part keys restart at data0. Query parameters are
     * appended directly to the subclass's base URL, so that base has to end with a separator such
     * as ? or &. Retries are set to 0, so a single failure ends the upload.
     */
    public HttpUploadRequest createRequest() throws MalformedURLException {
        uploadKeyPart = 0;
        return new MultipartUploadRequest(getmContext(), uploadId,
                getBaseRequestUrlForDataSync() + "format=json&member_id=" + getMemberId() + "&login_token=" +
                        getTokenId())
                .setNotificationConfig(getUploadNotificationConfig())
                .setMaxRetries(0);
    }

    /**
     * Uses one title and icon for every status, then gives progress, completion and error their
     * own messages, with completion and error notifications marked autoClear.
     */
    private UploadNotificationConfig getUploadNotificationConfig() {
        UploadNotificationConfig config = new UploadNotificationConfig()
                .setIconForAllStatuses(R.mipmap.logo)
                .setTitleForAllStatuses("Khushi")
                .setClearOnActionForAllStatuses(true)
                .setRingToneEnabled(false);
        config.getCompleted().iconResourceID = R.drawable.syncicn;
        config.getError().iconResourceID = R.drawable.unsync;
        config.getProgress().message = "Syncing data";
        config.getCompleted().message = "Data Sync successful";
        config.getError().message = "Data Sync failed";
        config.getError().autoClear = true;
        config.getCompleted().autoClear = true;
        return config;
    }

    /**
     * After createRequest, successive calls return data0, data1, data2 and so on; the value is
     * read before the increment, which is why the first key is data0.
     */
    protected String getIncrementalKey() {
        return "data" + uploadKeyPart++;
    }

    /**
     * Receives only a non-null server body; the returned wrapper's list is passed to addAll, so it
     * must not be null.
     */
    public abstract ResponseWrapper convertListingServerResponseToLocalResponseM2(LIST_RES response);

    /**
     * Called only for page 1, on the io thread.
     */
    public abstract List<LOCAL> getLocalDataForListing(String fromDate, String toDate, String term);


    /**
     * createRequest appends its query parameters directly after this prefix.
     */
    public abstract String getBaseRequestUrlForDataSync();

    public abstract boolean isDataSyncPending();

    public abstract Pair<SYNC_REQ, Map<String, String>> prepareDataForSyncAPIM3();


    public abstract void setData(LOCAL data);

    public abstract void detach();

    /**
     * getComposedDataM3 executes the returned call synchronously, and a Retrofit call can be
     * executed only once, so each invocation has to return a fresh call.
     */
    public abstract Call<LIST_RES> getDataFromServerForListing(String modelToString);


}
