/*
 * Connects media monitor entries to local storage and the server through the DataHelperM2 hooks.
 * New records go into the Tbl_MediaMonitorEntries table. The same table answers whether unsynced
 * rows remain and supplies the list for a date range and search text. Server listing pages arrive
 * through a Retrofit call and become local models, with their media URLs joined by commas. For
 * upload, one pending row is read back and that comma string is split again, so each file gets a
 * key and the request body and a key-to-file map can be sent together.
 */
package com.galtevo.sync.helperstub.mediamonitor;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The type arguments bind the base class's local model, listing request, listing response and sync
 * request slots to the media monitor models.
 */
public class MediaMonitorHelper extends DataHelperM2<MediaMonitorLocalModel, MediaMonitorListingAPIRequestModel, MediaMonitorListingAPIResponseModel, MediaMonitorSyncRequestModel> {

    public MediaMonitorHelper(Context mContext) {
        super(mContext, CV.UploadIds.MEDIA_MONITOR);
    }

    @Override
    public void setData(MediaMonitorLocalModel localModel) {
        Tbl_MediaMonitorEntries tbl_mediaMonitorEntries = new Tbl_MediaMonitorEntries(getmContext());
        tbl_mediaMonitorEntries.InsertMediaMonitor(localModel);
    }

    @Override
    public boolean isDataSyncPending() {
        KcsLog.logd("isDataSyncPending: " + new Tbl_MediaMonitorEntries(getmContext()).MediaMonitorIsSync());
        // A sync is pending when MediaMonitorIsSync returns a count above zero. The value logged
        // on the line before comes from a separate query.
        return new Tbl_MediaMonitorEntries(getmContext()).MediaMonitorIsSync() > 0;
    }

