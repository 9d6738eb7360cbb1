/*
 * Stores, lists and uploads the user's task entries for the shared sync flow. setData and
 * isDataSyncPending work against the local task table. The listing methods either read that table
 * or fetch a server page and map it into local models. prepareDataForSyncAPIM3 builds one upload
 * request plus a file map for the endpoint given by getBaseRequestUrlForDataSync. Each method
 * opens its own Tbl_TaskEntries on the helper's context, so no table handle is kept between calls.
 */
package com.galtevo.sync.helperstub.mytask;

import android.content.Context;
import android.support.v4.util.Pair;

import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyTaskHelper extends DataHelperM2<MyTaskLocalModel, MyTaskListingRequestModel, MyTaskListingResponseModel, MyTaskSyncRequestModel> {


    public MyTaskHelper(Context mContext) {
        // The helper registers with the base class under the task upload id, together with the
        // context that every table access below uses.
        super(mContext, CV.UploadIds.TASK);
    }

    @Override
    public void setData(MyTaskLocalModel myTaskLocalModel) {
        Tbl_TaskEntries tblTaskEntries = new Tbl_TaskEntries(getmContext());
        tblTaskEntries.InsertMyTask(myTaskLocalModel);
    }


    @Override
    public boolean isDataSyncPending() {
        boolean status = false;
        Tbl_TaskEntries tblTaskEntries = new Tbl_TaskEntries(getmContext());
        // Sync is pending only when MyTaskIsSync returns a positive count; zero or a negative
        // value reports nothing to sync.
        if (tblTaskEntries.MyTaskIsSync() > 0) {
            status = true;
        }
        return status;
    }

    @Override
    public List<MyTaskLocalModel> getLocalDataForListing(String fromDate, String toDate, String searchTerm) {
        Tbl_TaskEntries tblTaskEntries = new Tbl_TaskEntries(getmContext());
        // Both dates arrive in the "dd MMM yyyy" pattern and are rewritten to "yyyy-MM-dd" before
        // the table search; the search term is passed through unchanged.
        ArrayList<MyTaskLocalModel> mLocal = tblTaskEntries.SelectAllSearch(CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd", fromDate),
                CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd", toDate), searchTerm);
        // A null result from the table becomes an empty list, so callers never receive null.
        return mLocal == null ? new ArrayList<MyTaskLocalModel>() : mLocal;
    }

    @Override
    public Call<MyTaskListingResponseModel> getDataFromServerForListing(String modifiedModelString) {
        return WebServiceClient.getService().getMyTaskData(getMemberId(),getTokenId(), modifiedModelString);
    }

    @Override
    public ResponseWrapper convertListingServerResponseToLocalResponseM2(MyTaskListingResponseModel resp) {

        ResponseWrapper responseWrapper = new ResponseWrapper();
        // resp.result must be non-null, since it is read directly. Its isPageNext flag is carried
        // over so the caller can tell whether another page follows.
        responseWrapper.setIsPageNext(resp.result.isPageNext);
        List<MyTaskLocalModel> list = new ArrayList<>();

        // A response without the entries array lists no server entries.
        for (MyTaskListingResponseModel.MyTaskEntry m : resp.result.taskEntries != null
                ? resp.result.taskEntries : new ArrayList<MyTaskListingResponseModel.MyTaskEntry>()) {
            MyTaskLocalModel myTaskLocalModel = new MyTaskLocalModel();
            myTaskLocalModel.setId(m.getId());
            // The mobile number comes from the signed-in user, not from the server entry. The
            // server id fills id, while the local auto id stays unset.
            myTaskLocalModel.setMobile(getUserMobile());
            myTaskLocalModel.setUser_id(m.getUserId());
            myTaskLocalModel.setTaskName(m.getTaskName());
            myTaskLocalModel.setTaskDate(m.getTaskDate());
            myTaskLocalModel.setTaskStatus(m.getTaskStatus());
            myTaskLocalModel.setTaskDesc(m.getTaskDesc());
            myTaskLocalModel.setClientName(m.getClientName());
            myTaskLocalModel.setClientRemark(m.getClientRemark());
            myTaskLocalModel.setLatitude(m.getLat());
            myTaskLocalModel.setLongitude(m.getLong());
            myTaskLocalModel.setImageUrl(m.getImageUrl());

            myTaskLocalModel.setDate(m.getDate());
            list.add(myTaskLocalModel);
        }

        responseWrapper.setList(list);
        return responseWrapper;
    }

    @Override
    public String getBaseRequestUrlForDataSync() {
        // The URL ends with "?", so anything appended to it becomes the query string.
        return WebServiceClient.getBaseUrl() + "task/setTaskEntries?";
    }

    @Override
    public Pair<MyTaskSyncRequestModel, Map<String, String>> prepareDataForSyncAPIM3() {
        MyTaskSyncRequestModel mytasksModel = new MyTaskSyncRequestModel();
        Map<String, String> fileMap = new HashMap<>();

        Tbl_TaskEntries tblTaskEntries = new Tbl_TaskEntries(getmContext());
        ArrayList<MyTaskLocalModel> mLocal = tblTaskEntries.SelectAllList(0);
        List<MyTaskSetEntry> mMyTaskSet = new ArrayList<MyTaskSetEntry>();

        // A null or empty result means there is nothing to upload. In that case the method returns
        // null instead of a pair, so callers must check for null.
        if (mLocal != null && mLocal.size() > 0) {
            // Only the first pending entry is sent per sync call
            MyTaskLocalModel m = mLocal.get(0);
            MyTaskSetEntry setEntry = new MyTaskSetEntry();
            setEntry.setAutoId(m.getAuto_id());
            setEntry.setMobile(m.getMobile());
            setEntry.setTaskName(m.getTaskName());
            setEntry.setTaskDesc(m.getTaskDesc());
            // The task date is turned into text with toString, so the stored task date must be
            // non-null or this line throws.
            setEntry.setTaskDate(m.getTaskDate().toString());
            setEntry.setClientName(m.getClientName());
            setEntry.setClientRemark(m.getClientRemark());
            setEntry.setTaskStatus(m.getTaskStatus());
            setEntry.setLat(m.getLatitude());
            setEntry.setLong(m.getLongitude());

            setEntry.setMediaPath(m.getImageUrl());
            // A fresh key links this entry's image_key field in the JSON to the same key in the
            // file map. That map entry points at the entry's image path, so the file and the JSON
            // entry can be matched up.
            String mediaKey = getIncrementalKey();
            setEntry.setMediaKey(mediaKey);
            fileMap.put(mediaKey, setEntry.getMediaPath());

            mMyTaskSet.add(setEntry);

            // The request's mobile is the current user's, set once for the whole body rather than
            // taken from the row.
            mytasksModel.setMobile(getUserMobile());
            mytasksModel.setTaskEntries(mMyTaskSet);
        } else {
            return null;
        }

        return new Pair<MyTaskSyncRequestModel, Map<String, String>>(mytasksModel, fileMap);
    }

    @Override
    public void detach() {

    }
}
