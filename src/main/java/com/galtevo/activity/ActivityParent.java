/*
 * Gives every screen that extends it two progress dialogs, KcsProgressDialog and
 * KcsBottomProgressDialog, each built on first show, plus toast helpers for a failed web call and
 * a missing connection. Every show and toast is skipped once the activity is finishing, so a
 * network callback that arrives after finish() puts nothing on screen.
 */
package com.galtevo.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.galtevo.R;
import com.galtevo.utils.CM;
import com.galtevo.utils.KcsBottomProgressDialog;
import com.galtevo.utils.KcsProgressDialog;

/**
 * Base of the app's screens: the progress dialogs shown around web calls and the messages for a
 * missing connection or a failed call.
 */
public class ActivityParent extends AppCompatActivity {

    /**
     * Built on the first show and kept for the activity's life, so each later show and dismiss
     * pair reuses this one dialog.
     */
    private KcsProgressDialog mKcsDialog;
    private KcsBottomProgressDialog mKcsBottomDialog;

    public void showKcsDialog() {
        if (mKcsDialog == null) {
            mKcsDialog = new KcsProgressDialog(this, "", false);
        }
        // The isShowing check turns a second show into a no-op; isFinishing keeps a closing
        // activity from opening a window.
        if (!isFinishing() && !mKcsDialog.isShowing()) {
            mKcsDialog.show();
        }
    }

    public void dismissKcsDialog() {
        if (mKcsDialog != null && mKcsDialog.isShowing() && !isFinishing()) {
            mKcsDialog.dismiss();
        }
    }

    public void showKcsBottomDialog() {
        if (mKcsBottomDialog == null) {
            mKcsBottomDialog = new KcsBottomProgressDialog(this, "", false);
        }
        if (!isFinishing() && !mKcsBottomDialog.isShowing()) {
            mKcsBottomDialog.show();
        }
    }

    public void dismissBottomKcsDialog() {
        if (mKcsBottomDialog != null && mKcsBottomDialog.isShowing() && !isFinishing()) {
            mKcsBottomDialog.dismiss();
        }
    }

    public void displayWebserviceOnFailureMsg() {
        if (!isFinishing()) {
            Toast.makeText(this, getString(R.string.msg_webservice_failure), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when CM reports a connection. Otherwise it shows the no-internet toast (skipped
     * if finishing) and returns false, so callers such as logOut can return early.
     */
    public boolean checkInternetOption() {
        if (CM.isInternetAvailable(this)) {
            return true;
        }
        if (!isFinishing()) {
            Toast.makeText(this, getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
