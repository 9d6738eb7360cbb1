/*
 * Test screen for the sync framework. It registers a fixed local account when created and requests
 * an immediate manual sync for AUTHORITY through that account. A button builds a media-monitor
 * listing request for the first page with empty filters. The helper getters read the stored mobile
 * number, member id and token, each defaulting to an empty string when nothing is stored.
 */
package com.galtevo.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galtevo.R;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

public class TestSyncActivity extends AppCompatActivity {


    /**
     * ACCOUNT and ACCOUNT_TYPE together identify the account that sync requests run under;
     * AUTHORITY names the content provider the sync targets.
     */
    public static final String ACCOUNT = "dummyaccount";
    public static final String ACCOUNT_TYPE = "com.galtevo";
    public static final String AUTHORITY = "com.galtevo.provider";


    /**
     * Set in onCreate; onRefreshButtonClick depends on it being set before a sync is requested.
     */
    Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sync);
        init();

        mAccount = CreateSyncAccount(this);

        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiCall();
            }
        });
    }


    public void init() {


    }

    protected String getUserMobile() {
        return (String) CM.getSp(this, CV.SP_USER_MOBILE_NO, "");
    }

    protected String getMemberId() {
        return (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
    }

    protected String getTokenId() {
        return (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");
    }

    private void apiCall() {

        MediaMonitorListingAPIRequestModel requestModel = new MediaMonitorListingAPIRequestModel();
        // Asks for page 1 with 10 items and no date range or search text.
        requestModel.setLimit(10);
        requestModel.setPage_no(1);
        requestModel.setStartDate("");
        requestModel.setEndDate("");
        requestModel.setSearchQuery("");

    }

    public static Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        Account newAccount = new Account(
                ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager = (AccountManager) context.getSystemService(ACCOUNT_SERVICE);

        // Adding fails when the account exists already (added on an earlier start); it is
        // returned either way.
        accountManager.addAccountExplicitly(newAccount, null, null);
        return newAccount;
    }


    /**
     * SYNC_EXTRAS_MANUAL makes the framework run the sync regardless of the user's sync settings.
     * SYNC_EXTRAS_EXPEDITED puts it at the front of the sync queue.
     */
    public void onRefreshButtonClick(View v) {
        Bundle settingsBundle = new Bundle();
        settingsBundle.putBoolean(
                ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean(
                ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        ContentResolver.requestSync(mAccount, AUTHORITY, settingsBundle);

    }
}
