/*
 * Shows a single notification whose data arrives as JSON in the launching intent. init parses that
 * JSON with Gson into a NotificationLocalModel and hands it to the data-binding layout. The
 * toolbar's up arrow is routed through onBackPressed.
 */
package com.galtevo.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.databinding.ActivityNotificationDetailBinding;
import com.galtevo.model.NotificationLocalModel;
import com.galtevo.utils.CV;

public class NotificationDetailActivity extends ActivityParent {
    Activity mActivity;
    ActivityNotificationDetailBinding mBinding;
    NotificationLocalModel notificationEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // The binding comes from this second inflation of the same layout, which replaces the view
        // set on the previous line.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);
        mActivity = this;
        init();
    }


    private void init() {
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.str_notification_detail);
        // Without the extra, notificationEntry stays null and the layout is bound to a null
        // notification.
        if (getIntent().hasExtra(CV.INTENT_NOTIFICATION_DETAIL)) {
            notificationEntry = new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_NOTIFICATION_DETAIL), NotificationLocalModel.class);
        }
        // Lets the detail text view scroll its own content rather than needing an enclosing scroll
        // container.
        mBinding.notiDetailTxtDetail.setMovementMethod(new ScrollingMovementMethod());
        mBinding.setNotification(notificationEntry);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
