/*
 * Shows a titleless progress dialog built from a fixed layout over a transparent window, with
 * cancelability chosen by the caller.
 */
package com.galtevo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.galtevo.R;

public class KcsBottomProgressDialog extends Dialog {
    public KcsBottomProgressDialog(Context context,String Message, boolean isCancelable) {
        super(context);
        // Must run before setContentView, because Android rejects feature requests once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.kcs_bottom_progress_dialog);
        setCancelable(isCancelable);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
