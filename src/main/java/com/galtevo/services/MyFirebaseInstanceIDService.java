package com.galtevo.services;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
	
	private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "Refreshed token: " + refreshedToken);

        // Saving reg id to shared preferences
        CM.setSp(this, CV.PREFS_GCM_REGISTRATION_ID,refreshedToken);
        
        // Clearing the flag marks the new token as not yet registered, so it gets registered again
        // later.
        CM.setSp(getApplicationContext(), CV.PREFS_GCM_DEVICE_REGISTER,false);
    }
    
    /**
     * Acts only when the user is logged in, the device is online and the token is not empty.
     */
    private void sendRegistrationToServer(final String token) {
    	boolean isLogin = (Boolean) CM.getSp(this,CV.SP_ISLOGIN, false);
    	if(isLogin) {
    	if(CM.isInternetAvailable(this)){
	        if (!TextUtils.isEmpty(token)) {	
	        	TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	            mngr.getDeviceId();
	        }
            }
	    }
    }   
}
