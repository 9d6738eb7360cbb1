/*
 * A bound service that, while it exists, listens for upload-result broadcasts, writes each server
 * reply back into the matching local table, and holds the account used to ask the sync framework
 * for an immediate sync. onCreate registers the receiver and creates the account into the static
 * mAccount; onDestroy unregisters the receiver and clears mAccount. Bound clients reach the
 * instance through LocalBinder and call notifyItemAdded, while NetworkChangeReceiver asks for the
 * same sync when a connected network is found. Both paths end in the static requestSync, which
 * reads whatever mAccount holds at that moment.
 */
package com.galtevo.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.database.Tbl_UserTravelEntries;
import com.galtevo.model.DSREntriesTestModel;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.model.MyTaskEntriesModel;
import com.galtevo.model.MyTravelModel;
import com.galtevo.retrofit.requestmodel.ModelRequestForGetList;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.retrofit.responsemodel.ModelResponseForDSR;
import com.galtevo.retrofit.responsemodel.ModelResponseForMediaMonitor;
import com.galtevo.retrofit.responsemodel.ModelResponseForTravel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;
import com.galtevo.utils.KhushiUploadServiceBroadcastReceiver;

import java.io.IOException;
import java.util.List;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

import org.xmlpull.v1.XmlPullParserException;

public class SyncHelperService extends Service {

	private static final String TAG = "SyncHelperService";
	/**
	 * Static so that the static requestSync and NetworkChangeReceiver can reach it. It is
	 * null before onCreate and again after onDestroy.
	 */
	static Account mAccount;
	/**
	 * Returned from onBind; its getService hands in-process clients this running instance so they
	 * can call notifyItemAdded.
	 */
	private final IBinder mBinder = new LocalBinder();
	/**
	 * One receiver per service instance; registering in onCreate and unregistering in onDestroy
	 * must stay paired for this same object.
	 */
	MyReceiver myReceiver = new MyReceiver();

	public SyncHelperService() {
	}

	/**
	 * Static, so it keeps no reference to the service and gets its Context from each callback.
	 * Every success callback passes the reply body and a fresh model to CM.JsonParse, then hands
	 * the list read from the result to a table built on that Context. IOException and
	 * XmlPullParserException are printed and dropped, so a failed parse leaves the table
	 * untouched.
	 */
	public static class MyReceiver extends KhushiUploadServiceBroadcastReceiver {
		@Override
		public void onProgress(Context context, UploadInfo uploadInfo) {
			KcsLog.logd("onProgress: " + uploadInfo.getProgressPercent());

		}

