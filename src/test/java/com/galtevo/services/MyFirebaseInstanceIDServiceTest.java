/*
 * Checks that the manifest routes the token event to the app's push token service. It also checks
 * that, on that event, the service copies the current token into the app's preferences and clears
 * the device-registered flag.
 */
package com.galtevo.services;

import android.app.Application;
import android.content.Intent;

import com.galtevo.TestSupport;
import com.galtevo.utils.CM;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The push service's token event, sent as the push service would: to the service the manifest names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @Test
    public void tokenRefreshStoresTheTokenForTheApp() {
        Application app = TestSupport.app();
        // Set true first, so reading false at the end shows the service cleared it.
        CM.setSp(app, "prefs_device_register", true);
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseInstanceIDService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // create() must come before startCommand, because FirebaseInstanceIdService.onCreate hands
        // FirebaseInstanceId the application context that getToken reads preferences through.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), CM.getSp(app, "prefs_registration_id", ""));
        // The token is a random UUID string, which is always 36 characters.
        assertEquals(36, FirebaseInstanceId.getInstance().getToken().length());
        assertFalse((Boolean) CM.getSp(app, "prefs_device_register", true));
    }
}
