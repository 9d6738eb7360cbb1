/*
 * Shows one DSR entry, passed in as JSON under CV.INTENT_DSR_DETAIL, for reading only. Text fields
 * are copied to the layout, with empty values shown blank, and the follow-up date is reformatted
 * for display. When an image URL is present it loads with a logo as placeholder and error image,
 * and a progress bar stays visible until the load succeeds or fails.
 */
package com.galtevo.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.databinding.ActivityMyDsrDetailBinding;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

public class MyDsrDetailActivity extends AppCompatActivity {

    ActivityMyDsrDetailBinding mBinding;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_my_dsr_detail);
        mActivity=this;
        init();
    }

    private void init() {
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without the extra no fields are filled and the layout defaults stay.
        if (getIntent().hasExtra(CV.INTENT_DSR_DETAIL))
        {
            MyDSRLocalModel myDsrModel=new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_DSR_DETAIL),MyDSRLocalModel.class);
            SetData(myDsrModel);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();

        // The toolbar up arrow acts as back; other items go to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void SetData(MyDSRLocalModel model)
    {
        // The title falls back to a fixed label when the company name is empty, while the body
        // fields fall back to empty text.
        getSupportActionBar().setTitle(!TextUtils.isEmpty(model.getCompanyName())?model.getCompanyName():"My DSR Detail");
        mBinding.mdsrdetailTxtCompanyName.setText(!TextUtils.isEmpty(model.getCompanyName())?model.getCompanyName():"");
        mBinding.mdsrdetailTxtContactPerson.setText(!TextUtils.isEmpty(model.getContactPerson())?model.getContactPerson():"");
        mBinding.mdsrdetailTxtDesignation.setText(!TextUtils.isEmpty(model.getDesignation())?model.getDesignation():"");
        mBinding.mdsrdetailTxtEmail.setText(!TextUtils.isEmpty(model.getEmailId())?model.getEmailId():"");
        mBinding.mdsrdetailTxtContactNo.setText(!TextUtils.isEmpty(model.getContactNumber())?model.getContactNumber():"");
        mBinding.mdsrdetailTxtRemarks.setText(!TextUtils.isEmpty(model.getRemark())?model.getRemark():"");
        mBinding.mdsrdetailTxtCloseDealamt.setText(!TextUtils.isEmpty(model.getCloseDealAmount())?model.getCloseDealAmount():"");
        mBinding.mdsrdetailTxtConcers.setText(!TextUtils.isEmpty(model.getConcerns())?model.getConcerns():"");

        // An empty value or the all-zero timestamp leaves the field blank. Any other value goes to
        // CM.converDateFormate with the input pattern yyyy-MM-dd HH:mm:ss and the display pattern
        // dd MMM yyyy | hh:mm aaa.
        String strPlanDate="";
        if(!TextUtils.isEmpty(model.getNextPlanOrFollowupDate()) && !model.getNextPlanOrFollowupDate().equals("0000-00-00 00:00:00"))
        {
            strPlanDate=CM.converDateFormate("yyyy-MM-dd HH:mm:ss","dd MMM yyyy | hh:mm aaa",model.getNextPlanOrFollowupDate());
        }
        mBinding.mdsrdetailTxtNextPlan.setText(strPlanDate);

        mBinding.mdsrdetailTxtDsrStatus.setText(!TextUtils.isEmpty(model.getStatus())?model.getStatus():"");

        String mediaUrl=model.getImageUrl();
        if(!TextUtils.isEmpty(mediaUrl))
        {
            // Both listener callbacks hide the progress bar and return false, so Glide still
            // places the loaded image or the logo error image.
            Glide.with(this).load(mediaUrl).error(R.drawable.khushilogo).placeholder(R.drawable.khushilogo).listener(new RequestListener<String , GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    mBinding.progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    mBinding.progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(mBinding.mydsrIv);
        }
        else {
            // With no image URL nothing loads, so the progress bar is hidden here rather than by a
            // callback.
            mBinding.progress.setVisibility(View.GONE);
        }
    }
}
