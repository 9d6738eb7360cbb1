/*
 * Shows one media monitor entry passed in as JSON under CV.INTENT_MM_DETAIL. Text fields go
 * straight to the layout, and the media is shown according to its mime type. Images, given as a
 * comma-separated URL list, fill a pager whose dot indicators follow the selected page. Video
 * shows its thumbnail, and audio loads the media URL behind an audio placeholder. Tapping the main
 * image view opens video or audio in an external player: synced entries use a plain URI, and local
 * files not yet synced use a FileProvider URI.
 */
package com.galtevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.adapter.AdptMMDetail;
import com.galtevo.databinding.ActivityMediaMonitorDetailBinding;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.utils.CV;

import java.io.File;

public class MediaMonitorDetailActivity extends ActivityParent {

    ActivityMediaMonitorDetailBinding mBinding;

    /**
     * One dot per image URL, built in setupPagerIndicatorDots and indexed by page position in
     * onPageSelected. It stays null for video and audio entries.
     */
    ImageView[] ivArrayDotsPager;
    Activity mActivity;
    AdptMMDetail mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_media_monitor_detail);
        mActivity=this;
        init();

    }

    private void init() {

        setSupportActionBar(mBinding.appToolbar.toolbar);
        // Enables the toolbar's up arrow, which onOptionsItemSelected routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without the extra nothing is filled in and the screen keeps its layout defaults.
        if (getIntent().hasExtra(CV.INTENT_MM_DETAIL))
        {
            MediaMonitorLocalModel mediaMonitorModel=new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_MM_DETAIL),MediaMonitorLocalModel.class);
            SetData(mediaMonitorModel);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();

        // The toolbar up arrow behaves like the back key; every other item goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void SetData(MediaMonitorLocalModel model)
    {
        // Each empty or null field shows as empty text, while the title falls back to a fixed
        // label when the client name is empty.
        getSupportActionBar().setTitle(!TextUtils.isEmpty(model.getClientName())?model.getClientName():"Media Monitor Detail");
        mBinding.mmdTxtClientName.setText(!TextUtils.isEmpty(model.getClientName())?model.getClientName():"");
        mBinding.mmdTxtPropertyName.setText(!TextUtils.isEmpty(model.getPropertyName())?model.getPropertyName():"");
        mBinding.mmdTxtIdentification.setText(!TextUtils.isEmpty(model.getIdentification())?model.getIdentification():"");
        mBinding.mmdTxtArea.setText(!TextUtils.isEmpty(model.getArea())?model.getArea():"");
        mBinding.mmdTxtCity.setText(!TextUtils.isEmpty(model.getCity())?model.getCity():"");
        mBinding.mmdTxtRemarks.setText(!TextUtils.isEmpty(model.getRemarks())?model.getRemarks():"");

        final String mediaUrl=model.getMedia_url();
        final String mimeType=model.getMediaMimeType();
        // These are final because the click listener below reads them after SetData has returned.
        final int isSync=model.getIs_sync();

        // An empty media URL skips all media setup, but the tap listener below is still attached.
        if(!TextUtils.isEmpty(mediaUrl)){
            // Mime types are matched case-insensitively against a short name and one full type
            // each, so "IMAGE" and "image/jpg" both take the image branch. Any other type leaves
            // the media views untouched.
            if(mimeType.equalsIgnoreCase("image") || mimeType.equalsIgnoreCase("image/jpg"))
            {
                mBinding.mmdPlayIv.setVisibility(View.GONE);
                mBinding.videoAudioLayout.setVisibility(View.GONE);
                mBinding.mediaMonitorViewpager.setVisibility(View.VISIBLE);
                // Splitting on commas turns "a.jpg,b.jpg" into two pages and two dots. The dots
                // are built before the adapter is set, so onPageSelected can index them.
                final String[] splitMedia= mediaUrl.split(",");
                setupPagerIndicatorDots(splitMedia);
                mAdapter = new AdptMMDetail(mActivity,splitMedia);
                mBinding.imageViewpagerLayout.setAdapter(mAdapter);
                mBinding.imageViewpagerLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Every dot is reset before the selected position is marked, so exactly
                        // one dot is highlighted at a time.
                        for (int i = 0; i < splitMedia.length; i++) {
                            ivArrayDotsPager[i].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.unselected_dots));
                        }

                        ivArrayDotsPager[position].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selected_dots));
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
            else if(mimeType.equalsIgnoreCase("video") || mimeType.equalsIgnoreCase("video/3gp"))
            {
                String ThumbnailUrl=model.getThumbnail_url();

                mBinding.mmdPlayIv.setVisibility(View.VISIBLE);
                mBinding.videoAudioLayout.setVisibility(View.VISIBLE);
                mBinding.mediaMonitorViewpager.setVisibility(View.GONE);

                // The thumbnail loads into the main image view with the play icon as its error
                // image. Both callbacks hide the progress bar and return false, so Glide still
                // sets the loaded or error image.
                Glide.with(this).load(ThumbnailUrl).error(R.drawable.play_icon).listener(new RequestListener<String , GlideDrawable>() {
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
                }).into(mBinding.mmdIv);
            }
            else if(mimeType.equalsIgnoreCase("audio") || mimeType.equalsIgnoreCase("audio/amr"))
            {
                // Audio waits on no callback, so the progress bar is hidden at once. The media URL
                // itself is loaded with the audio image as placeholder.
                mBinding.progress.setVisibility(View.GONE);
                mBinding.mmdPlayIv.setVisibility(View.GONE);
                mBinding.videoAudioLayout.setVisibility(View.VISIBLE);
                mBinding.mediaMonitorViewpager.setVisibility(View.GONE);

                Glide.with(mActivity).load(mediaUrl).placeholder(R.drawable.audio_done).into(mBinding.mmdIv);

            }
        }

        mBinding.mmdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only video and audio entries react to taps here; image entries are browsed
                // through the pager instead.
                if(mimeType.equalsIgnoreCase("video") || mimeType.equalsIgnoreCase("video/3gp"))
                {
                    videoplay(mediaUrl,isSync);
                }
                else if(mimeType.equalsIgnoreCase("audio") || mimeType.equalsIgnoreCase("audio/amr"))
                {
                    Audioplay(mediaUrl,isSync);
                }
            }
        });
    }

    private void setupPagerIndicatorDots(String[] mediaUrl) {

        // Each URL gets a dot with 5-pixel side margins, added to mmPagerIndicator, and the
        // indicator is brought to the front so it sits above its siblings.
        ivArrayDotsPager = new ImageView[mediaUrl.length];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.unselected_dots);
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tapped dot only has its alpha set to fully opaque; the page does not
                    // change.
                    view.setAlpha(1f);
                }
            });
            mBinding.mmPagerIndicator.addView(ivArrayDotsPager[i]);
            mBinding.mmPagerIndicator.bringToFront();
        }
        // The first dot starts selected, matching the pager's initial page.
        ivArrayDotsPager[0].setImageResource(R.drawable.selected_dots);
    }

    public void videoplay(String mediaUrl,int isSync){

        try {

            // The intent targets any video viewer, and the read grant lets it open the content
            // URI. If no app handles it, or the file lies outside the provider's configured paths,
            // the catch shows a short toast.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Media not yet synced is a local file and is shared through the FileProvider
            intent.setDataAndType(isSync!=0 ? Uri.parse(mediaUrl) : FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mediaUrl)), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
        catch(Exception e){

            Toast.makeText(mActivity, "Sorry, Can't play", Toast.LENGTH_SHORT).show();
        }

    }

    public void Audioplay(String mediaUrl,int isSync){

        try {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);

            // Media not yet synced is a local file and is shared through the FileProvider
            if(isSync!=0)
            {
                intent.setDataAndType(Uri.parse(mediaUrl), "audio/*");
            }
            else {
                File file = new File(mediaUrl);
                Uri audioUri = FileProvider.getUriForFile(mActivity,
                        "com.galtevo.provider",
                        file);
                intent.setDataAndType(audioUri, "audio/*");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
        catch(Exception e){

            Toast.makeText(mActivity, "Sorry, Can't play", Toast.LENGTH_SHORT).show();
        }

    }
}
