/*
 * Routes a finished upload to one of four abstract callbacks by matching its upload id against the
 * CV.UploadIds strings, so a subclass handles each upload kind separately. An id outside those
 * four falls through the switch and no callback runs.
 */
package com.galtevo.utils;

import android.content.Context;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public abstract class KhushiUploadServiceBroadcastReceiver extends UploadServiceBroadcastReceiver {
    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        // A string switch compares with equals, so a null upload id would throw
        // NullPointerException here.
        switch (uploadInfo.getUploadId()) {
            case CV.UploadIds.MEDIA_MONITOR:
                onMediaMonitorUploadSuccess(context, uploadInfo, serverResponse);
                break;
            case CV.UploadIds.DSR:
                onDSRUploadSuccess(context, uploadInfo, serverResponse);
                break;
            case CV.UploadIds.LOCATION:
                onLocationUploadSuccess(context, uploadInfo, serverResponse);
                break;
            case CV.UploadIds.TASK:
                onTaskUploadSuccess(context, uploadInfo, serverResponse);
                break;
        }
    }

    /**
     * Each callback receives the same context, upload info and server response that onCompleted
     * was given.
     */
    public abstract void onLocationUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    public abstract void onMediaMonitorUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    public abstract void onDSRUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    public abstract void onTaskUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);
}
