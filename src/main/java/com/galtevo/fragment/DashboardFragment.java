/*
 * Shows the dashboard screen: a welcome title with the app version, four tiles that switch the
 * host activity's navigation, and a count of locally stored rows still waiting to be uploaded.
 * Tapping the count starts an upload chain that runs media monitoring rows first, then tasks, then
 * DSR rows, then travel rows. Each of the first three stages sends one row per request and calls
 * itself again from the response callback until its table returns no rows. Those rows go as
 * multipart requests: a JSON form part plus file parts named by per-fragment counters. Travel rows
 * go together as one JSON string, and the host's progress dialog is dismissed when a stage ends
 * the chain, on a server error or on a network failure.
 */
package com.galtevo.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.database.Tbl_UserTravelEntries;
import com.galtevo.databinding.FragDashboardBinding;
import com.galtevo.model.DSREntriesTestModel;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.model.MyTaskEntriesModel;
import com.galtevo.model.MyTravelModel;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.retrofit.responsemodel.ModelResponseForDSR;
import com.galtevo.retrofit.responsemodel.ModelResponseForMediaMonitor;
import com.galtevo.retrofit.responsemodel.ModelResponseForTravel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSetEntry;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSyncRequestModel;
import com.galtevo.sync.helperstub.mydsr.DSRSetEntry;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRSyncRequestModel;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.sync.helperstub.mytask.MyTaskSetEntry;
import com.galtevo.sync.helperstub.mytask.MyTaskSyncRequestModel;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.sync.helperstub.travel.MyTravelSyncRequestModel;
import com.galtevo.sync.helperstub.travel.TravelSetEntry;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by DashboardActivity, because the click handler and the upload callbacks cast
 * getActivity() to it for navigation, connectivity checks and the progress dialog.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and also used from the asynchronous callbacks to refresh the
     * pending-data label after each successful upload.
     */
    FragDashboardBinding mBinding;
    int mediaMonitorCount = 0;
    /**
     * Counters for generated multipart part names. Each getter returns the current value and then
     * increments it, and nothing resets these fields, so numbering keeps growing across uploads
     * for as long as this fragment instance lives.
     */
    private int mediaMonitorKey = 0;
    private int taskKey = 0;
    private int dsrKey = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard, container, false);
        // Binds the view that was just inflated, giving typed access to the title, tiles and
        // upload label used below.
        mBinding = DataBindingUtil.bind(view);
        try {
            // Flag 0 asks for no extra package details; only versionName is used. With version
            // name 1.2 the title becomes the welcome string followed by " ( V. 1.2)".
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            mBinding.loginTxtTitle.setText(getActivity().getResources().getString(R.string.title_welcome) + " ( V. " + version + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Computed synchronously from the four tables when the view is created, and recomputed
        // after each successful upload response.
        mBinding.dashboardUpload.setText("Total pending data : " + getSyncCount());
        setClickListenr();
        return view;
    }

    /**
     * Sums the pending counts of the four local tables, each queried with argument 0, the same
     * argument the fetch methods pass to SelectAllList. The total both fills the label and gates
     * the upload in onClick.
     */
    private int getSyncCount() {
        int mediaCount = new Tbl_MediaMonitorEntries(getContext()).GetMediaSyncCount(0);
        int taskCount = new Tbl_TaskEntries(getContext()).GetTaskSyncCount(0);
        int dsrCount = new Tbl_DSREntries(getContext()).GetDSRSyncCount(0);
        int travelEntriesCount = new Tbl_UserTravelEntries(getContext()).GetTravelSyncCount(0);
        return mediaCount + taskCount + dsrCount + travelEntriesCount;
    }

    /**
     * Routes the four tiles and the upload label to onClick on this fragment.
     */
    private void setClickListenr() {
        mBinding.dashboardLnrMediaMonitoring.setOnClickListener(this);
        mBinding.dashboardLnrMydsr.setOnClickListener(this);
        mBinding.dashboardLnrMyTask.setOnClickListener(this);
        mBinding.dashboardLnrMyTravel.setOnClickListener(this);
        mBinding.dashboardUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity; the tiles map to navigation indexes 1 to 4 in the order media
        // monitoring, DSR, task, travel.
        if (v == mBinding.dashboardLnrMediaMonitoring) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(1);
        } else if (v == mBinding.dashboardLnrMydsr) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(2);
        } else if (v == mBinding.dashboardLnrMyTask) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(3);
        } else if (v == mBinding.dashboardLnrMyTravel) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(4);
        } else if (v == mBinding.dashboardUpload) {
            // An upload starts only when something is pending and the host's connectivity check
            // passes; otherwise the tap starts nothing. The dialog is shown before the chain
            // starts, so every way the chain ends must reach dismissKcsDialog.
            if (getSyncCount() > 0 && ((DashboardActivity) getActivity()).checkInternetOption()) {
                ((DashboardActivity) getActivity()).showKcsDialog();
                // The chain always begins with media monitoring; later stages are reached only
                // through each stage's empty-table branch.
                MediaMonitorDataFetch();
            }
        }
    }

    /**
     * Uploads just the first pending media monitoring row per call. The success callback calls
     * this method again, so rows go one request at a time until the table returns none.
     */
    private void MediaMonitorDataFetch() {
        try {
            MediaMonitorSyncRequestModel mmsModel = new MediaMonitorSyncRequestModel();
            ArrayList<MediaMonitorLocalModel> mLocal = new Tbl_MediaMonitorEntries(getActivity()).SelectAllList(0);
            MediaMonitorSetEntry setEntry;
            List<MediaMonitorSetEntry> mMediaMonitorSet = new ArrayList<>();
            Map<String, String> fileMap = new HashMap<>();
            // Stays 0 unless the thumbnail branch or the multi-path loop below draws a value from
            // the counter.
            int incrementalKey = 0;
            if (mLocal != null && mLocal.size() > 0) {

                MediaMonitorLocalModel localModel = mLocal.get(0);
                setEntry = new MediaMonitorSetEntry();
                setEntry.setAutoId(localModel.getAutoId());
                setEntry.setClientName(localModel.getClientName());
                setEntry.setPropertyName(localModel.getPropertyName());
                setEntry.setIdentification(localModel.getIdentification());
                setEntry.setArea(localModel.getArea());
                setEntry.setCity(localModel.getCity());
                setEntry.setRemarks(localModel.getRemarks());
                setEntry.setMediaMimeType(localModel.getMediaMimeType());
                setEntry.setLat(localModel.getLat());
                setEntry.setLong(localModel.getLongitude());
                setEntry.setDate(localModel.getDate());
                // Only videos get a thumbnail part; the MIME type is compared case-insensitively
                // against "video" and "video/3gp". With the counter at 4, the entry gets
                // thumbnailKey "thumb4" and fileMap maps "thumb4" to the thumbnail path.
                if (setEntry.getMediaMimeType().equalsIgnoreCase("video") || setEntry.getMediaMimeType().equalsIgnoreCase("video/3gp")) {
                    incrementalKey = getMediaMonitorKey();
                    setEntry.setThumbnailKey("thumb" + incrementalKey);
                    fileMap.put("thumb" + incrementalKey, localModel.getThumbnail_url());
                }
                // A comma-separated media path holds several files, and each gets its own counter
                // value. With the counter at 5 and path "a.jpg,b.jpg", fileMap gets data5 and
                // data6, and mediaKey becomes "data5,data6".
                if (localModel.getMedia_url().contains(",")) {
                    String[] media_urls = localModel.getMedia_url().split(",");
                    for (int i = 0; i < media_urls.length; i++) {
                        incrementalKey = getMediaMonitorKey();
                        fileMap.put("data" + incrementalKey, media_urls[i]);
                        if (i == 0) {
                            setEntry.setMediaKey("data" + incrementalKey);
                        } else {
                            setEntry.setMediaKey(setEntry.getMediaKey() + ",data" + incrementalKey);
                        }
                    }

                } else {
                    // A single path reuses the local incrementalKey instead of drawing a new
                    // value: a non-video gets "data0", and a video whose thumbnail took 4 gets
                    // "data4" beside "thumb4".
                    setEntry.setMediaKey("data" + incrementalKey);
                    fileMap.put("data" + incrementalKey, localModel.getMedia_url());
                }
                mMediaMonitorSet.add(setEntry);
                // Mobile number comes from shared preferences, defaulting to an empty string.
                mmsModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                mmsModel.setMediaMonitorEntries(mMediaMonitorSet);
                // The chain continues in this request's callback, not in this method.
                webCallMediaMonitor(mmsModel, fileMap);
            } else if (((DashboardActivity) getActivity()).checkInternetOption()) {
                TaskDatafetch();
            } else {
                ((DashboardActivity) getActivity()).dismissKcsDialog();
            }
        } catch (Exception e) {
            // An exception while building or sending is only printed, and the chain does not
            // advance from here.
            e.printStackTrace();
        }
    }

    /**
     * Same one-row-per-request pattern as media monitoring, but each task row carries exactly one
     * file, its image path.
     */
    private void TaskDatafetch() {
        try {
            MyTaskSyncRequestModel mytasksModel = new MyTaskSyncRequestModel();
            Map<String, String> fileMap = new HashMap<>();
            ArrayList<MyTaskLocalModel> mLocal = new Tbl_TaskEntries(getActivity()).SelectAllList(0);
            List<MyTaskSetEntry> mMyTaskSet = new ArrayList<>();
            if (mLocal != null && mLocal.size() > 0) {
                MyTaskLocalModel localModel = mLocal.get(0);
                MyTaskSetEntry setEntry = new MyTaskSetEntry();
                setEntry.setAutoId(localModel.getAuto_id());
                setEntry.setMobile(localModel.getMobile());
                setEntry.setTaskName(localModel.getTaskName());
                setEntry.setTaskDesc(localModel.getTaskDesc());
                // The task date is sent as its string form.
                setEntry.setTaskDate(localModel.getTaskDate().toString());
                setEntry.setClientName(localModel.getClientName());
                setEntry.setClientRemark(localModel.getClientRemark());
                setEntry.setTaskStatus(localModel.getTaskStatus());
                setEntry.setLat(localModel.getLatitude());
                setEntry.setLong(localModel.getLongitude());
                setEntry.setMediaPath(localModel.getImageUrl());
                // Task keys put the number before the suffix, so counter value 0 gives "0data",
                // unlike the "data0" form used for media.
                int incrementalKey = getTaskKey();
                setEntry.setMediaKey(incrementalKey + "data");

                fileMap.put(incrementalKey + "data", setEntry.getMediaPath());
                mMyTaskSet.add(setEntry);
                mytasksModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                mytasksModel.setTaskEntries(mMyTaskSet);
                webCallsetTask(mytasksModel, fileMap);
            } else if (((DashboardActivity) getActivity()).checkInternetOption()) {
                DsrDatafetch();
            } else {
                ((DashboardActivity) getActivity()).dismissKcsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same one-row-per-request pattern for DSR rows, each with one image file.
     */
    private void DsrDatafetch() {
        try {
            MyDSRSyncRequestModel mydsrSyncModel = new MyDSRSyncRequestModel();
            Map<String, String> fileMap = new HashMap<>();
            ArrayList<MyDSRLocalModel> mLocal = new Tbl_DSREntries(getActivity()).SelectAllList(0);
            List<DSRSetEntry> mMyDSRSet = new ArrayList<>();
            if (mLocal != null && mLocal.size() > 0) {
                MyDSRLocalModel localModel = mLocal.get(0);
                DSRSetEntry setEntry = new DSRSetEntry();
                setEntry.setAutoId(localModel.getAutoId());
                setEntry.setDate(localModel.getDate());
                setEntry.setApproachDate(localModel.getApproachDate());
                setEntry.setVisitOrCall(localModel.getVisitOrCall());
                setEntry.setCompanyName(localModel.getCompanyName());
                setEntry.setContactPerson(localModel.getContactPerson());
                setEntry.setDesignation(localModel.getDesignation());
                setEntry.setEmailId(localModel.getEmailId());
                setEntry.setContactNumber(localModel.getContactNumber());
                setEntry.setRemark(localModel.getRemark());
                setEntry.setStatus(localModel.getStatus());
                setEntry.setCloseDealAmount(localModel.getCloseDealAmount());
                setEntry.setConcerns(localModel.getConcerns());
                setEntry.setNextPlanOrFollowupDate(localModel.getNextPlanOrFollowupDate());
                setEntry.setSeniorsRemark(localModel.getSeniorsRemark());
                setEntry.setGradeForTheWeek(localModel.getGradeForTheWeek());
                setEntry.setMediaPath(localModel.getImageUrl());
                setEntry.setLat(localModel.getLat());
                setEntry.setLong(localModel.getLongitude());
                // Same number-then-suffix form as tasks; counter value 2 gives "2data".
                int incrementalKey = getDsrkKey();
                setEntry.setMediaKey(incrementalKey + "data");
                fileMap.put(incrementalKey + "data", setEntry.getMediaPath());
                mMyDSRSet.add(setEntry);
                mydsrSyncModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                mydsrSyncModel.setDSREntries(mMyDSRSet);
                webCallsetDsr(mydsrSyncModel, fileMap);
            } else {
                // DSR is followed by travel with no further connectivity check.
                fetchTravelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last stage. Unlike the others, it sends every pending travel row in a single request with no
     * files, and its callback does not call it again.
     */
    private void fetchTravelData() {
        try {
            MyTravelSyncRequestModel travelSyncModel = new MyTravelSyncRequestModel();
            Map<String, String> fileMap = new HashMap<>();
            ArrayList<MyTravelLocalModel> mLocal = new Tbl_UserTravelEntries(getActivity()).SelectAllList(0);
            TravelSetEntry setEntry;
            List<TravelSetEntry> mTravelSet = new ArrayList<>();
            // When no travel rows remain, dismissing the dialog here ends the chain.
            if (mLocal != null && mLocal.size() > 0) {
                for (MyTravelLocalModel myTravelLocalModel : mLocal) {
                    setEntry = new TravelSetEntry();
                    setEntry.setAuto_id(myTravelLocalModel.getAuto_id());
                    setEntry.setId(myTravelLocalModel.getId());
                    setEntry.setDate(myTravelLocalModel.getDate());
                    setEntry.setTimeElapsed(myTravelLocalModel.getTimeElapsed());
                    setEntry.setUserId(myTravelLocalModel.getUser_id());
                    setEntry.setLat(myTravelLocalModel.getLatitude());
                    setEntry.setLong(myTravelLocalModel.getLongitude());
                    mTravelSet.add(setEntry);
                }
                travelSyncModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                travelSyncModel.setTravelSetEntry(mTravelSet);
                // One request carries the whole batch of travel rows.
                webCallTravel(travelSyncModel);
            } else {
                ((DashboardActivity) getActivity()).dismissKcsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the travel batch as a JSON string together with the member ID and token read from
     * preferences.
     */
    private void webCallTravel(MyTravelSyncRequestModel travelSyncModel) {
        Gson gSon = new Gson();
        final String travelModel = gSon.toJson(travelSyncModel);
        Call<ModelResponseForTravel> call = WebServiceClient.getService().setTravel((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), travelModel);
        call.enqueue(new Callback<ModelResponseForTravel>() {
            @Override
            public void onResponse(Call<ModelResponseForTravel> call, Response<ModelResponseForTravel> response) {
                // The dialog is dismissed before the response is checked because travel is the
                // final stage whatever the outcome.
                try {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ModelResponseForTravel mdlGeneric = CM.getResponse(response, ModelResponseForTravel.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<MyTravelModel> listTravelRespons = mdlGeneric.result.listTravelrEntries;
                        // Travel rows are removed using the list the server returns, whereas the
                        // other stages write the returned entries back with insert methods.
                        new Tbl_UserTravelEntries(getActivity()).deleteByID(listTravelRespons);
                        // Refreshes the label; no further stage follows.
                        mBinding.dashboardUpload.setText("Total pending data : " + getSyncCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponseForTravel> call, Throwable t) {
                // The fragment may already be detached when a failure arrives, so the host is used
                // only if it still exists.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    /**
     * Turns each fileMap entry into a multipart part whose form name is the map key and whose file
     * name is the file's own name; the JSON goes as a separate form body.
     */
    private void webCallsetDsr(MyDSRSyncRequestModel mydsrSyncModel, Map<String, String> fileMap) {
        Gson gSon = new Gson();
        final String dsrModel = gSon.toJson(mydsrSyncModel);
        File file;
        MultipartBody.Part body;
        RequestBody reqFile;
        RequestBody formData;
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            file = new File(entry.getValue());
            // OkHttp reads the file contents when the request body is written, not at this point.
            reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), reqFile);
            fileBodys.add(body);
        }
        formData = RequestBody.create(MediaType.parse("multipart/form-data"), dsrModel);

        Call<ModelResponseForDSR> call;
        // Exactly one file uses the overload with a file part; any other count sends the JSON
        // alone. DsrDatafetch puts exactly one entry into its map, so it reaches the first branch.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setDSREntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else {
            call = WebServiceClient.getService().setDSREntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }
        call.enqueue(new Callback<ModelResponseForDSR>() {
            @Override
            public void onResponse(Call<ModelResponseForDSR> call, Response<ModelResponseForDSR> response) {
                try {
                    ModelResponseForDSR mdlGeneric = CM.getResponse(response, ModelResponseForDSR.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<DSREntriesTestModel> listDSRRespons = mdlGeneric.result.dsrEntries;
                        // The server's returned entries are written back before the label is
                        // recomputed. The next DsrDatafetch reads the first pending row again, so
                        // the loop ends only once those rows are no longer returned by
                        // SelectAllList(0).
                        new Tbl_DSREntries(getActivity()).InsertEntries(listDSRRespons);
                        mBinding.dashboardUpload.setText("Total pending data : " + getSyncCount());
                        // Continues the DSR stage from inside the callback, one row per round
                        // trip.
                        DsrDatafetch();
                    } else {
                        ((DashboardActivity) getActivity()).dismissKcsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponseForDSR> call, Throwable t) {
                // Guards against a detached fragment before touching the host.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    /**
     * Same multipart construction as the DSR call, for the single task file.
     */
    private void webCallsetTask(MyTaskSyncRequestModel mytasksModel, Map<String, String> fileMap) {
        Gson gSon = new Gson();
        final String taskModel = gSon.toJson(mytasksModel);
        File file;
        MultipartBody.Part body;
        RequestBody reqFile;
        RequestBody formData;
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            file = new File(entry.getValue());
            reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), reqFile);
            fileBodys.add(body);
        }
        formData = RequestBody.create(MediaType.parse("multipart/form-data"), taskModel);

        Call<ModelResponse> call;
        // One file part uses the overload with the file; any other count sends the JSON alone.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setTaskEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else {
            call = WebServiceClient.getService().setTaskEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }
        call.enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {
                try {
                    ModelResponse mdlGeneric = CM.getResponse(response, ModelResponse.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<MyTaskEntriesModel> listTaskEntryRespons = mdlGeneric.getResult().getListTaskEntryRes();
                        // Task results are written back through InsertTaskUpdate rather than
                        // InsertEntries.
                        new Tbl_TaskEntries(getActivity()).InsertTaskUpdate(listTaskEntryRespons);
                        mBinding.dashboardUpload.setText("Total pending data : " + getSyncCount());
                        // Repeats the task stage; once no task rows remain, TaskDatafetch moves on
                        // to DSR.
                        TaskDatafetch();
                    } else {
                        ((DashboardActivity) getActivity()).dismissKcsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponse> call, Throwable t) {
                // Same detached-fragment guard as the other failure callbacks.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    /**
     * Media monitoring upload, which may carry several files: one per media path plus a thumbnail
     * for videos.
     */
    private void webCallMediaMonitor(MediaMonitorSyncRequestModel mmsModel, Map<String, String> fileMap) {
        Gson gSon = new Gson();
        final String mediaMonitorModel = gSon.toJson(mmsModel);
        File file;
        MultipartBody.Part body;
        RequestBody reqFile;
        RequestBody formData;
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();
        // HashMap iteration order is not insertion order, so the parts are not in any fixed order.
        // The JSON links each entry to its files by the names in thumbnailKey and mediaKey, not by
        // position.
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            file = new File(entry.getValue());
            reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), reqFile);
            fileBodys.add(body);
        }
        formData = RequestBody.create(MediaType.parse("multipart/form-data"), mediaMonitorModel);

        Call<ModelResponseForMediaMonitor> call;
        // Picks the overload that matches the number of parts, from one to five. A video with two
        // media paths gives three parts and uses the three-part call; zero or more than five parts
        // sends the JSON alone.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else if (fileBodys.size() == 2) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1));
        } else if (fileBodys.size() == 3) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2));
        } else if (fileBodys.size() == 4) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2), fileBodys.get(3));
        } else if (fileBodys.size() == 5) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2), fileBodys.get(3), fileBodys.get(4));
        } else {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }
        call.enqueue(new Callback<ModelResponseForMediaMonitor>() {
            @Override
            public void onResponse(Call<ModelResponseForMediaMonitor> call, Response<ModelResponseForMediaMonitor> response) {
                try {
                    ModelResponseForMediaMonitor mdlGeneric = CM.getResponse(response, ModelResponseForMediaMonitor.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<MediaMonitorEntriesModel> listMediaRespons = mdlGeneric.result.mediaMonitorEntries;
                        // Writes the server's returned entries back and refreshes the label; the
                        // call below then picks the next pending media row.
                        new Tbl_MediaMonitorEntries(getActivity()).InsertEntries(listMediaRespons);
                        mBinding.dashboardUpload.setText("Total pending data : " + getSyncCount());
                        // Repeats the media stage until the table returns no rows, at which point
                        // MediaMonitorDataFetch hands over to tasks.
                        MediaMonitorDataFetch();
                    } else {
                        ((DashboardActivity) getActivity()).dismissKcsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponseForMediaMonitor> call, Throwable t) {
                // Same detached-fragment guard; a failure ends the chain with a message from the
                // host.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    /**
     * Post-increment: the first call returns 0, the next 1, and so on, which yields thumbN and
     * dataN names.
     */
    public int getMediaMonitorKey() {
        return mediaMonitorKey++;
    }

    /**
     * Post-increment counter for task part names such as "0data".
     */
    public int getTaskKey() {
        return taskKey++;
    }

    /**
     * Post-increment counter for DSR part names such as "0data".
     */
    public int getDsrkKey() {
        return dsrKey++;
    }

}
