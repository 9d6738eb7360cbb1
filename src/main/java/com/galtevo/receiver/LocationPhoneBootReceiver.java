/*
 * When this broadcast arrives and the login flag is set, this receiver restarts FusedServices and
 * LoggingAlarmService, then clears and re-arms the LoggingAlarmService alarms. onReceive drives
 * the whole flow. setAlarmProcess has to cancel the old pending intents through cancelAllAlarm
 * before it schedules the next idle alarm.
 */
package com.galtevo.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galtevo.dozemode.LoggingAlarmService;
import com.galtevo.servicefused.FusedServices;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import java.util.concurrent.TimeUnit;

public class LocationPhoneBootReceiver extends BroadcastReceiver
{
    private String TAG = "BroadcastReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Every later call needs the context, so nothing runs without one.
        if (context != null) {
            // The cast requires CM.getSp to return a Boolean for CV.SP_ISLOGIN. When it yields
            // false, no service or alarm is touched.
            boolean isLogin = (Boolean) CM.getSp(context, CV.SP_ISLOGIN, false);
            if (isLogin) {
                Intent serviceLocation = new Intent(context, FusedServices.class);
                // Stopping before starting forces a fresh instance even if the service is already
                // running; otherwise startService would only deliver another start command to the
                // live one.
                context.stopService(serviceLocation);
                context.startService(serviceLocation);
                Intent loggingAlarm = new Intent(context, LoggingAlarmService.class);
                context.stopService(loggingAlarm);
                context.startService(loggingAlarm);
                setAlarmProcess(context);
            }
        }
    }

    /**
     * It is package-private and static, so other code in this package can re-arm the idle alarm
     * without a receiver instance.
     */
    static void setAlarmProcess(Context context) {
        cancelAllAlarm(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent idlePendingIntent = LoggingAlarmService.getIdleAlarmIntent(context);
        // From API 23 on, this sets a single exact wakeup one minute ahead that may fire during
        // Doze. It does not repeat, so each further alarm needs another call. Older releases get
        // an inexact repeating alarm that starts now and recurs every 60 * 1000 ms, which is the
        // same one minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1), idlePendingIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000L, idlePendingIntent);
        }
    }

    /**
     * Cancelling both PendingIntent tokens stops any alarm registered with them from firing.
     */
    private static void cancelAllAlarm(Context context) {
        PendingIntent normalPending = LoggingAlarmService.getNormalAlarmPendingIntent(context);
        normalPending.cancel();
        PendingIntent idlePending = LoggingAlarmService.getIdleAlarmIntent(context);
        idlePending.cancel();
    }
}
