/*
 * Signs a user in by mobile number and name. The sign-in button runs local checks, then posts both
 * fields to the login endpoint through Retrofit. When CM.isErrorInWebResponse does not flag the
 * response, the returned member id, token, mobile and name go to CM.setSp and OtpActivity opens
 * with the returned OTP code. While the screen is open it listens for network-provider location
 * fixes and passes each latitude and longitude on as strings. That listener is dropped just before
 * the login call is sent and again in onDestroy.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galtevo.KhushiApp;
import com.galtevo.R;
import com.galtevo.databinding.ActivityLoginBinding;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.WebServiceTag;
import com.galtevo.retrofit.requestmodel.ModelLogInRequest;
import com.galtevo.retrofit.responsemodel.ModelResponseLogIn;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends ActivityParent implements View.OnClickListener, LocationListener {
    ActivityLoginBinding mBinding;
    Activity mActivity;
    /**
     * Single-element label arrays handed to CM.ValidationTextInput in isValid, filled from string
     * resources in init.
     */
    String[] strMobile;
    String[] strName;
    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mActivity = this;
        init();
    }

    private void init() {
        strMobile = new String[]{mActivity.getString(R.string.login_mobileno)};
        strName = new String[]{mActivity.getString(R.string.login_name)};
        mBinding.loginSignInButton.setOnClickListener(this);

        // If the package lookup throws, the version label keeps its layout text and nothing is
        // passed to CM.setSp.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            mBinding.versionCode.setText("Khushi Application Version: " + version);
            CM.setSp(mActivity, CV.SP_VERSION_CODE, version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // Updates are requested only when fine or coarse location is already granted. No
        // permission request is made here, so without a grant the listener is not registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minimum time of 0 and distance of 0 ask for every fix the network provider
            // reports, with this activity as the listener.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the location manager stops calling into a destroyed
        // activity.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onBackPressed() {
        CM.finishActivity(mActivity);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.loginSignInButton) {
            // The && short-circuits, so checkInternetOption runs only after both fields pass
            // isValid, and the length rule runs only after both succeed.
            if (isValid() && checkInternetOption()) {

                // A mobile entry shorter than 10 characters, e.g. 9 digits, shows a message and
                // sends no request; 10 or more goes ahead.
                if (mBinding.loginEdtMobileno.length() < 10) {
                    String msg = getResources().getString(R.string.msg_valid_mobile_no);
                    CM.showMessageOK(mActivity, "", msg, null);
                } else {
                    WebserviceCall();
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Coordinates become strings by concatenation with an empty string, e.g. 12.5 becomes
        // "12.5", and are passed to CM.setSp with the application context rather than this
        // activity.
        CM.setSp(KhushiApp.getAppContext(), CV.PREFS_CURRENT_LOCATION_LAT, location.getLatitude() + "");
        CM.setSp(KhushiApp.getAppContext(), CV.PREFS_CURRENT_LOCATION_LNG, location.getLongitude() + "");
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    private void WebserviceCall() {
        // Location updates stop once a login attempt starts, so no further fixes are passed on
        // from this screen after sign-in is pressed.
        if (locationManager == null || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
        // The request model receives the trimmed mobile number, while webCallLogIn builds its own
        // JSON body from the input fields.
        ModelLogInRequest modelLogIn = new ModelLogInRequest();
        modelLogIn.setMobile(mBinding.loginEdtMobileno.getText().toString().trim());
        webCallLogIn(modelLogIn);
    }

    private void webCallLogIn(ModelLogInRequest modelLogin) {

        // The progress dialog shown here is dismissed as the first step of both onResponse and
        // onFailure.
        showKcsDialog();

        // The body holds the trimmed mobile and name, read from the inputs at send time, plus a
        // fixed device type. The keys come from WebServiceTag.
        JsonObject inJsonObject = new JsonObject();
        inJsonObject.addProperty(WebServiceTag.MOBILE, mBinding.loginEdtMobileno.getText().toString().trim());
        inJsonObject.addProperty(WebServiceTag.NAME, mBinding.loginEdtName.getText().toString().trim());
        inJsonObject.addProperty(WebServiceTag.DEVICE_TYPE_STR,WebServiceTag.DEVICE_TYPE);

        Call<ModelResponseLogIn> call = WebServiceClient.getService().login(inJsonObject);
        call.enqueue(new retrofit2.Callback<ModelResponseLogIn>() {
            @Override
            public void onResponse(Call<ModelResponseLogIn> call, Response<ModelResponseLogIn> response) {
                dismissKcsDialog();
                // CM.getResponse turns the Retrofit response into the model, and
                // CM.isErrorInWebResponse uses its message and status code to decide whether to go
                // on. When it returns true nothing further happens here.
                final ModelResponseLogIn mdlGeneric = CM.getResponse(response, ModelResponseLogIn.class);
                if (!CM.isErrorInWebResponse((ActivityParent) mActivity, mdlGeneric.getMessage(), mdlGeneric.getStatusCode())) {
                    CM.setSp(mActivity, CV.SP_USER_MEMBER_ID, mdlGeneric.getResult().getMemberId());
                    CM.setSp(mActivity, CV.SP_USER_TOKEN_ID, mdlGeneric.getResult().getLoginToken());
                    // Mobile and name are read again from the input fields when the response
                    // arrives, not taken from the request.
                    CM.setSp(mActivity, CV.SP_USER_MOBILE_NO, mBinding.loginEdtMobileno.getText().toString().trim());
                    CM.setSp(mActivity, CV.SP_USER_NAME, mBinding.loginEdtName.getText().toString().trim());

                    int otpCode = mdlGeneric.getResult().getOtpCode();
                    Toast.makeText(mActivity, getString(R.string.msg_otp_sent), Toast.LENGTH_LONG).show();

                    // The OTP code travels as an int extra. The login screen finishes after
                    // starting OtpActivity, so pressing back does not return to it.
                    Intent intent = new Intent(mActivity, OtpActivity.class);
                    intent.putExtra(CV.INTENT_OTP_CODE, otpCode);
                    CM.startActivity(intent, mActivity);
                    CM.finishActivity(mActivity);
                }
            }


            @Override
            public void onFailure(Call<ModelResponseLogIn> call, Throwable t) {
                // On a transport failure the throwable's message is logged, the dialog is
                // dismissed and a failure message is shown; no retry is made.
                KcsLog.logd("WebCall", t.getMessage());
                dismissKcsDialog();
                displayWebserviceOnFailureMsg();
            }
        });
    }

    private boolean isValid() {
        // Mobile is checked first, and the name check runs only when that result equals CV.Valid.
        // Any other result from either check makes the form invalid.
        if (CM.ValidationTextInput(mActivity, strMobile, mBinding.loginEdtMobileno).equals(CV.Valid)) {
            if (CM.ValidationTextInput(mActivity, strName, mBinding.loginEdtName).equals(CV.Valid)) {
                return true;
            }
        }
        return false;
    }

}