		@Override
		public void onMediaMonitorUploadSuccess(Context context,
				UploadInfo uploadInfo, ServerResponse serverResponse) {
			KcsLog.logd("SyncHelperService  onMediaMonitorUploadSuccess: " + serverResponse.getBodyAsString());
			try {
				ModelResponseForMediaMonitor model_main = CM.JsonParse(
						new ModelResponseForMediaMonitor(),
						serverResponse.getBodyAsString().toString());
				List<MediaMonitorEntriesModel> listMediaRespons = model_main.result.mediaMonitorEntries;
				Tbl_MediaMonitorEntries tbl_MediaMonitorEntries = new Tbl_MediaMonitorEntries(
						context);
				tbl_MediaMonitorEntries.InsertEntries(listMediaRespons);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDSRUploadSuccess(Context context, UploadInfo uploadInfo,
				ServerResponse serverResponse) {
			KcsLog.logd("SyncHelperService  onDSRUploadSuccess: " + serverResponse.getBodyAsString());
			try {
				ModelResponseForDSR model_main = CM.JsonParse(
						new ModelResponseForDSR(),
						serverResponse.getBodyAsString().toString());
				List<DSREntriesTestModel> listDSRRespons = model_main.result.dsrEntries;
				Tbl_DSREntries tbl_DSREntries = new Tbl_DSREntries(
						context);
				tbl_DSREntries.InsertEntries(listDSRRespons);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onTaskUploadSuccess(Context context, UploadInfo uploadInfo,
				ServerResponse serverResponse) {
			KcsLog.logd("SyncHelperService  onTaskUploadSuccess: "+serverResponse.getBodyAsString());
			try {
				ModelResponse model_main = CM.JsonParse(
						new ModelResponse(),
						serverResponse.getBodyAsString().toString());
				// Unlike the other callbacks, the task reply reaches its list through getResult
				// and then getListTaskEntryRes, and the rows go to InsertTaskUpdate rather than
				// InsertEntries.
				ModelRequestForGetList mm=model_main.getResult();
				List<MyTaskEntriesModel> listTaskEntryRespons = mm.getListTaskEntryRes();
				Tbl_TaskEntries tbl_TaskEntries = new Tbl_TaskEntries(
						context);
				tbl_TaskEntries.InsertTaskUpdate(listTaskEntryRespons);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onLocationUploadSuccess(Context context, UploadInfo uploadInfo,
				ServerResponse serverResponse) {
			KcsLog.logd("SyncHelperService  onLocationUploadSuccess: "
					+ serverResponse.getBodyAsString());
			try {
				ModelResponseForTravel model_main = CM.JsonParse(
						new ModelResponseForTravel(),
						serverResponse.getBodyAsString().toString());
				List<MyTravelModel> listTravelRespons = model_main.result.listTravelrEntries;
				Tbl_UserTravelEntries tbl_UserTravelEntries = new Tbl_UserTravelEntries(context);
				// Travel is the only case that removes rows: the entries echoed by the server are
				// passed to deleteByID instead of being inserted.
				tbl_UserTravelEntries.deleteByID(listTravelRespons);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCompleted(Context context, UploadInfo uploadInfo,
				ServerResponse serverResponse) {
			// Nothing is done here beyond the base handling.
			super.onCompleted(context, uploadInfo, serverResponse);

		}

		@Override
		public void onError(Context context, UploadInfo uploadInfo,
				ServerResponse serverResponse, Exception exception) {
			// Failed uploads are only logged; no table is changed.
			KcsLog.logd("onError: ");
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(myReceiver, new IntentFilter(
				CV.UPLOAD_SERVICE_INTENT_FILTER_TAG));

		// mAccount receives null whenever addAccountExplicitly returns false, so a later
		// requestSync uses whatever this call produced.
		mAccount = CreateSyncAccount(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		// Cleared so that static callers running after the service is gone no longer see this
		// instance's account.
		mAccount = null;
	}

	public void notifyItemAdded() {
        // Delegates to the static requestSync, which uses the shared mAccount rather than anything
        // held by this instance.
        requestSync();
    }

	public class LocalBinder extends Binder {
		public SyncHelperService getService() {
			return SyncHelperService.this;
		}
	}

	/**
	 * Builds the account from ACCOUNT and ACCOUNT_TYPE and adds it with no password and no user
	 * data.
	 */
	private Account CreateSyncAccount(Context context) {
		// Create the account type and default account
		Account newAccount = new Account(ACCOUNT, ACCOUNT_TYPE);
		// Get an instance of the Android account manager
		AccountManager accountManager = (AccountManager) context
				.getSystemService(ACCOUNT_SERVICE);
		/*
		 * Add the account and account type, no password or user data. If
		 * successful, return the Account object, otherwise null.
		 */
		if (accountManager.addAccountExplicitly(newAccount, null, null)) {
			return newAccount;
		} else {
			/*
			 * The account exists or some other error occurred.
			 */
			return null;
		}
	}

	private static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// With no active network this is null, and the method returns false.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Requests an immediate, expedited sync of the sync account.
	 */
	private static void requestSync() {

		Bundle settingsBundle = new Bundle();
		// SYNC_EXTRAS_MANUAL marks the request as user-initiated, so the framework runs it even
		// when automatic sync is turned off.
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		// SYNC_EXTRAS_EXPEDITED puts the request at the front of the sync queue.
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		// The request is sent for AUTHORITY with the current static mAccount.
		ContentResolver.requestSync(mAccount, AUTHORITY, settingsBundle);

	}

    /**
     * Constants
     */
    // Content provider authority
    public static final String AUTHORITY = "com.galtevo.provider";
    
    // Account
    public static final String ACCOUNT = "dummyaccount";
    public static final String ACCOUNT_TYPE = "com.galtevo";
    

	/**
	 * Static, so it can be created without a service instance. It reads only static state, and
	 * when isNetworkAvailable returns false it does nothing.
	 */
	public static class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {

			if (isNetworkAvailable(context)) {
				requestSync();
			}
		}
	}
}
