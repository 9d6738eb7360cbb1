/*
 * Runs as a started service that reacts to the idle alarm action: on Android M and later each
 * delivery schedules the same PendingIntent again one minute ahead with setExactAndAllowWhileIdle,
 * so the alarm keeps repeating. The two static getters build the PendingIntents, one per action,
 * that callers hand to AlarmManager.
 */
package com.galtevo.dozemode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.galtevo.utils.KcsLog;

import java.util.concurrent.TimeUnit;

/**
 * Handles the alarms LocationPhoneBootReceiver schedules. The idle alarm fires once (it may fire
 * in Doze), so each firing schedules the next one a minute ahead.
 */
public class LoggingAlarmService extends Service {

    private static final String TAG = "LoggingAlarmService";
    private static final String ACTION_IDLE_ALARM = "com.galtevo.dozemode.action.IDLE_ALARM";
    private static final String ACTION_NORMAL_ALARM = "com.galtevo.dozemode.action.NORMAL_ALARM";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, hence the null check; any other
        // action, the normal alarm included, only returns.
        if (intent != null && ACTION_IDLE_ALARM.equals(intent.getAction())) {
            KcsLog.logd(TAG, "Idle alarm");
            // setExactAndAllowWhileIdle exists from M on; below it nothing is rescheduled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1), getIdleAlarmIntent(this));
            }
        }
        return START_STICKY;
    }

    public static PendingIntent getIdleAlarmIntent(Context context) {
        return getAlarmPendingIntent(context, ACTION_IDLE_ALARM);
    }

    public static PendingIntent getNormalAlarmPendingIntent(Context context) {
        return getAlarmPendingIntent(context, ACTION_NORMAL_ALARM);
    }

    private static PendingIntent getAlarmPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, LoggingAlarmService.class).setAction(action);
        // Both actions share request code 0, but their differing actions keep the two
        // PendingIntents separate; FLAG_UPDATE_CURRENT reuses an existing one.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
