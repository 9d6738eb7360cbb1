/*
 * Start screen that decides whether the app may continue. Online, it fetches the server's version
 * and either continues or shows a forced-update dialog. Offline, it continues at once. Continuing
 * means posting this activity, as a Runnable, on a Handler with a 2000 ms delay and starting
 * SyncHelperService. run then requests four runtime permissions. Once all are granted,
 * openNewActivity starts the database setup and routes to the dashboard or the login screen based
 * on the stored login flag. The handler field is shared by these paths and by onDestroy, which
 * removes a pending run.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.galtevo.KhushiApp;
import com.galtevo.R;
import com.galtevo.callback.OnPermissionGrantChecking;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponseVersionDetail;
import com.galtevo.services.SyncHelperService;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself is the Runnable posted to the handler, so run is the delayed step after the
 * splash delay.
 */
public class SplashActivity extends ActivityParent implements Runnable {

    /**
     * Null until a continue path creates it, which is why onDestroy checks it before use.
     */
    private Handler handler;
    SplashActivity mActivity;


    /**
     * Parallel to strPermissionMessage: entries at the same index describe the same permission.
     */
    public String[] strPermissoinList = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public String[] strPermissionMessage = {
            "Read Phone State",
            "Store Data in Sdcard",
            "Access fine location",
            "Access Coarse location"
    };
    /**
     * Tags the permission request so onRequestPermissionsResult can recognise its answer.
     */
    public final int REQ_CODE_ASK_PERM_READ_PHONE_STATE = 1112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mActivity = this;
        // Without a connection the version check is skipped and the app continues directly.
        if (CM.isInternetAvailable(mActivity)) {
            webCallVersioncodeGet();
        }else{
            handler = new Handler();
            handler.postDelayed(mActivity, 2000);
            Intent intentSyncHelper = new Intent(mActivity, SyncHelperService.class);
            startService(intentSyncHelper);
        }
    }

    @Override
    public void run() {
        // The request code passed here is the one handled in onRequestPermissionsResult; when
        // everything is already granted, the callback moves on straight away.
        CM.applyMarshmallowPermission(this, strPermissoinList, strPermissionMessage, REQ_CODE_ASK_PERM_READ_PHONE_STATE, new OnPermissionGrantChecking() {

            @Override
            public void onPermssionAlreadyGranted() {
                openNewActivity();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a delayed run still queued, so it cannot fire after the activity is gone.
        if (handler != null) {
            handler.removeCallbacks(mActivity);
        }
    }

    public void openNewActivity() {

        ((KhushiApp)this.getApplicationContext()).initDatabaseProcess(KhushiApp.getAppContext());

        String strFirebaseToken = (String) CM.getSp(SplashActivity.this, CV.PREFS_GCM_REGISTRATION_ID, "");
        // Defaults to false, so without a stored flag the login screen opens.
        boolean blLogin = (boolean) CM.getSp(SplashActivity.this, CV.SP_ISLOGIN, false);

        if (blLogin) {
            CM.startActivity(this, DashboardActivity.class);
        } else {
            CM.startActivity(this, LoginActivity.class);
        }
        // Finishing removes the splash from the back stack, so going back from the next screen
        // does not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_ASK_PERM_READ_PHONE_STATE: {
                // Every permission starts as granted and is overwritten only by the results
                // actually returned. A permission missing from the result arrays therefore counts
                // as granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // The platform returns permissions and grantResults at matching indexes, so each
                // pair records one permission's outcome.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // All four permissions must be granted to continue; one denial, say
                // ACCESS_FINE_LOCATION, keeps the app on this screen.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    openNewActivity();
                } else {
                    int countBlock = CM.checkNeverAskAgainList(this, strPermissoinList);
                    // A positive count only shows a short toast. Zero shows an OK/Cancel dialog
                    // whose OK opens settings through CM.goToSettings. Neither branch continues to
                    // the next screen.
                    if (countBlock > 0) {
                        Toast.makeText(this, getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
                    } else {
                        CM.showMessageOKCancel(this, getResources().getString(R.string.marshmellow_setting_permission_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CM.goToSettings(SplashActivity.this);
                            }
                        });
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void webCallVersioncodeGet() {
        // The bottom dialog shown here is dismissed first in both callbacks, so it closes whether
        // the call succeeds or fails.
        showKcsBottomDialog();
        Call<ModelResponseVersionDetail> call = WebServiceClient.getService().versionDetail();
        call.enqueue(new Callback<ModelResponseVersionDetail>() {
            @Override
            public void onResponse(Call<ModelResponseVersionDetail> call, Response<ModelResponseVersionDetail> response) {
                dismissBottomKcsDialog();
                ModelResponseVersionDetail mdlGeneric = CM.getResponse(response, ModelResponseVersionDetail.class);
                // When CM.isErrorInWebResponse reports an error, nothing else runs and the splash
                // stays on screen.
                if (!CM.isErrorInWebResponse(mActivity, mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {

                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String localVersionName = pInfo.versionName;
                        int versionCode = pInfo.versionCode;
                        String serverVersionCode = mdlGeneric.getResult().getVersion_code();
                        String playStoreURL = mdlGeneric.getResult().getPlaystore_url();
                        // Three of the four cases continue normally: an empty server version, an
                        // empty local version, or equal versions. Only a non-empty mismatch forces
                        // the update. The server's version_code is compared as text with the local
                        // versionName. For example, server "1.4" with local "1.4" continues, while
                        // local "1.3" shows the dialog. A server value older than the local one
                        // also counts as a mismatch.
                        if (serverVersionCode != null && !TextUtils.isEmpty(serverVersionCode)) {
                            if (localVersionName != null && !TextUtils.isEmpty(localVersionName)) {
                                if (serverVersionCode.equals(localVersionName)) {
                                    handler = new Handler();
                                    handler.postDelayed(mActivity, 2000);
                                    Intent intentSyncHelper = new Intent(mActivity, SyncHelperService.class);
                                    startService(intentSyncHelper);
                                } else {
                                    String msg = getString(R.string.msg_forcefully_update_app);
                                    showForceUpdateDialog(SplashActivity.this, msg, playStoreURL);
                                }
                            } else {
                                handler = new Handler();
                                handler.postDelayed(mActivity, 2000);
                                Intent intentSyncHelper = new Intent(mActivity, SyncHelperService.class);
                                startService(intentSyncHelper);
                            }
                        } else {
                            handler = new Handler();
                            handler.postDelayed(mActivity, 2000);
                            Intent intentSyncHelper = new Intent(mActivity, SyncHelperService.class);
                            startService(intentSyncHelper);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelResponseVersionDetail> call, Throwable t) {
                KcsLog.logd("WebCall", t.getMessage());
                dismissBottomKcsDialog();
                // Failure shows a message and does not continue, so the user stays on the splash.
                displayWebserviceOnFailureMsg();
            }
        });
    }


    /**
     * Returns null without showing anything if the activity is already finishing. The dialog
     * cannot be cancelled, so the user must pick a button.
     */
    public Dialog showForceUpdateDialog(Activity activity, String strMessage, final String playstoreUrl) {
        if (activity.isFinishing()) {
            return null;
        } else {
            return new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setCancelable(false)
                    .setMessage(strMessage)
                    .setPositiveButton(activity.getResources().getString(R.string.common_yes), new  DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                // The server-supplied store URL is used when present, otherwise
                                // the CV.PLAYSTORE_URL constant.
                                if (playstoreUrl != null && !TextUtils.isEmpty(playstoreUrl))
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreUrl)));
                                else
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CV.PLAYSTORE_URL)));
                            } catch (ActivityNotFoundException anfe) {
                                // When no app can open the first URL, it falls back to the store's
                                // web page for this package name.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    }).setNegativeButton(activity.getResources().getString(R.string.common_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            handler = new Handler();
                            handler.removeCallbacks(mActivity);
                            // Declining the update closes the splash without opening any other
                            // screen.
                            finish();
                        }
                    }).show();
        }
    }

}
