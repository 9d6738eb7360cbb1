// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (firebase-iid; no served version still has it): the push service starts it with com.google.firebase.INSTANCE_ID_EVENT when the token is made or changed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.context = getApplicationContext();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
