// Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid; no served version still has it): the token is made on the device on first use and kept in its own preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    static Context context;
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        SharedPreferences sp = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            // Made at once here; Firebase's getToken may return null instead.
            token = UUID.randomUUID().toString();
            sp.edit().putString("token", token).apply();
        }
        return token;
    }
}
