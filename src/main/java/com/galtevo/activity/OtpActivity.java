/*
 * Checks a typed PIN against a numeric code passed in the launching intent. On a match it stores
 * the logged-in flag, opens the dashboard and finishes itself. On a mismatch it shows a message
 * and stays on screen. The field is first run through CM.ValidationTextInput, so the code
 * comparison only happens once that check passes.
 */
package com.galtevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galtevo.R;
import com.galtevo.databinding.ActivityOtpBinding;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

public class OtpActivity  extends ActivityParent {

    Activity mActivity;
    ActivityOtpBinding mBinding;

    /**
     * One label per validated field; there is a single field, so the array has one entry.
     */
    String[] strEnterPin;
    /**
     * Stays 0 when the intent carries no code, and "0" then matches.
     */
    int mOtpCode=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_otp);
        mActivity=this;
        init();
    }

    private void init() {

        strEnterPin=new String[]{mActivity.getString(R.string.login_enter_pin)};

        if(getIntent().hasExtra(CV.INTENT_OTP_CODE)) {
            mOtpCode = getIntent().getExtras().getInt(CV.INTENT_OTP_CODE);
        }

        mBinding.otpSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isValid()) {
                    String currentOtp = mBinding.otpEdtEnterPin.getText().toString().trim();
                    // The int code is turned into text before comparing, so leading zeros cannot
                    // match: a code of 123 gives "123", and a typed "0123" fails.
                    if (String.valueOf(mOtpCode).equals(currentOtp)) {
                        // The login flag is written before the dashboard starts, so a later start
                        // of the app sees the user as logged in.
                        CM.setSp(mActivity, CV.SP_ISLOGIN, true);
                        Intent intent = new Intent(mActivity, DashboardActivity.class);
                        CM.startActivity(intent, mActivity);
                        CM.finishActivity(mActivity);
                    } else {
                        String msg = getResources().getString(R.string.msg_valid_otp);
                        CM.showMessageOK(mActivity, "", msg, null);
                    }
                }
            }
        });
    }

    private boolean isValid() {
        String displayErrorMessage = CM.ValidationTextInput(mActivity,strEnterPin, mBinding.otpEdtEnterPin);
        // Any result other than CV.Valid counts as a failed validation.
        if(displayErrorMessage.equals(CV.Valid)){
            return true;
        }else{
            return false;
        }

    }

}
