/*
 * Shows how many local media-monitor, task, DSR and travel rows are counted for upload and when
 * each was last synced, and runs an upload chain when the menu sync action is chosen. The chain is
 * sequential: MediaMonitorDataFetch sends the first selected media row, and its Retrofit callback
 * stores the server reply and calls the fetch again. When no media row is left, control passes to
 * TaskDatafetch, then DsrDatafetch, then fetchTravelData, with tasks and DSR looping the same way
 * and travel sending all its rows in one request that ends the chain. The three key counters are
 * shared by every request the fragment builds, and the progress dialog opened by the menu action
 * is closed on the paths that end the chain: empty tables, server errors, network failures and the
 * travel reply.
 */
package com.galtevo.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.database.Tbl_UserTravelEntries;
import com.galtevo.databinding.FragSyncBinding;
import com.galtevo.model.DSREntriesTestModel;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.model.MyTaskEntriesModel;
import com.galtevo.model.MyTravelModel;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.retrofit.responsemodel.ModelResponseForDSR;
import com.galtevo.retrofit.responsemodel.ModelResponseForMediaMonitor;
import com.galtevo.retrofit.responsemodel.ModelResponseForTravel;
import com.galtevo.services.SyncHelperService;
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
import com.galtevo.utils.KhushiUploadServiceBroadcastReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncFragment extends Fragment implements View.OnClickListener {

    FragSyncBinding mBinding;
    MyReceiver myReceiver;
    /**
     * Set from the bound service's LocalBinder in mConnection and cleared again when the service
     * disconnects.
     */
    private SyncHelperService mService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sync, container, false);
        mBinding = DataBindingUtil.bind(view);
        setHasOptionsMenu(true);
        init();
        return view;
    }

    /**
     * Fills the four count labels and last-sync labels, wires the row click handlers and binds
     * SyncHelperService. It runs from onCreateView and again from every upload-success handler in
     * MyReceiver, so each call re-reads the tables and repeats the bind with the same mConnection.
     */
    private void init() {
        // Each table is counted with argument 0, the same argument getSyncCount uses to decide
        // whether the menu action may start the chain.
        int mediaSync = new Tbl_MediaMonitorEntries(getContext()).GetMediaSyncCount(0);
        int mytaskSync = new Tbl_TaskEntries(getContext()).GetTaskSyncCount(0);
        int mydsrSync = new Tbl_DSREntries(getContext()).GetDSRSyncCount(0);
        int travelSync = new Tbl_UserTravelEntries(getContext()).GetTravelSyncCount(0);
        mBinding.syncTotalMediaText.setText(String.valueOf(mediaSync));
        mBinding.syncTotalMytaskText.setText(String.valueOf(mytaskSync));
        mBinding.syncTotalMydsrText.setText(String.valueOf(mydsrSync));
        mBinding.syncTotalTravelText.setText(String.valueOf(travelSync));
        String mediamonitor = new Tbl_MediaMonitorEntries(getContext()).MediaMonitorLastSync();
        String mytask = new Tbl_TaskEntries(getContext()).MyTaskLastSync();
        String mydsr = new Tbl_DSREntries(getContext()).MyDsrLastSync();
        String travel = new Tbl_UserTravelEntries(getContext()).TravelLastSync();
        mBinding.syncMediaLnrlayout.setOnClickListener(this);
        mBinding.syncTaskLnrlayout.setOnClickListener(this);
        mBinding.syncDsrLnrlayout.setOnClickListener(this);
        mBinding.syncTravelLnrlayout.setOnClickListener(this);

        // When a table has counted rows, the label shows that table's stored last-sync string.
        // With a count of 0 it shows the current time instead, formatted as full month name,
        // two-digit day, year and 12-hour time with an AM/PM marker.
        mBinding.syncTxtMediaTime.setText(mediaSync > 0 ? "Last Sync - " + mediamonitor : "Last Sync - " + CM.getCurrentDate("MMMM dd, yyyy | hh:mm aaa"));
        mBinding.syncTxtMytaskTime.setText(mytaskSync > 0 ? "Last Sync - " + mytask : "Last Sync - " + CM.getCurrentDate("MMMM dd, yyyy | hh:mm aaa"));
        mBinding.syncTxtMydsrTime.setText(mydsrSync > 0 ? "Last Sync - " + mydsr : "Last Sync - " + CM.getCurrentDate("MMMM dd, yyyy | hh:mm aaa"));
        mBinding.syncTxtTravelTime.setText(travelSync > 0 ? "Last Sync - " + travel : "Last Sync - " + CM.getCurrentDate("MMMM dd, yyyy | hh:mm aaa"));

        // BIND_AUTO_CREATE creates the service if it is not already running. The binding is
        // released in onDestroy through the same mConnection.
        getActivity().bindService(new Intent(getActivity(), SyncHelperService.class), mConnection,
                Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items already placed in the menu, so only the sync menu's items
        // remain after inflation.
        if (menu != null) {
            menu.clear();
        }
        inflater.inflate(R.menu.menu_sync, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action is consumed whether or not a sync starts. Nothing happens when getSyncCount
        // is 0 or the activity reports no connection; otherwise the progress dialog is shown
        // before the chain begins with media.
        if (item.getItemId() == R.id.action_sync) {
            if (getSyncCount() > 0) {
                if (((DashboardActivity) getActivity()).checkInternetOption()) {
                    ((DashboardActivity) getActivity()).showKcsDialog();
                    MediaMonitorDataFetch();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sums the four per-table counts taken with argument 0. Any positive total lets the menu
     * action start the chain, even if only one table has rows.
     */
    private int getSyncCount() {
        int mediaCount = new Tbl_MediaMonitorEntries(getContext()).GetMediaSyncCount(0);
        int taskCount = new Tbl_TaskEntries(getContext()).GetTaskSyncCount(0);
        int dsrCount = new Tbl_DSREntries(getContext()).GetDSRSyncCount(0);
        int travelCount = new Tbl_UserTravelEntries(getContext()).GetTravelSyncCount(0);
        int totalCount = mediaCount + taskCount + dsrCount + travelCount;
        return totalCount;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume because onPause unregisters the previous one.
        // The two calls must stay paired, since unregisterReceiver throws for a receiver that is
        // not registered.
        myReceiver = new MyReceiver();
        getActivity().registerReceiver(myReceiver, new IntentFilter(CV.UPLOAD_SERVICE_INTENT_FILTER_TAG));
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is paused, no receiver is registered, so upload broadcasts in that
        // window do not refresh the labels.
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding requested in init, once per fragment destruction.
        getActivity().unbindService(mConnection);
    }

    @Override
    public void onClick(View view) {
        // Each row opens a navigation entry by passing an index to DashboardActivity: media 1, DSR
        // 2, task 3, travel 4.
        if (view == mBinding.syncMediaLnrlayout) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(1);
        } else if (view == mBinding.syncTaskLnrlayout) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(3);
        } else if (view == mBinding.syncDsrLnrlayout) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(2);
        } else if (view == mBinding.syncTravelLnrlayout) {
            ((DashboardActivity) getActivity()).setNavigationItemSelected(4);
        }
    }

    /**
     * Uploads one media-monitor row per call: only the first row of SelectAllList(0) is sent, and
     * the success callback in webCallMediaMonitor calls this method again. The loop runs until the
     * list comes back empty, a response is reported as an error, or the request fails.
     */
    private void MediaMonitorDataFetch() {
        try {
            MediaMonitorSyncRequestModel mmsModel = new MediaMonitorSyncRequestModel();
            ArrayList<MediaMonitorLocalModel> mLocal = new Tbl_MediaMonitorEntries(getActivity()).SelectAllList(0);
            List<MediaMonitorSetEntry> mMediaMonitorSet = new ArrayList<>();
            Map<String, String> fileMap = new HashMap<>();
            if (mLocal != null && mLocal.size() > 0) {
                // The request model holds a list, but it always carries just this single entry.
                MediaMonitorLocalModel localModel = mLocal.get(0);
                MediaMonitorSetEntry setEntry = new MediaMonitorSetEntry();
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
                // Key numbers come from the instance counter, so they differ within one request
                // and keep growing across rows and later sync runs while the fragment lives.
                int key = 0;
                // for sending video thumbnail
                if (setEntry.getMediaMimeType().equalsIgnoreCase("video") || setEntry.getMediaMimeType().equalsIgnoreCase("video/3gp")) {
                    // The mime check above is case-insensitive and accepts only "video" and
                    // "video/3gp". The fileMap key doubles as the multipart field name, and the
                    // entry's thumbnail key names the part that carries the thumbnail file.
                    key = getMediaMonitorKey();
                    setEntry.setThumbnailKey("thumb" + key);
                    fileMap.put("thumb" + key, localModel.getThumbnail_url());
                }
                // for sending image and video
                if (localModel.getMedia_url().contains(",")) {
                    // A comma-separated media_url stands for several files; each gets its own key
                    // and part, and the entry's media key lists them in the same order. Example:
                    // with the counter at 3 and a video, thumb3 names the thumbnail, then two
                    // paths give data4 and data5 and a media key of "data4,data5".
                    String[] media_urls = localModel.getMedia_url().split(",");

                    for (int i = 0; i < media_urls.length; i++) {
                        key = getMediaMonitorKey();
                        fileMap.put("data" + key, media_urls[i]);
                        if (i == 0) {
                            setEntry.setMediaKey("data" + key);
                        } else {
                            setEntry.setMediaKey(setEntry.getMediaKey() + "," + "data" + key);
                        }
                    }
                } else {
                    // A single path reuses the current value of key: 0 when no thumbnail was
                    // added, or the thumbnail's number for a video. So with the counter at 3, a
                    // one-file video sends thumb3 and data3, and any one-file non-video sends
                    // data0.
                    setEntry.setMediaKey("data" + key);
                    fileMap.put("data" + key, localModel.getMedia_url());
                }
                mMediaMonitorSet.add(setEntry);

                mmsModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));

                mmsModel.setMediaMonitorEntries(mMediaMonitorSet);

                // Files and the JSON entry go out together in one multipart request. The next step
                // of the chain is chosen in that request's callback, not here.
                webCallMediaMonitor(mmsModel, fileMap);
            } else {
                // With nothing to upload for media, the chain moves on to tasks, but only while
                // the activity still reports a connection. Otherwise it stops here and closes the
                // progress dialog shown by the menu action.
                if (((DashboardActivity) getActivity()).checkInternetOption()) {
                    TaskDatafetch();
                } else {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                }
            }
        } catch (Exception e) {
            // An exception here, such as from a null mime type or media_url, is only printed, and
            // no further request or stage is started.
            e.printStackTrace();
        }
    }

    private void TaskDatafetch() {
        try {
            MyTaskSyncRequestModel mytasksModel = new MyTaskSyncRequestModel();
            Map<String, String> fileMap = new HashMap<>();
            // Same one-row-per-call pattern as media: the first row of SelectAllList(0) is sent,
            // and webCallsetTask's success callback calls this method again.
            ArrayList<MyTaskLocalModel> mLocal = new Tbl_TaskEntries(getActivity()).SelectAllList(0);
            List<MyTaskSetEntry> mMyTaskSet = new ArrayList<>();
            if (mLocal != null && mLocal.size() > 0) {
                MyTaskLocalModel localModel = mLocal.get(0);
                MyTaskSetEntry setEntry = new MyTaskSetEntry();
                setEntry.setAutoId(localModel.getAuto_id());
                setEntry.setMobile(localModel.getMobile());
                setEntry.setTaskName(localModel.getTaskName());
                setEntry.setTaskDesc(localModel.getTaskDesc());
                // The task date is turned into text with toString, so the server receives that
                // object's string form.
                setEntry.setTaskDate(localModel.getTaskDate().toString());
                setEntry.setClientName(localModel.getClientName());
                setEntry.setClientRemark(localModel.getClientRemark());
                setEntry.setTaskStatus(localModel.getTaskStatus());
                setEntry.setLat(localModel.getLatitude());
                setEntry.setLong(localModel.getLongitude());
                setEntry.setMediaPath(localModel.getImageUrl());
                // Task keys put the number first, giving part names like "0data", then "1data",
                // unlike the "data"-prefixed media keys. Each task request carries exactly one
                // file part keyed this way.
                int key = getTaskKey();
                setEntry.setMediaKey(key + "data");
                fileMap.put(key + "data", setEntry.getMediaPath());
                mMyTaskSet.add(setEntry);
                mytasksModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                mytasksModel.setTaskEntries(mMyTaskSet);
                webCallsetTask(mytasksModel, fileMap);
            } else {
                if (((DashboardActivity) getActivity()).checkInternetOption()) {
                    DsrDatafetch();
                } else {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DsrDatafetch() {
        try {
            MyDSRSyncRequestModel mydsrSyncModel = new MyDSRSyncRequestModel();
            Map<String, String> fileMap = new HashMap<>();
            // DSR rows follow the same one-row loop, driven by the success callback in
            // webCallsetDsr.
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
                // As with tasks, the key number precedes "data", and the map holds this one file,
                // so webCallsetDsr takes its single-part branch.
                int key = getDsrkKey();
                setEntry.setMediaKey(key + "data");
                fileMap.put(key + "data", setEntry.getMediaPath());
                mMyDSRSet.add(setEntry);
                mydsrSyncModel.setMobile((String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, ""));
                mydsrSyncModel.setDSREntries(mMyDSRSet);
                webCallsetDsr(mydsrSyncModel, fileMap);
            } else {
                // Once no DSR row is left, travel follows directly. Unlike the media and task
                // hand-offs, this one does not ask the activity about connectivity first.
                fetchTravelData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchTravelData() {
        try {
            MyTravelSyncRequestModel travelSyncModel = new MyTravelSyncRequestModel();
            // Travel differs from the other stages: every row from SelectAllList(0) is copied into
            // one request, and no files are attached.
            ArrayList<MyTravelLocalModel> mLocal = new Tbl_UserTravelEntries(getActivity()).SelectAllList(0);
            List<TravelSetEntry> mTravelSet = new ArrayList<>();
            if (mLocal != null && mLocal.size() > 0) {
                for (MyTravelLocalModel myTravelLocalModel : mLocal) {
                    TravelSetEntry setEntry = new TravelSetEntry();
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

                // Only one travel request is made; its callback does not call this method again,
                // so the chain ends with its reply.
                webCallTravel(travelSyncModel);
            } else {
                ((DashboardActivity) getActivity()).dismissKcsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void webCallTravel(MyTravelSyncRequestModel travelSyncModel) {
        // The model is serialised with Gson and passed to setTravel as a plain string argument,
        // not as a multipart body.
        String travelModel = new Gson().toJson(travelSyncModel);

        Call<ModelResponseForTravel> call = WebServiceClient.getService().setTravel(
                (String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""), (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), travelModel);
        call.enqueue(new Callback<ModelResponseForTravel>() {
            @Override
            public void onResponse(Call<ModelResponseForTravel> call, Response<ModelResponseForTravel> response) {
                // The dialog is closed before the reply is examined, so the chain ends here
                // whether or not the response is an error.
                try {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ModelResponseForTravel mdlGeneric = CM.getResponse(response, ModelResponseForTravel.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        // Rows are deleted using the entries listed in the server reply, then the
                        // travel count is re-read to refresh its label.
                        List<MyTravelModel> listTravelRespons = mdlGeneric.result.listTravelrEntries;

                        //Delete after sync
                        new Tbl_UserTravelEntries(getActivity()).deleteByID(listTravelRespons);

                        mBinding.syncTotalTravelText.setText("" + new Tbl_UserTravelEntries(getContext()).GetTravelSyncCount(0));

                    }
                } catch (Exception e) {
                    // Exceptions from parsing or the table calls are only printed; the dialog was
                    // already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponseForTravel> call, Throwable t) {
                // On network failure the chain stops. The getActivity check skips the dialog and
                // message when the fragment is no longer attached.
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    private void webCallsetDsr(MyDSRSyncRequestModel mydsrSyncModel, Map<String, String> fileMap) {
        String dsrModel = new Gson().toJson(mydsrSyncModel);
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();
        // Each map entry becomes a form-data part named by its key, with the file's own name as
        // filename and the generic multipart/form-data type.
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            File file = new File(entry.getValue());
            MultipartBody.Part body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            fileBodys.add(body);
        }

        // The JSON model travels as its own multipart body next to the file parts.
        RequestBody formData = RequestBody.create(MediaType.parse("multipart/form-data"), dsrModel);

        Call<ModelResponseForDSR> call;
        // The service method has a one-file overload; with any other part count, the request
        // carries the JSON body alone. The DSR map holds one path, so the one-file form is the
        // usual case.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setDSREntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else {
            call = WebServiceClient.getService().setDSREntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }

        call.enqueue(new Callback<ModelResponseForDSR>() {
            @Override
            public void onResponse(Call<ModelResponseForDSR> call, Response<ModelResponseForDSR> response) {
                try {
                    ModelResponseForDSR mdlGeneric = CM.getResponse(response, ModelResponseForDSR.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<DSREntriesTestModel> listDSRRespons = mdlGeneric.result.dsrEntries;
                        // The rows the server returned are handed to InsertEntries before the
                        // count label is refreshed and the next pass starts.
                        new Tbl_DSREntries(getActivity()).InsertEntries(listDSRRespons);
                        mBinding.syncTotalMydsrText.setText("" + new Tbl_DSREntries(getContext()).GetDSRSyncCount(0));
                        // Recursion continues the loop with the next pending row. If the server
                        // reports an error, the chain stops and the dialog is closed.
                        DsrDatafetch();
                    } else {
                        ((DashboardActivity) getActivity()).dismissKcsDialog();
                    }
                } catch (Exception e) {
                    // An exception inside the callback is only printed, and no further stage is
                    // started.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelResponseForDSR> call, Throwable t) {
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    private void webCallsetTask(MyTaskSyncRequestModel mytasksModel, Map<String, String> fileMap) {
        String taskModel = new Gson().toJson(mytasksModel);
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();

        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            File file = new File(entry.getValue());
            MultipartBody.Part body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            fileBodys.add(body);
        }

        RequestBody formData = RequestBody.create(MediaType.parse("multipart/form-data"), taskModel);

       Call<ModelResponse> call;
        // Same one-file rule as DSR; TaskDatafetch always puts exactly one path in the map.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setTaskEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else {
            call = WebServiceClient.getService().setTaskEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }

        call.enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {
                try {
                    ModelResponse mdlGeneric = CM.getResponse(response, ModelResponse.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<MyTaskEntriesModel> listTaskEntryRespons = mdlGeneric.getResult().getListTaskEntryRes();
                        // Server rows go to InsertTaskUpdate, then the label is refreshed and
                        // TaskDatafetch runs again for the next row. It moves on to DSR once none
                        // is left.
                        new Tbl_TaskEntries(getActivity()).InsertTaskUpdate(listTaskEntryRespons);
                        mBinding.syncTotalMytaskText.setText("" + new Tbl_TaskEntries(getContext()).GetTaskSyncCount(0));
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
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    private void webCallMediaMonitor(MediaMonitorSyncRequestModel mmsModel, Map<String, String> fileMap) {
        String mediaMonitorModel = new Gson().toJson(mmsModel);
        ArrayList<MultipartBody.Part> fileBodys = new ArrayList<>();

        // Parts are built by iterating a HashMap, so their order follows the map's iteration order
        // rather than the order the keys were added.
        for (Map.Entry<String, String> entry : fileMap.entrySet()) {
            File file = new File(entry.getValue());
            MultipartBody.Part body = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            fileBodys.add(body);
        }

        RequestBody formData = RequestBody.create(MediaType.parse("multipart/form-data"), mediaMonitorModel);

        Call<ModelResponseForMediaMonitor> call;
        // Overloads exist for one to five file parts; with zero or more than five parts, the final
        // branch sends only the JSON body. Example: a video with two paths gives three parts and
        // takes the size-3 branch.
        if (fileBodys.size() == 1) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0));
        } else if (fileBodys.size() == 2) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1));
        } else if (fileBodys.size() == 3) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2));
        } else if (fileBodys.size() == 4) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2), fileBodys.get(3));
        } else if (fileBodys.size() == 5) {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData, fileBodys.get(0), fileBodys.get(1), fileBodys.get(2), fileBodys.get(3), fileBodys.get(4));
        } else {
            call = WebServiceClient.getService().setMediaMonitorEntries((String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, ""),
                    (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, ""), formData);
        }

        call.enqueue(new Callback<ModelResponseForMediaMonitor>() {
            @Override
            public void onResponse(Call<ModelResponseForMediaMonitor> call, Response<ModelResponseForMediaMonitor> response) {
                try {
                    ModelResponseForMediaMonitor mdlGeneric = CM.getResponse(response, ModelResponseForMediaMonitor.class);
                    if (!CM.isErrorInWebResponse((DashboardActivity) getActivity(), mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                        List<MediaMonitorEntriesModel> listMediaRespons = mdlGeneric.result.mediaMonitorEntries;
                        // Server rows go to InsertEntries, the media label is refreshed, and
                        // MediaMonitorDataFetch runs again. When that finds no rows and a
                        // connection is reported, it moves on to tasks.
                        new Tbl_MediaMonitorEntries(getActivity()).InsertEntries(listMediaRespons);
                        mBinding.syncTotalMediaText.setText("" + new Tbl_MediaMonitorEntries(getContext()).GetMediaSyncCount(0));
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
                if (getActivity() != null) {
                    ((DashboardActivity) getActivity()).dismissKcsDialog();
                    ((DashboardActivity) getActivity()).displayWebserviceOnFailureMsg();
                }
            }
        });
    }

    /**
     * Handles broadcasts matching CV.UPLOAD_SERVICE_INTENT_FILTER_TAG. Each of the four success
     * handlers simply reruns init to refresh counts and last-sync times.
     */
    private class MyReceiver extends KhushiUploadServiceBroadcastReceiver {

        @Override
        public void onMediaMonitorUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            init();
        }

        @Override
        public void onDSRUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            init();
        }

        @Override
        public void onTaskUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            init();
        }

        @Override
        public void onLocationUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            init();
        }
    }

    /**
     * Holds the bound service reference in mService. The binding is requested in init and released
     * in onDestroy.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SyncHelperService.LocalBinder binder = (SyncHelperService.LocalBinder) iBinder;
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };

    /**
     * Media Monitor
     */
    private int mediaMonitorKey = 0;

    /**
     * Post-increment returns the current value and then advances it, so calls return 0, 1, 2 and
     * so on. The counter is never reset while this fragment instance exists.
     */
    public int getMediaMonitorKey() {
        return mediaMonitorKey++;
    }

    /**
     * My Task
     */
    private int taskKey = 0;

    /**
     * Same post-increment scheme for task keys, kept separate from the media and DSR counters.
     */
    public int getTaskKey() {
        return taskKey++;
    }

    /**
     * My Dsr
     */
    private int dsrKey = 0;

    /**
     * DSR counterpart, independent of the other two, so a task request and a DSR request can both
     * use "0data".
     */
    public int getDsrkKey() {
        return dsrKey++;
    }
}
