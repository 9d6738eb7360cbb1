/*
 * The concrete adapter. It registers four upload helpers in a fixed order: media monitor, DSR,
 * task, then travel. It also supplies the receiver that AbsSyncAdapter registers for their
 * results. Each helper is built with the adapter's context during the base constructor, and
 * onPerformSync walks that list. The receiver's success callbacks only log the reply body and
 * write nothing locally. Completion falls through to the base receiver's onCompleted, and onError
 * calls super, so the base class's outstanding-upload count is still lowered for every finished
 * request.
 */
package com.galtevo.sync;

import android.content.Context;

import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorHelper;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIRequestModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIResponseModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSyncRequestModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRHelper;
import com.galtevo.sync.helperstub.mydsr.MyDSRListingRequestModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRListingResponseModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRSyncRequestModel;
import com.galtevo.sync.helperstub.mytask.MyTaskHelper;
import com.galtevo.sync.helperstub.mytask.MyTaskListingRequestModel;
import com.galtevo.sync.helperstub.mytask.MyTaskListingResponseModel;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.sync.helperstub.mytask.MyTaskSyncRequestModel;
import com.galtevo.sync.helperstub.travel.MyTravelHelper;
import com.galtevo.sync.helperstub.travel.MyTravelListingAPIRequestModel;
import com.galtevo.sync.helperstub.travel.MyTravelListingAPIResponseModel;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.sync.helperstub.travel.MyTravelSyncRequestModel;
import com.galtevo.utils.KcsLog;

import java.util.List;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

/**
 * Sync adapter for the app: uploads pending media monitor, DSR, task and travel data.
 */
public class MySyncAdapter extends AbsSyncAdapter {

    /**
     * The base constructor calls init, which fills the helper list and creates the receiver before
     * this constructor returns.
     */
    public MySyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }


    public MySyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    /**
     * The order of the add calls is the order in which onPerformSync checks the helpers and starts
     * their uploads.
     */
    @Override
    protected void createDataHelperList(List<DataHelperM2> dataHelpers) {

        // getContext() is already set by AbstractThreadedSyncAdapter, so it is usable here even
        // though this runs inside the superclass constructor.
        DataHelperM2<MediaMonitorLocalModel, MediaMonitorListingAPIRequestModel, MediaMonitorListingAPIResponseModel, MediaMonitorSyncRequestModel> mediaMonitorHelper = new MediaMonitorHelper(getContext());
        dataHelpers.add(mediaMonitorHelper);

        DataHelperM2<MyDSRLocalModel, MyDSRListingRequestModel, MyDSRListingResponseModel, MyDSRSyncRequestModel> myDSRHelper = new MyDSRHelper(getContext());
        dataHelpers.add(myDSRHelper);

        DataHelperM2<MyTaskLocalModel, MyTaskListingRequestModel, MyTaskListingResponseModel, MyTaskSyncRequestModel> myTaskHelper = new MyTaskHelper(getContext());
        dataHelpers.add(myTaskHelper);

        DataHelperM2<MyTravelLocalModel, MyTravelListingAPIRequestModel, MyTravelListingAPIResponseModel, MyTravelSyncRequestModel> myTravelHelper = new MyTravelHelper(getContext());
        dataHelpers.add(myTravelHelper);
    }

    @Override
    protected AbsSyncAdapterReceiver getAdapterReceiver() {
        // A new receiver is returned on each call, but init calls this only once per adapter.
        return new SyncLocalDataUpdater();
    }

    /**
     * An inner class, so each receiver keeps a reference to the adapter that created it. Because
     * onCompleted is not overridden, the base handler counts finished uploads and unregisters once
     * none remain.
     */
    public class SyncLocalDataUpdater extends AbsSyncAdapterReceiver {
        @Override
        public void onMediaMonitorUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            // Logged under the "SyncA" tag only; unlike the service-side receiver, no table is
            // updated from the reply.
            KcsLog.logd("SyncA", "Async adapter onMediaMonitorUploadSuccess: " + serverResponse.getBodyAsString());
        }

        @Override
        public void onDSRUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            KcsLog.logd("SyncA", "Async adapter  onDSRUploadSuccess: " + serverResponse.getBodyAsString());
        }

        @Override
        public void onTaskUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            KcsLog.logd("SyncA", "Async adapter onTaskUploadSuccess: " + serverResponse.getBodyAsString());
        }

        @Override
        public void onLocationUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            KcsLog.logd("SyncA", "Async adapter onLocationUploadSuccess: " + serverResponse.getBodyAsString());
        }

        @Override
        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
            // The base handler counts the reply, as it does for a completed upload.
            super.onError(context, uploadInfo, serverResponse, exception);
            KcsLog.logd("SyncA", "on Error ");
            if (exception != null) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onProgress(Context context, UploadInfo uploadInfo) {
            // Calling super keeps any progress handling of the base receivers before logging the
            // percentage.
            super.onProgress(context, uploadInfo);
            KcsLog.logd("SyncA", "on progress " + uploadInfo.getProgressPercent());
        }
    }
}
