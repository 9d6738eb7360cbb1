package com.galtevo.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands MySyncAdapter's binder to Android, which runs the adapter when a sync of the
 * com.galtevo.provider authority is requested for the app's account.
 */
public class SyncService extends Service {

    private MySyncAdapter mSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once with the application context, so the adapter holds no reference to this
        // service; every bind returns its binder.
        mSyncAdapter = new MySyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mSyncAdapter.getSyncAdapterBinder();
    }
}
