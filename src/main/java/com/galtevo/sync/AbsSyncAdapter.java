/*
 * The base class for sync adapters that upload pending local data as multipart requests.
 * Subclasses supply the list of data helpers and one shared broadcast receiver. onPerformSync
 * registers that receiver once, then for each helper with pending data builds a request carrying
 * files and a JSON parameter and starts it. The static uploadServerCount tracks how many uploads
 * are outstanding. The receiver lowers it on each completion or error and, once it drops below 1,
 * unregisters itself and clears isBrRegistered so the next sync registers it again.
 */
package com.galtevo.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;
import com.galtevo.utils.KhushiUploadServiceBroadcastReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.HttpUploadRequest;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

public abstract class AbsSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = "MySyncAdapter";

    /**
     * Filled once by createDataHelperList during construction; uploads are started in this list's
     * order.
     */
    private List<DataHelperM2> dataHelpers = new ArrayList<>();

    private AbsSyncAdapterReceiver adapterReceiver;

    /**
     * Static, so it is shared by every adapter instance and by the receivers that decrement it.
     */
    private static int uploadServerCount = 0;
    private Gson gson;

    AbsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        init(context);
    }

    /**
     * Subclasses must call super in onCompleted and onError, or the count never falls and the
     * receiver stays registered.
     */
    public abstract static class AbsSyncAdapterReceiver extends KhushiUploadServiceBroadcastReceiver {

        @Override
        public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
            super.onCompleted(context, uploadInfo, serverResponse);
            checkForBRUnregistration(context);
        }

        @Override
        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
            KcsLog.logd("onError: ");
            if (exception != null) {
                exception.printStackTrace();
            }
            checkForBRUnregistration(context);
        }

        /**
         * Example: two uploads started gives a count of 2; the first reply lowers it to 1 and
         * keeps the receiver, the second lowers it to 0 and unregisters.
         */
        private void checkForBRUnregistration(Context context) {
            uploadServerCount--;
            KcsLog.logd("Upload service count " + uploadServerCount);
            if (uploadServerCount < 1) {
                unregister(context);
                isBrRegistered = false;
            }
        }
    }

    // defining here to prevent from duplicate br registration and ultimately receving callback multiple times
    private static boolean isBrRegistered = false;

    AbsSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        init(context);
    }

    private void init(Context context) {
        uploadServerCount = 0;
        gson = new GsonBuilder()
                .create();
        // Called from the superclass constructor, so a subclass override runs before that
        // subclass's own field initializers and should rely only on getContext().
        createDataHelperList(dataHelpers);
        //create common broadcast receiver for all data helper uploads
        adapterReceiver = getAdapterReceiver();

    }


    protected abstract void createDataHelperList(List<DataHelperM2> dataHelpers);

    /**
     * Called once per adapter in init; the same receiver object is reused for every sync.
     */
    protected abstract AbsSyncAdapterReceiver getAdapterReceiver();

    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        KcsLog.logd("onPerformSync: starting upload");
        // Registering before any upload starts ensures no result broadcast is missed.
        registerBR();
        uploadServerCount = 0;
        for (DataHelperM2 dataHelper : dataHelpers) {
            KcsLog.logd("Is sync pending " + dataHelper.getUploadId() + "? Ans ->" + dataHelper.isDataSyncPending());
            if (dataHelper.isDataSyncPending()) {
                // Counted before the request is built; createRequest takes it back when it starts
                // no upload, so the count equals the number of uploads started.
                uploadServerCount++;
                createRequest(dataHelper);
            }
        }
    }

    public void createRequest(DataHelperM2 dataHelper) {
        try {
            // The request is built before the data; handleMultipartRequest casts it, so helpers
            // must return a MultipartUploadRequest.
            HttpUploadRequest httpUploadRequest = dataHelper.createRequest();
            Pair<Object, Map<String, String>> pair = dataHelper.prepareDataForSyncAPIM3();
            // A null pair means no request is started for this helper, so it is not counted.
            if (pair != null) {
                // Every request carries at least one file: a null or empty map is replaced by a
                // single "file_1" entry that points to the cached empty file.
                if (pair.second == null || pair.second.isEmpty()) {
                    //no file to upload: for now add a dummy file
                    KcsLog.logd("no file attached. creating dummy file..");
                    Map<String, String> fileMap = new HashMap<>();
                    fileMap.put("file_1", createEmptyFile().getAbsolutePath());
                    pair = new Pair<>(pair.first, fileMap);
                }
                handleMultipartRequest((MultipartUploadRequest) httpUploadRequest, pair, dataHelper);
            } else {
                uploadServerCount--;
            }
        } catch (FileNotFoundException | MalformedURLException e) {
            e.printStackTrace();
            // A failed build undoes this helper's count, as the null-pair case does.
            uploadServerCount--;
        }
    }

    private void registerBR() {
        if (!isBrRegistered) {
            getContext().registerReceiver(adapterReceiver, new IntentFilter(
                    CV.UPLOAD_SERVICE_INTENT_FILTER_TAG));
            isBrRegistered = true;
        }
    }

    private void handleMultipartRequest(MultipartUploadRequest httpUploadRequest, Pair<Object, Map<String, String>> pair, DataHelperM2 dataHelperM2) throws FileNotFoundException, MalformedURLException {
        // Each map value is a file path, and its key is the form field name used for that file.
        for (Map.Entry<String, String> entry : pair.second.entrySet()) {
            httpUploadRequest.addFileToUpload(entry.getValue(), entry.getKey());
            KcsLog.logd("adding file " + entry.getKey() + " " + entry.getValue());
        }
        String res = gson.toJson(pair.first);
        KcsLog.logd("model json: " + res);
        // pair.first is serialized with Gson and sent as the "json" form parameter.
        httpUploadRequest.addParameter("json", gson.toJson(pair.first));
        // Results come back as broadcasts to adapterReceiver, which keeps the count.
        httpUploadRequest.startUpload();
    }

    private void handlePostRequest() {
        KcsLog.logd("handlePostRequest: stub handle post call");
    }

    private File createEmptyFile() {
        File cacheDir = getContext().getCacheDir();
        // The same path is reused on every call; createNewFile leaves an existing file as it is,
        // and the File is returned even if creation failed.
        File dummy = new File(cacheDir, "dummy.jpg");
        try {
            dummy.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dummy;
    }


}