    @Override
    public List<MediaMonitorLocalModel> getLocalDataForListing(String start_date, String end_date, String searchQuery) {
        // Both dates are passed to CM.converDateFormate with "dd MMM yyyy" as the input pattern
        // and "yyyy-MM-dd HH:mm:ss" as the output pattern before the table search. A null result
        // is replaced by an empty list, so this method never returns null.
        ArrayList<MediaMonitorLocalModel> data = new Tbl_MediaMonitorEntries(getmContext()).SelectAllSearch(CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd HH:mm:ss", start_date), CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd HH:mm:ss", end_date), searchQuery);
        return data == null ? new ArrayList<MediaMonitorLocalModel>() : data;
    }

    @Override
    public Call<MediaMonitorListingAPIResponseModel> getDataFromServerForListing(String getListJson) {
        // The member id and token come from the base class and are sent alongside the JSON listing
        // string unchanged.
        return WebServiceClient.getService().getMediaMonitorData(getMemberId(), getTokenId(), getListJson);
    }


    @Override
    public DataHelperM2<MediaMonitorLocalModel, MediaMonitorListingAPIRequestModel, MediaMonitorListingAPIResponseModel, MediaMonitorSyncRequestModel>.ResponseWrapper convertListingServerResponseToLocalResponseM2(MediaMonitorListingAPIResponseModel responseModel) {
        ResponseWrapper wrapper = new ResponseWrapper();
        wrapper.setIsPageNext(responseModel.result.isPageNext);
        KcsLog.logd("convertServerToLocalResponse: " + Thread.currentThread().getName());
        // A response whose entries list is absent (the field defaults to null) lists no server entries.
        List<MediaMonitorListingAPIResponseModel.MediaMonitorEntry> mMediaMonitor = responseModel.result.mediaMonitorEntries != null
                ? responseModel.result.mediaMonitorEntries : new ArrayList<MediaMonitorListingAPIResponseModel.MediaMonitorEntry>();
        List<MediaMonitorLocalModel> mMediaMonitorLocal = new ArrayList<>();
        for (MediaMonitorListingAPIResponseModel.MediaMonitorEntry mediaMonitorEntriesResponseModel : mMediaMonitor) {
            MediaMonitorLocalModel localModel = new MediaMonitorLocalModel();
            localModel.setId(mediaMonitorEntriesResponseModel.getId());
            localModel.setUser_id(mediaMonitorEntriesResponseModel.getUserId());
            localModel.setClientName(mediaMonitorEntriesResponseModel.getClientName());
            localModel.setPropertyName(mediaMonitorEntriesResponseModel.getPropertyName());
            localModel.setIdentification(mediaMonitorEntriesResponseModel.getIdentification());
            localModel.setArea(mediaMonitorEntriesResponseModel.getArea());
            localModel.setCity(mediaMonitorEntriesResponseModel.getCity());
            localModel.setRemarks(mediaMonitorEntriesResponseModel.getRemarks());
            localModel.setThumbnail_url(mediaMonitorEntriesResponseModel.getThumbnailUrl());
            // The server's list of media URLs is stored as one comma-joined string, so ["a.mp4",
            // "b.mp4"] becomes "a.mp4,b.mp4". prepareDataForSyncAPIM3 splits this same format back
            // apart.
            localModel.setMedia_url(TextUtils.join(",", mediaMonitorEntriesResponseModel.getMediaUrl()));
            localModel.setMediaMimeType(mediaMonitorEntriesResponseModel.getMediaMimeType());
            localModel.setLat(mediaMonitorEntriesResponseModel.getLat());
            localModel.setLongitude(mediaMonitorEntriesResponseModel.get_long());
            localModel.setDate(mediaMonitorEntriesResponseModel.getDate());
            localModel.setEncryptUrl(mediaMonitorEntriesResponseModel.getEncryptUrl());
            mMediaMonitorLocal.add(localModel);
        }
        wrapper.setList(mMediaMonitorLocal);
        return wrapper;
    }

    /**
     * This class keeps no fields of its own, so there is nothing to release here.
     */
    @Override
    public void detach() {

    }

    @Override
    public String getBaseRequestUrlForDataSync() {
        return WebServiceClient.getBaseUrl() + "mediamonitor/setMediaMonitorEntries?";
    }

    /**
     * Builds the upload from only the first row that SelectAllList(0) returns, so each call
     * carries at most one entry. With no rows it returns null instead of a pair. For example, take
     * keys k1, k2 and k3 handed out in turn and media "a.mp4,b.mp4". The result has thumbnailKey
     * "k1thumb" and mediaKey "k2,k3", and the map holds {k1thumb: thumbnail, k2: a.mp4, k3:
     * b.mp4}. With a single media value the map becomes {k1thumb: thumbnail, k1: value}.
     */
    @Override
    public Pair<MediaMonitorSyncRequestModel, Map<String, String>> prepareDataForSyncAPIM3() {
        MediaMonitorSyncRequestModel mmsModel = new MediaMonitorSyncRequestModel();
        Pair mediamonitorPair = null;
        Map<String, String> filesMap = new HashMap<>();
        ArrayList<MediaMonitorLocalModel> mLocal = new Tbl_MediaMonitorEntries(getmContext()).SelectAllList(0);
        List<MediaMonitorSetEntry> mMediaMonitorSet = new ArrayList<>();
        if (mLocal != null && mLocal.size() > 0) {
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
            String thumbnailKK = getIncrementalKey();
            // The "thumb" suffix keeps the thumbnail's map entry apart from the bare key, which
            // the single-media branch reuses.
            setEntry.setThumbnailKey(thumbnailKK + "thumb");
            filesMap.put(thumbnailKK + "thumb", localModel.getThumbnail_url());
            // A comma means several media values were joined into one string, the same format the
            // listing conversion writes. Each value then gets its own fresh key.
            if (localModel.getMedia_url().contains(",")) {
                String[] mediaMonitor = localModel.getMedia_url().split(",");
                for (int i = 0; i < mediaMonitor.length; i++) {
                    String mKey = getIncrementalKey();
                    String mValue = mediaMonitor[i];
                    filesMap.put(mKey, mValue);
                    // The first key starts mediaKey and each later key is appended after a comma,
                    // so the key order follows the order of the split values.
                    if (i == 0) {
                        setEntry.setMediaKey(mKey);
                    } else {
                        setEntry.setMediaKey(setEntry.getMediaKey() + "," + mKey);
                    }
                }
            } else {
                // a single media file shares the thumbnail's key, without the "thumb" suffix
                String mKey = thumbnailKK;
                String mValue = localModel.getMedia_url();
                setEntry.setMediaKey(mKey);
                filesMap.put(mKey, mValue);
            }

            mMediaMonitorSet.add(setEntry);
            mmsModel.setMobile(getUserMobile());
            mmsModel.setMediaMonitorEntries(mMediaMonitorSet);
            mediamonitorPair = new Pair(mmsModel, filesMap);
        }
        return mediamonitorPair;
    }

}
