/*
 * Reads the task from the intent, fills the text views and the toolbar title, then loads the photo
 * with Glide while a progress view spins. Both Glide callbacks hide the progress view and return
 * false, so Glide still applies the loaded image or the error drawable itself. With no image URL
 * the progress view is hidden at once.
 */
package com.galtevo.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.databinding.ActivityMyTaskDetailBinding;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.utils.CV;

/**
 * Shows one task, handed over as Gson JSON in CV.INTENT_MY_TASK_DETAIL, with its photo.
 */
public class MyTaskDetailActivity extends ActivityParent {

    ActivityMyTaskDetailBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_task_detail);
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without the extra the screen keeps the layout's own text, and the progress view stays
        // visible.
        if (getIntent().hasExtra(CV.INTENT_MY_TASK_DETAIL)) {
            SetData(new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_MY_TASK_DETAIL), MyTaskLocalModel.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void SetData(MyTaskLocalModel model) {
        // An empty or null name falls back to the fixed title.
        getSupportActionBar().setTitle(!TextUtils.isEmpty(model.getTaskName()) ? model.getTaskName() : "My Task Detail");
        mBinding.mtdetailTxtTaskName.setText(model.getTaskName());
        mBinding.mtdeatilTxtTaskDesc.setText(model.getTaskDesc());
        mBinding.mtdetailTxtClientName.setText(model.getClientName());
        mBinding.mtdetailTxtClientRemark.setText(model.getClientRemark());
        mBinding.mtdeatilTxtStatus.setText(model.getTaskStatus());

        String mediaUrl = model.getImageUrl();
        if (!TextUtils.isEmpty(mediaUrl)) {
            // The same drawable serves as the placeholder while loading and as the image on error.
            Glide.with(this).load(mediaUrl).error(R.drawable.khushilogo).placeholder(R.drawable.khushilogo).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    mBinding.progress.setVisibility(View.GONE);
                    // Returning false lets Glide go on to set the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    mBinding.progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(mBinding.mytaskIv);
        } else {
            mBinding.progress.setVisibility(View.GONE);
        }
    }
}
