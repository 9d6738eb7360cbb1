/*
 * Keeps DSR records in the device table Tbl_DSREntries in step with the server through the
 * DataHelperM2 contract. For listing, it either reads local rows by date range and search term, or
 * fetches a server page and turns each server entry into a MyDSRLocalModel, wrapped with the
 * page's next-page flag. For upload, isDataSyncPending reports whether rows wait, then
 * prepareDataForSyncAPIM3 packs one local row into a MyDSRSyncRequestModel. It also builds a map
 * from a generated key to that row's image path, so the JSON entry and its file share one key.
 */
package com.galtevo.sync.helperstub.mydsr;

import android.content.Context;
import android.support.v4.util.Pair;

import com.galtevo.database.Tbl_DSREntries;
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

public class MyDSRHelper extends DataHelperM2<MyDSRLocalModel, MyDSRListingRequestModel, MyDSRListingResponseModel, MyDSRSyncRequestModel> {

    /**
     * Registers this helper with the base class under CV.UploadIds.DSR.
     */
    public MyDSRHelper(Context mContext) {
        super(mContext, CV.UploadIds.DSR);
    }

    @Override
    public void setData(MyDSRLocalModel data) {
        // Each call opens a new table object on the helper's context and hands the whole model to
        // InsertDSR.
        new Tbl_DSREntries(getmContext()).InsertDSR(data);
    }

    @Override
    public boolean isDataSyncPending() {
        boolean isDataSyncPending = false;
        // MyDSRIsSync returns a count: any value above zero means at least one row still waits for
        // upload, while zero or a negative value reports nothing pending.
        int isSubmit = new Tbl_DSREntries(getmContext())
                .MyDSRIsSync();

        if (isSubmit > 0)
            isDataSyncPending = true;
        return isDataSyncPending;
    }

    @Override
    public List<MyDSRLocalModel> getLocalDataForListing(String fromDate, String toDate, String term) {
        // Both bounds go through CM.converDateFormate with the patterns dd MMM yyyy and yyyy-MM-dd
        // HH:mm:ss before the table query uses them.
        String convertfromDate = CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd HH:mm:ss", fromDate);
        String converToDate = CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd HH:mm:ss", toDate);
        List<MyDSRLocalModel> mMyDsr = new Tbl_DSREntries(getmContext()).SelectAllSearch(convertfromDate, converToDate, term);
        // A null query result becomes an empty list, so callers can iterate without a null check.
        if (mMyDsr == null) mMyDsr = new ArrayList<>();
        return mMyDsr;
    }

    @Override
    public Call<MyDSRListingResponseModel> getDataFromServerForListing(String modelString) {
        // The member id and token id from the base class are sent with the serialized request
        // string; the Call is returned without being executed, so the caller decides how to run
        // it.
        return WebServiceClient.getService().getMyDsrData(getMemberId(), getTokenId(), modelString);
    }

    @Override
    public ResponseWrapper convertListingServerResponseToLocalResponseM2(MyDSRListingResponseModel responseModel) {

        ResponseWrapper responseWrapper = new ResponseWrapper();
        // Expects result to be present; its integer is_page_next value is copied into the wrapper
        // as-is.
        responseWrapper.setIsPageNext(responseModel.result.isPageNext);

        // Logs the current thread name to show which thread performs the conversion.
        KcsLog.logd("convertServerToLocalResponse: " + Thread.currentThread().getName());

        List<MyDSRLocalModel> models = new ArrayList<>();
        // A response without a "DSREntries" array leaves this list null; it lists no server entries.
        for (MyDSRListingResponseModel.MyDsrEntry myDsrEntryModel : responseModel.result.dsrEntries != null
                ? responseModel.result.dsrEntries : new ArrayList<MyDSRListingResponseModel.MyDsrEntry>()) {
            MyDSRLocalModel myDsrLocalModel = new MyDSRLocalModel();
            myDsrLocalModel.setId(myDsrEntryModel.getId());
            myDsrLocalModel.setUser_id(myDsrEntryModel.getUserId());
            myDsrLocalModel.setDate(myDsrEntryModel.getDate());
            myDsrLocalModel.setApproachDate(myDsrEntryModel.getApproachDate());
            myDsrLocalModel.setVisitOrCall(myDsrEntryModel.getVisitOrCall());
            myDsrLocalModel.setCompanyName(myDsrEntryModel.getCompanyName());
            myDsrLocalModel.setContactPerson(myDsrEntryModel.getContactPerson());
            myDsrLocalModel.setDesignation(myDsrEntryModel.getDesignation());
            myDsrLocalModel.setEmailId(myDsrEntryModel.getEmailId());
            myDsrLocalModel.setContactNumber(myDsrEntryModel.getContactNumber());
            myDsrLocalModel.setRemark(myDsrEntryModel.getRemark());
            // The local status is filled from the server's dsr_status field; the entry's separate
            // status field is not copied.
            myDsrLocalModel.setStatus(myDsrEntryModel.getDSRStatus());
            myDsrLocalModel.setCloseDealAmount(myDsrEntryModel.getCloseDealAmount());
            myDsrLocalModel.setConcerns(myDsrEntryModel.getConcerns());
            myDsrLocalModel.setNextPlanOrFollowupDate(myDsrEntryModel.getNextPlanOrFollowupDate());
            myDsrLocalModel.setSeniorsRemark(myDsrEntryModel.getSeniorsRemark());
            myDsrLocalModel.setGradeForTheWeek(myDsrEntryModel.getGradeForTheWeek());
            myDsrLocalModel.setImageUrl(myDsrEntryModel.getImageUrl());
            myDsrLocalModel.setLat(myDsrEntryModel.getLat());
            // The server key "long" arrives through get_long and is stored as the local longitude.
            myDsrLocalModel.setLongitude(myDsrEntryModel.get_long());
            models.add(myDsrLocalModel);
        }
        responseWrapper.setList(models);
        return responseWrapper;
    }

    @Override
    public void detach() {

    }

    @Override
    public String getBaseRequestUrlForDataSync() {
        return WebServiceClient.getBaseUrl() + "dsr/setDSREntries?";
    }

    @Override
    public Pair<MyDSRSyncRequestModel, Map<String, String>> prepareDataForSyncAPIM3() {
        MyDSRSyncRequestModel mydsrSyncModel = new MyDSRSyncRequestModel();

        Map<String, String> fileMap = new HashMap<>();
        Pair<MyDSRSyncRequestModel, Map<String, String>> pair = null;
        // Reads rows from SelectAllList with argument 0; only the first row returned is packed, so
        // each call uploads at most one entry.
        ArrayList<MyDSRLocalModel> mLocal = new Tbl_DSREntries(getmContext()).SelectAllList(0);
        List<DSRSetEntry> mMyDSRSet = new ArrayList<>();

        // With a null or empty row list, pair stays null and the caller receives null rather than
        // an empty request.
        if (mLocal != null && mLocal.size() > 0) {
            MyDSRLocalModel localModel = mLocal.get(0);
            DSRSetEntry setEntry = new DSRSetEntry();

            // The local autoId is sent rather than the server id, and imageUrl is sent as the
            // media path.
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

            // The generated key goes into the entry's mediaKey and is also the fileMap key for the
            // media path, which links the JSON entry to its file; a null path is still stored,
            // since HashMap accepts null values.
            String incrementalKey = getIncrementalKey();
            setEntry.setMediaKey(incrementalKey);
            fileMap.put(incrementalKey, setEntry.getMediaPath());

            mMyDSRSet.add(setEntry);

            // The user's mobile number is set once at request level, not per entry.
            mydsrSyncModel.setMobile(getUserMobile());
            mydsrSyncModel.setDSREntries(mMyDSRSet);

            pair = new Pair<>(mydsrSyncModel, fileMap);
        }
        return pair;
    }
}
