/*
 * Collects one entry (client, property, identification, area, city and remarks) plus a single kind
 * of attachment: up to five cropped photos, one recorded audio clip, or one captured video. Each
 * media button first checks whether another kind is already attached and offers to clear it, then
 * asks for runtime permissions, then launches capture; results return through onActivityResult, or
 * through the recorder dialog for audio. Submitting requires the two mandatory fields, at least
 * one attachment, location permission and GPS switched on. It then builds a MediaMonitorLocalModel
 * from the fields and the media paths, passes it to MediaMonitorHelper.setData and finishes with
 * RESULT_OK. SyncHelperService is bound in init and unbound in onDestroy.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galtevo.R;
import com.galtevo.callback.OnDialogListener;
import com.galtevo.callback.OnPermissionGrantChecking;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.databinding.ActivityMediaMonitorAddBinding;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.services.SyncHelperService;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorHelper;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSetEntry;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSyncRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.ImageLoadingUtils;
import com.galtevo.utils.KcsFlowLayout;
import com.galtevo.utils.KcsImageView;
import com.galtevo.utils.KcsLog;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One onClick handles all four buttons by comparing the clicked view with the binding's views, so
 * any new button needs its own branch there.
 */
public class MediaMonitorAddActivity extends ActivityParent implements View.OnClickListener {

    /**
     * Media type given to the text part built by createPartFromString.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    Activity mActivity;
    ActivityMediaMonitorAddBinding mBinding;
    /**
     * Set only when the activity was started with CV.INTENT_MM_DETAIL, otherwise null; copied
     * unchanged into the model that SetMediaMonitorWebServiceCall saves.
     */
    String mAutoId;
    /**
     * Toggle flags for the recorder dialog buttons: true means the next tap starts, false means it
     * stops. They are fields, so their values carry over when the dialog is reopened.
     */
    boolean mStartRecording = true, mStartPlaying = true;
    /**
     * Kept as a field so the Done button inside the dialog can dismiss the dialog that contains
     * it.
     */
    AlertDialog alertDialog = null;
    MediaMonitorHelper mMediaMonitorHelper;
    /**
     * Filled once by SetAutoCompleteData with one element per stored row, where a repeated value
     * is added as "" instead.
     */
    ArrayList<String> mListClientName = new ArrayList<>();
    ArrayList<String> mListPropertyName = new ArrayList<>();
    ArrayList<String> mListIdentification = new ArrayList<>();
    ArrayList<String> mListArea = new ArrayList<>();
    ArrayList<String> mListCity = new ArrayList<>();
    ArrayList<String> mListRemark = new ArrayList<>();
    /**
     * Single-element label arrays built in init; isValid passes strClientName and strPropertyName
     * to CM.ValidationTextInput, each paired with its own field.
     */
    String[] strClientName;
    String[] strPropertyName;
    String[] strIdentification;
    String[] strArea;
    String[] strCity;
    String[] strRemarks;
    /**
     * Camera output file. It is set just before the camera launches, read again after the crop,
     * and reset to "" once the tile is added; a value of "" rather than null is what the audio
     * button's check relies on.
     */
    private String mCaptureImagePath = null;
    /**
     * A non-empty value means an audio clip is attached; it comes from the recorder or from a
     * returned URI.
     */
    private String mRecordAudioPath = null;
    /**
     * A non-empty value means a video is attached; it is also set when a prefilled URL looks like
     * a video.
     */
    private String mVideoPath = null;
    /**
     * Path of the saved video frame; it becomes the thumbnail_url on save when present.
     */
    private String mVideoThumbnail = null;
    /**
     * Set to 1 after an image tile, 2 after audio and 3 after video.
     */
    private int mediaType = 0; // For latest image,VIDEO,AUDIO
    private MediaPlayer mPlayer = null;
    /**
     * Pixel size of the video frame Glide decodes for the thumbnail, 90 by 90.
     */
    private int heightDottedBox = 90;
    private int widthDottexBox = 90;
    String mImagePath = "";

    private MediaRecorder mRecorder = null;
    /**
     * Request code for the location settings screen. onActivityResult checks it only when the
     * result is not RESULT_OK.
     */
    int GPS_REQUEST_CODE = 199;
    //CUSTOM PERMISSION
    public String[] strPermissoinList = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Parallel to strPermissoinList by index: entry 0 describes CAMERA, entry 1 RECORD_AUDIO, and
     * so on.
     */
    public String[] strPermissionMessage = {"Camera", "Record Audio", "Store Data in Sdcard", "Access fine location", "Access Coarse location"};

    /**
     * These codes must stay distinct from each other and from Crop.REQUEST_CROP, because
     * onActivityResult and onRequestPermissionsResult dispatch on them.
     */
    private final int REQUEST_VIDEO_CAPTURE = 1111;
    private final int REQUEST_IMAGE_CAPTURE = 1112;
    private final int REQUEST_AUDIO_RECORD = 1113;
    private final int REQ_CODE_ASK_PERM_CAMERA = 1115;
    private final int REQ_CODE_ASK_PERM_RECORD = 1117;
    private final int REQ_CODE_ASK_PERM_VIDEO = 1118;
    private final int REQ_CODE_ASK_PERM_LOCATION = 1119;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because init reads its views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_monitor_add);
        mActivity = this;
        init();
    }

    /**
     * Order matters here: prefill from the extra first, then attach the suggestion adapters and
     * the listeners, and bind the service last.
     */
    private void init() {
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.str_add_mediamonitor);

        if (getIntent().hasExtra(CV.INTENT_MM_DETAIL)) {
            // The extra holds the entry as JSON and is parsed back into a MediaMonitorLocalModel
            // with Gson.
            MediaMonitorLocalModel mediaMonitorModel = new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_MM_DETAIL), MediaMonitorLocalModel.class);
            SetData(mediaMonitorModel);
        }
        SetAutoCompleteData();

        mBinding.mediaMonitorImgCamera.setOnClickListener(this);
        mBinding.mediaMonitorImgAudio.setOnClickListener(this);

        mBinding.mediaMonitorImgVideo.setOnClickListener(this);
        mBinding.addmediaSubmitButton.setOnClickListener(this);

        strClientName = new String[]{mActivity.getString(R.string.addmedia_client_name)};
        strPropertyName = new String[]{mActivity.getString(R.string.addmedia_property_name)};
        strIdentification = new String[]{mActivity.getString(R.string.addmedia_identification)};
        strArea = new String[]{mActivity.getString(R.string.addmedia_area)};
        strCity = new String[]{mActivity.getString(R.string.addmedia_city)};
        strRemarks = new String[]{mActivity.getString(R.string.addmedia_remarks)};

        Intent mServiceIntent = new Intent(this, SyncHelperService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. mConnection receives the
        // binder asynchronously, and this binding must be undone in onDestroy.
        bindService(mServiceIntent, mConnection, BIND_AUTO_CREATE);
    }

    /**
     * Fills the fields from a stored entry and rebuilds its media. The kind is picked by substring
     * tests in a fixed order: image extensions first, then 3gp/mp4, then amr. For example,
     * "/a/p1.jpg,/a/p2.png" gives two image tiles, while "/a/clip.mp4" only sets mVideoPath and
     * loads into the video button.
     */
    private void SetData(MediaMonitorLocalModel model) {
        if (model != null) {
            mAutoId = model.getAutoId();
            // Empty or null values become "", so the fields never show "null".
            mBinding.clientnameEdt.setText(!TextUtils.isEmpty(model.getClientName()) ? model.getClientName() : "");
            mBinding.propertynameEdt.setText(!TextUtils.isEmpty(model.getPropertyName()) ? model.getPropertyName() : "");
            mBinding.identificationEdt.setText(!TextUtils.isEmpty(model.getIdentification()) ? model.getIdentification() : "");
            mBinding.areaEdt.setText(!TextUtils.isEmpty(model.getArea()) ? model.getArea() : "");
            mBinding.cityEdt.setText(!TextUtils.isEmpty(model.getCity()) ? model.getCity() : "");

            mBinding.remarksEdt.setText(!TextUtils.isEmpty(model.getRemarks()) ? model.getRemarks() : "");
            String mediaURL = model.getMedia_url();
            if (!TextUtils.isEmpty(mediaURL)) {
                if (mediaURL.contains("jpeg") || mediaURL.contains("jpg") || mediaURL.contains("png")) {
                    // Clears any tiles first, so a prefill never adds to existing images.
                    mBinding.captureLnrImageContainer.removeAllViews();

                    String[] imageUrl;
                    // A comma-separated URL, as written by SetMediaMonitorWebServiceCall, is split
                    // back into one tile per path.
                    if (mediaURL.contains(",")) {
                        imageUrl = mediaURL.split(",");
                    } else {
                        imageUrl = new String[]{mediaURL};
                    }
                    for (String mediaUrl : imageUrl) {

                        // Each tile is a row_pod_image layout. The path stored in
                        // KcsImageView.imgPath is what gets joined back into media_url on save.
                        LinearLayout v = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_pod_image, null);

                        KcsImageView imgPod = (KcsImageView) v.findViewById(R.id.rowPod_imgAttachPod);
                        imgPod.imgPath = mediaUrl;
                        // Ids count up from 1 in the order tiles are added; removing a tile does
                        // not renumber the others.
                        v.setId(mBinding.captureLnrImageContainer.getChildCount() + 1);
                        // Tapping a tile asks for confirmation and then removes it. This lowers
                        // the child count that the five-image cap and the submit check both read.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                String msg = getResources().getString(R.string.msg_confirm_remove_img);
                                CM.showPopupDialogYesNo(mActivity, msg, new OnDialogListener() {
                                    @Override
                                    public void onOkClick() {
                                        mImagePath = "";
                                        mBinding.captureLnrImageContainer.removeView(v);
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                            }
                        });

                        Glide.with(mActivity).load(mediaUrl).centerCrop().
                                placeholder(R.drawable.addimage).crossFade().into(imgPod);

                        int TAG_MARGIN = (int) getResources().getDimension(R.dimen.margin_10dp);
                        KcsFlowLayout.LayoutParams paramsTag = new KcsFlowLayout.LayoutParams
                                (KcsFlowLayout.LayoutParams.WRAP_CONTENT, KcsFlowLayout.LayoutParams.WRAP_CONTENT);
                        // Only a left margin, so tiles in the flow layout are spaced horizontally.
                        paramsTag.setMargins(TAG_MARGIN, 0, 0, 0);
                        mBinding.captureLnrImageContainer.addView(v, paramsTag);
                    }
                    // Leaves the same state as a fresh capture: paths reset to "" and mediaType
                    // set to 1.
                    mCaptureImagePath = "";
                    mImagePath = "";
                    mediaType = 1;
                } else if (mediaURL.contains("3gp") || mediaURL.contains("mp4")) {
                    mVideoPath = mediaURL;
                    Glide.with(mActivity).load(mediaURL).centerCrop().placeholder(R.drawable.addvideo).crossFade().into(mBinding.mediaMonitorImgVideo);
                } else if (mediaURL.contains("amr")) {
                    mRecordAudioPath = mediaURL;
                    Glide.with(mActivity).load(mediaURL).centerCrop().placeholder(R.drawable.addaudio).crossFade().into(mBinding.mediaMonitorImgAudio);
                }

            }
        }
    }

    /**
     * Builds the suggestion lists from the stored rows. Example: client names A, B, A give the
     * list [A, B, ""], because the repeat is added as an empty string and every row still adds one
     * element. With no rows, no adapters are set and the fields have no suggestions.
     */
    private void SetAutoCompleteData() {
        ArrayList<MediaMonitorLocalModel> listData = new Tbl_MediaMonitorEntries(mActivity).SelectListPerString();
        if (listData != null && listData.size() > 0) {
            for (MediaMonitorLocalModel model : listData) {
                mListClientName.add(mListClientName.contains(model.getClientName()) ? "" : model.getClientName());
                mListPropertyName.add(mListPropertyName.contains(model.getPropertyName()) ? "" : model.getPropertyName());
                mListIdentification.add(mListIdentification.contains(model.getIdentification()) ? "" : model.getIdentification());
                mListArea.add(mListArea.contains(model.getArea()) ? "" : model.getArea());
                mListCity.add(mListCity.contains(model.getCity()) ? "" : model.getCity());
                mListRemark.add(mListRemark.contains(model.getRemarks()) ? "" : model.getRemarks());
            }

            if (mListClientName != null && mListClientName.size() > 0) {
                // select_dialog_item is the platform's plain text row used for each suggestion.
                ArrayAdapter<String> adapterClientName = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListClientName);
                mBinding.clientnameEdt.setThreshold(1);//will start working from first character
                mBinding.clientnameEdt.setAdapter(adapterClientName);
            }
            if (mListPropertyName != null && mListPropertyName.size() > 0) {
                ArrayAdapter<String> adapterPropertyName = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListPropertyName);
                mBinding.propertynameEdt.setThreshold(1);//will start working from first character
                mBinding.propertynameEdt.setAdapter(adapterPropertyName);
            }
            if (mListIdentification != null && mListIdentification.size() > 0) {
                ArrayAdapter<String> adapterIdentification = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListIdentification);
                mBinding.identificationEdt.setThreshold(1);//will start working from first character
                mBinding.identificationEdt.setAdapter(adapterIdentification);
            }
            if (mListArea != null && mListArea.size() > 0) {
                ArrayAdapter<String> adapterArea = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListArea);
                mBinding.areaEdt.setThreshold(1);//will start working from first character
                mBinding.areaEdt.setAdapter(adapterArea);
            }
            if (mListCity != null && mListCity.size() > 0) {
                ArrayAdapter<String> adapterCity = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListCity);
                mBinding.cityEdt.setThreshold(1);//will start working from first character
                mBinding.cityEdt.setAdapter(adapterCity);
            }
            if (mListRemark != null && mListRemark.size() > 0) {
                ArrayAdapter<String> adapterRemark = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, mListRemark);
                mBinding.remarksEdt.setThreshold(1);//will start working from first character
                mBinding.remarksEdt.setAdapter(adapterRemark);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back and then hides the keyboard; other items go to the parent
        // class.
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            HideYourSoftKeyboard();
            handled = true;
        } else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    /**
     * hideSoftInputFromWindow needs the token of a window, so it uses the focused view's; when
     * nothing has focus there is no keyboard to hide.
     */
    private void HideYourSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = mActivity.getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Only one kind of media may be attached. Each media branch asks to clear the other kinds,
     * then requests permissions, and launches capture only from the granted callback or from the
     * later permission result.
     */
    @Override
    public void onClick(View view) {
        if (view == mBinding.mediaMonitorImgCamera) {
            // Camera branch: an existing audio or video path triggers the replace prompt.
            if ((mRecordAudioPath != null && !TextUtils.isEmpty(mRecordAudioPath)) || (mVideoPath != null && !TextUtils.isEmpty(mVideoPath))) {
                // The label depends only on whether mRecordAudioPath is null: null gives "video",
                // any other value gives "audio".
                String mediaName = (mRecordAudioPath == null && TextUtils.isEmpty(mRecordAudioPath)) ? "video" : "audio";
                CM.showPopupDialogYesNo(mActivity, "Are you sure you want to remove " + mediaName + " and want to send other media", new OnDialogListener() {
                    @Override
                    public void onOkClick() {
                        // On confirmation all three paths are cleared and the three buttons get
                        // their default icons before permission is asked.
                        mCaptureImagePath = null;
                        mRecordAudioPath = null;
                        mVideoPath = null;
                        mBinding.mediaMonitorImgCamera.setImageResource(R.drawable.addimage);
                        mBinding.mediaMonitorImgAudio.setImageResource(R.drawable.addaudio);
                        mBinding.mediaMonitorImgVideo.setImageResource(R.drawable.addvideo);

                        // REQ_CODE_ASK_PERM_CAMERA routes a later system answer to
                        // openCaptureOrVideoOption(true), which also ends in captureImage.
                        CM.applyMarshmallowPermission(MediaMonitorAddActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new String[]{"Write sdcard", "Access Camera"},
                                REQ_CODE_ASK_PERM_CAMERA, new OnPermissionGrantChecking() {
                                    @Override
                                    public void onPermssionAlreadyGranted() {
                                        captureImage();
                                    }
                                });

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new String[]{"Write sdcard", "Access Camera"},
                        REQ_CODE_ASK_PERM_CAMERA, new OnPermissionGrantChecking() {
                            @Override
                            public void onPermssionAlreadyGranted() {
                                // The five-image cap: at 5 tiles or more, a toast is shown instead
                                // of opening the camera.
                                if (mBinding.captureLnrImageContainer.getChildCount() >= 5) {
                                    String msg = getResources().getString(R.string.msg_validate_morethanfiveimg);
                                    Toast.makeText(mActivity, msg,
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    captureImage();
                                }

                            }
                        });
            }
        } else if (view == mBinding.mediaMonitorImgAudio) {
            // Audio branch: a video path, or a non-null mCaptureImagePath with at least one tile,
            // triggers the prompt. mCaptureImagePath is "" rather than null after a capture or
            // prefill, so existing tiles count.
            if ((mVideoPath != null && !TextUtils.isEmpty(mVideoPath)) || (mCaptureImagePath != null && mBinding.captureLnrImageContainer.getChildCount() > 0)) {
                // A null mVideoPath gives the label "image", any other value "video".
                String mediaName = (mVideoPath == null && TextUtils.isEmpty(mVideoPath)) ? "image" : "video";
                CM.showPopupDialogYesNo(mActivity, "Are you sure you want to remove " + mediaName + " and want to send other media", new OnDialogListener() {
                    @Override
                    public void onOkClick() {
                        mCaptureImagePath = null;
                        mRecordAudioPath = null;
                        mVideoPath = null;
                        // Unlike the camera branch, this branch also removes every image tile.
                        mBinding.captureLnrImageContainer.removeAllViews();
                        mBinding.mediaMonitorImgCamera.setImageResource(R.drawable.addimage);
                        mBinding.mediaMonitorImgAudio.setImageResource(R.drawable.addaudio);
                        mBinding.mediaMonitorImgVideo.setImageResource(R.drawable.addvideo);

                        CM.applyMarshmallowPermission(MediaMonitorAddActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                                new String[]{"Write sdcard", "Record Audio"},
                                REQ_CODE_ASK_PERM_RECORD, new OnPermissionGrantChecking() {
                                    @Override
                                    public void onPermssionAlreadyGranted() {
                                        // The recorder dialog takes over from here; audio is not
                                        // captured by another activity.
                                        openDialog();
                                    }
                                });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        new String[]{"Write sdcard", "Record Audio"},
                        REQ_CODE_ASK_PERM_RECORD, new OnPermissionGrantChecking() {
                            @Override
                            public void onPermssionAlreadyGranted() {
                                openDialog();
                            }
                        });
            }
        } else if (view == mBinding.mediaMonitorImgVideo) {
            // Video branch: any image tile or a non-empty audio path triggers the prompt; when
            // tiles exist the label is "image".
            if ((mBinding.captureLnrImageContainer.getChildCount() > 0 || (mRecordAudioPath != null && !TextUtils.isEmpty(mRecordAudioPath)))) {
                String mediaName = mBinding.captureLnrImageContainer.getChildCount() > 0 ? "image" : "audio";
                CM.showPopupDialogYesNo(mActivity, "Are you sure you want to remove " + mediaName + " and want to send other media", new OnDialogListener() {
                    @Override
                    public void onOkClick() {
                        mCaptureImagePath = null;
                        mRecordAudioPath = null;
                        mVideoPath = null;
                        mBinding.captureLnrImageContainer.removeAllViews();
                        mBinding.mediaMonitorImgCamera.setImageResource(R.drawable.addimage);
                        mBinding.mediaMonitorImgAudio.setImageResource(R.drawable.addaudio);
                        mBinding.mediaMonitorImgVideo.setImageResource(R.drawable.addvideo);

                        // Video uses the camera permission pair but its own request code, so the
                        // permission result calls videoCapture rather than captureImage.
                        CM.applyMarshmallowPermission(MediaMonitorAddActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                new String[]{"Write sdcard", "Access Camera"},
                                REQ_CODE_ASK_PERM_VIDEO, new OnPermissionGrantChecking() {
                                    @Override
                                    public void onPermssionAlreadyGranted() {
                                        videoCapture();
                                    }
                                });

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            } else {
                CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        new String[]{"Write sdcard", "Access Camera"},
                        REQ_CODE_ASK_PERM_VIDEO, new OnPermissionGrantChecking() {
                            @Override
                            public void onPermssionAlreadyGranted() {
                                videoCapture();
                            }
                        });
            }
        } else if (view == mBinding.addmediaSubmitButton) {
            // Submit: the two mandatory fields must pass, then at least one tile, an audio path or
            // a video path must exist.
            if (isValid()) {
                if (mBinding.captureLnrImageContainer.getChildCount() == 0 && TextUtils.isEmpty(mRecordAudioPath) && TextUtils.isEmpty(mVideoPath)) {
                    Toast.makeText(this, "Kindly select attachment", Toast.LENGTH_SHORT).show();
                } else {
                    // Location permission is needed before saving. The granted path and the later
                    // permission result both continue in checkGPSandWebCall.
                    CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            new String[]{"Access fine location", "Access Coarse location"},
                            REQ_CODE_ASK_PERM_LOCATION, new OnPermissionGrantChecking() {
                                @Override
                                public void onPermssionAlreadyGranted() {
                                    checkGPSandWebCall();
                                }
                            });
                }
            }
        }
    }

    /**
     * Saves only when GPS is on. Otherwise the dialog's button opens location settings for a
     * result, and onActivityResult checks again on return.
     */
    private void checkGPSandWebCall() {
        boolean checkGps = CM.CheckGpsIsOn(mActivity);
        if (!checkGps) {
            CM.showMessageOKForGPS(mActivity, "", getString(R.string.turn_on_gps), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The return from settings comes back under GPS_REQUEST_CODE. There it keeps
                    // reopening settings until GPS is on, then saves.
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
        } else {
            SetMediaMonitorWebServiceCall();
        }
    }

    /**
     * Builds the local entry from the form and the attached media, hands it to a new
     * MediaMonitorHelper and closes the screen. No network call is made in this method.
     */
    private void SetMediaMonitorWebServiceCall() {
        String mobile = (String) CM.getSp(this, CV.SP_USER_MOBILE_NO, "");
        String memberID = (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
        String tokenID = (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");

        // Coordinates are read as strings with "" as the fallback argument and stored unchanged in
        // the model.
        String spLat = (String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LAT, "");
        String spLng = (String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LNG, "");

        MediaMonitorLocalModel mModel = new MediaMonitorLocalModel();
        mModel.setAutoId(mAutoId);
        mModel.setUser_id(memberID);
        // Client, property, identification and area are trimmed; city and remarks are stored as
        // typed.
        mModel.setClientName(mBinding.clientnameEdt.getText().toString().trim());
        mModel.setPropertyName(mBinding.propertynameEdt.getText().toString().trim());
        mModel.setIdentification(mBinding.identificationEdt.getText().toString().trim());
        mModel.setArea(mBinding.areaEdt.getText().toString().trim());
        mModel.setCity(mBinding.cityEdt.getText().toString());
        mModel.setRemarks(mBinding.remarksEdt.getText().toString());
        mModel.setLat(spLat);
        mModel.setLongitude(spLng);
        mModel.setStatus("Pending");
        // Uses a 24-hour timestamp pattern with seconds.
        mModel.setDate(CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));


        // Uses the saved video frame when there is one; otherwise it uses the path of an empty
        // cache file, so thumbnail_url is never left unset.
        if (mVideoThumbnail != null && !TextUtils.isEmpty(mVideoThumbnail))
            mModel.setThumbnail_url(mVideoThumbnail);
        else
            mModel.setThumbnail_url(createEmptyFile().getAbsolutePath());

        // Precedence is tiles, then audio, then video. Image paths are joined with commas in tile
        // order: tiles p1, p2 and p3 give "p1,p2,p3", which SetData splits back apart.
        if (mBinding.captureLnrImageContainer.getChildCount() > 0) {
            mModel.setMediaMimeType("image/jpg");
            for (int i = 0; i < mBinding.captureLnrImageContainer.getChildCount(); i++) {

                LinearLayout linearImageLayout = (LinearLayout) mBinding.captureLnrImageContainer.getChildAt(i);
                KcsImageView imgPod = (KcsImageView) linearImageLayout.findViewById(R.id.rowPod_imgAttachPod);
                if (i == 0)
                    mModel.setMedia_url(imgPod.imgPath);
                else
                    mModel.setMedia_url(mModel.getMedia_url() + "," + imgPod.imgPath);

            }
        } else if (!TextUtils.isEmpty(mRecordAudioPath)) {
            mModel.setMediaMimeType("audio/amr");
            mModel.setMedia_url(mRecordAudioPath);
        } else if (!TextUtils.isEmpty(mVideoPath)) {
            mModel.setMediaMimeType("video/3gp");
            mModel.setMedia_url(mVideoPath);
        } else {
            mModel.setMedia_url("");
        }

        mModel.setIs_sync(0);

        // Stored in the field because syncDataWithServer calls setData on it; that method depends
        // on this having run first.
        mMediaMonitorHelper = new MediaMonitorHelper(mActivity);
        mMediaMonitorHelper.setData(mModel);
        Toast.makeText(mActivity, getString(R.string.addmedia_save_success), Toast.LENGTH_LONG).show();

        // RESULT_OK tells the caller an entry was saved before the activity closes.
        setResult(RESULT_OK);
        mActivity.finish();
    }

    /**
     * The same cache file name is used on every call. createNewFile leaves an existing file in
     * place, and an IOException is only printed, so a File object is returned in every case.
     */
    private File createEmptyFile() {
        File file = new File(mActivity.getCacheDir(), "dummy.jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        } // Create file if needed.
        return file;
    }

    private boolean isValid() {
        // Both validations run before the result is tested, so the second field is checked even
        // when the first fails. The form is valid only when both calls return CV.Valid.
        String validClientMsg = CM.ValidationTextInput(mActivity, strClientName, new AutoCompleteTextView[]{mBinding.clientnameEdt});
        String validPropertyMsg = CM.ValidationTextInput(mActivity, strPropertyName, new AutoCompleteTextView[]{mBinding.propertynameEdt});
        if (!validClientMsg.equals(CV.Valid) || !validPropertyMsg.equals(CV.Valid))
            return false;
        return true;
    }

    /**
     * Creates a new output file, exposes it as a content URI through FileProvider, and starts the
     * camera. The result arrives as REQUEST_IMAGE_CAPTURE and the file is then cropped.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCaptureImagePath = CM.getImageFileName("cap");

        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The camera app writes through a content URI, so each activity that can handle the intent
        // gets read and write grants for it.
        List<ResolveInfo> resInfoList = mActivity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resInfoList != null) {
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

    }

    /**
     * Starts the system video recorder only when an activity resolves the intent; otherwise
     * nothing happens. Any exception shows "Can't Record" instead.
     */
    private void videoCapture() {
        try {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (takeVideoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                // Limits are 10 seconds, quality 0 (low), and 1024 * 1024 * 8 = 8,388,608 bytes.
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024 * 8L);
                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
            }
        } catch (Exception e) {
            CM.showMessageOK(mActivity, "", "Can't Record", null);

        }
    }

    /**
     * Records from the microphone into a new file. Source and format are set before the output
     * file and encoder, and prepare runs before start, as MediaRecorder's state order requires.
     */
    private void recordAudio(final AppCompatButton mRecordAudio) {
        mRecordAudioPath = CM.getAudioFileName("audio");
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mRecordAudioPath);
        // 10000 ms, so recording ends on its own after 10 seconds and the info listener below
        // fires.
        mRecorder.setMaxDuration(10000);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // On auto-stop the listener releases the recorder, resets the button text, and
                // flips the flag back to true so the next tap starts a new recording.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                    Toast.makeText(mActivity, "Stop Recording.", Toast.LENGTH_LONG).show();
                    mRecordAudio.setText("Record");
                    mStartRecording = !mStartRecording;
                }

            }
        });

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // Releasing and clearing the path means a failed prepare leaves neither a recorder nor
            // an attachment behind.
            Log.e("log_tag", "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            mRecordAudioPath = null;
            // The caller flips the flag back, so the button stays on Record.
            mStartRecording = !mStartRecording;
            return;
        }

        mRecorder.start();
        Toast.makeText(mActivity, "Start Recording.", Toast.LENGTH_LONG).show();
    }

    /**
     * Reached only when the flag is false, which means recordAudio started successfully and no
     * auto-stop has reset the flag yet. The recorder is nulled so onStop and the Done button skip
     * it.
     */
    private void stopRecording() {
        mRecorder.stop();
        mRecorder.release();
        Toast.makeText(mActivity, "Stop Recording.", Toast.LENGTH_LONG).show();
        mRecorder = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The request code tells which action was waiting on the answer; unknown codes go to the
        // parent class.
        switch (requestCode) {

            case REQ_CODE_ASK_PERM_CAMERA: {
                openCaptureOrVideoOption(true, permissions, grantResults);
                break;
            }
            case REQ_CODE_ASK_PERM_VIDEO: {
                openCaptureOrVideoOption(false, permissions, grantResults);
                break;
            }

            case REQ_CODE_ASK_PERM_RECORD: {
                openRecordAudioOption(true, permissions, grantResults);
                break;
            }
            case REQ_CODE_ASK_PERM_LOCATION: {
                locationPermissionCheck(permissions, grantResults);
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Both permissions are preset to granted, so a permission missing from the answer arrays does
     * not count as denied; only entries actually returned overwrite them. Example: permissions
     * [CAMERA] with results [DENIED] leads to the denied-settings path.
     */
    private void openCaptureOrVideoOption(boolean isCamera, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms = new HashMap<String, Integer>();
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);

        if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // isCamera chooses which capture resumes: the camera code passes true and the video
            // code passes false.
            if (isCamera)
                captureImage();
            else
                videoCapture();

        } else {
            CM.permissionDeniedSetting(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

    /**
     * Same preset-and-overwrite check as openCaptureOrVideoOption, for the microphone pair; the
     * one caller passes true, which opens the recorder dialog.
     */
    private void openRecordAudioOption(boolean isAudio, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms = new HashMap<String, Integer>();
        perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);

        if (perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (isAudio)
                openDialog();

        } else {
            CM.permissionDeniedSetting(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * Same check for the two location permissions; when both are granted it continues in
     * checkGPSandWebCall.
     */
    private void locationPermissionCheck(String[] permissions, int[] grantResults) {
        /**
         * Check if both location permissions have been granted
         */
        Map<String, Integer> perms = new HashMap<String, Integer>();
        perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);

        if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkGPSandWebCall();
        } else {
            CM.permissionDeniedSetting(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results are handled by request code; GPS_REQUEST_CODE is handled only on a
        // non-OK result, and any other non-OK result clears all media paths.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // When the camera output file exists, it is cropped square in place, with source
                // and destination as the same URI; the result comes back as Crop.REQUEST_CROP.
                if (!TextUtils.isEmpty(mCaptureImagePath)) {
                    if (!new File(mCaptureImagePath).exists()) {
                        CM.showMessageOK(mActivity, "", getResources().getString(R.string.msg_file_notexists), null);
                    } else {
                        Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
                        Crop.of(file, file).asSquare().start(mActivity);
                    }
                }
            } else if (requestCode == Crop.REQUEST_CROP) {

                // Compresses the cropped file; the returned path becomes the new tile's imgPath.
                ImageLoadingUtils imgUtils = new ImageLoadingUtils(mActivity);
                mImagePath = imgUtils.compressImage(mActivity, mCaptureImagePath, new ImageLoadingUtils(mActivity));

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout v = (LinearLayout) inflater.inflate(R.layout.row_pod_image, null);
                KcsImageView imgPod = (KcsImageView) v.findViewById(R.id.rowPod_imgAttachPod);
                imgPod.imgPath = mImagePath;
                // Tile setup matches SetData: an id from the child count, a remove-on-confirm tap
                // handler and a left margin.
                v.setId(mBinding.captureLnrImageContainer.getChildCount() + 1);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        String msg = getResources().getString(R.string.msg_confirm_remove_img);
                        CM.showPopupDialogYesNo(mActivity, msg, new OnDialogListener() {
                            @Override
                            public void onOkClick() {
                                mImagePath = "";
                                mBinding.captureLnrImageContainer.removeView(v);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }
                });

                Glide.with(mActivity).load(mImagePath).centerCrop().
                        placeholder(R.drawable.addimage).crossFade().into(imgPod);

                int TAG_MARGIN = (int) getResources().getDimension(R.dimen.margin_10dp);
                KcsFlowLayout.LayoutParams paramsTag = new KcsFlowLayout.LayoutParams
                        (KcsFlowLayout.LayoutParams.WRAP_CONTENT, KcsFlowLayout.LayoutParams.WRAP_CONTENT);
                paramsTag.setMargins(TAG_MARGIN, 0, 0, 0);
                mBinding.captureLnrImageContainer.addView(v, paramsTag);

                // Reset after the tile is added. The "" value is not null, so the audio button's
                // check still sees that images are present.
                mCaptureImagePath = "";
                mImagePath = "";
                mediaType = 1;
            } else if (requestCode == REQUEST_AUDIO_RECORD) {
                KcsLog.logd("Audio Record : " + requestCode);
                Uri AudioUri = data.getData();
                // The path is taken from the returned URI via CM.getPathOfSelectedImage; the done
                // icon is loaded only when that path is non-empty.
                mRecordAudioPath = CM.getPathOfSelectedImage(mActivity, data.getData());
                mediaType = 2;
                if (!TextUtils.isEmpty(mRecordAudioPath)) {
                    Glide.with(mActivity).load(mRecordAudioPath).centerCrop().placeholder(R.drawable.audio_done).crossFade().into(mBinding.mediaMonitorImgAudio);
                }
            } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
                // mediaType becomes 3 even when no URI comes back; the path and thumbnail are set
                // only when data carries a URI.
                mediaType = 3;
                if (data != null && data.getData() != null) {
                    mVideoPath = CM.getPathOfSelectedImage(mActivity, data.getData());

                    BitmapPool bitmapPool = Glide.get(mActivity).getBitmapPool();
                    // 1,000,000 microseconds, so the thumbnail is the frame at the 1-second mark.
                    final int microSecond = 1000000;// frame taken at 1 second
                    VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(microSecond);
                    FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(
                            videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);

                    // Loading is asynchronous. mVideoThumbnail is set only in onResourceReady, so
                    // a submit before it finishes saves the empty cache file as the thumbnail.
                    Glide.with(mActivity).load(mVideoPath).asBitmap().placeholder(R.drawable.addvideo).
                            override(widthDottexBox, heightDottedBox).videoDecoder(fileDescriptorBitmapDecoder).centerCrop().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource != null) {
                                mVideoThumbnail = CM.getSaveBitmap(resource, "vid");
                                Glide.with(mActivity).load(mVideoThumbnail).centerCrop().crossFade().placeholder(R.drawable.addvideo).crossFade().into(mBinding.mediaMonitorImgVideo);
                            }
                        }
                    });

                }
            }
        } else if (requestCode == GPS_REQUEST_CODE) {
            // Keeps reopening location settings until GPS is on, then saves.
            boolean checkGps = CM.CheckGpsIsOn(mActivity);
            if (!checkGps) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
            } else {
                SetMediaMonitorWebServiceCall();
            }
        } else {
            // Any other non-OK result, such as a cancelled camera, clears all three paths and
            // restores the button icons; existing image tiles stay.
            mCaptureImagePath = null;
            mRecordAudioPath = null;
            mVideoPath = null;
            mBinding.mediaMonitorImgCamera.setImageResource(R.drawable.addimage);
            // Loading a null path falls through to the error drawable, which shows the default
            // audio icon.
            Glide.with(mActivity).load(mRecordAudioPath).centerCrop().placeholder(R.drawable.addaudio).error(R.drawable.addaudio).crossFade().into(mBinding.mediaMonitorImgAudio);
            mBinding.mediaMonitorImgVideo.setImageResource(R.drawable.addvideo);
        }
    }

    /**
     * Recorder dialog with Record, Play and Done buttons. State lives in mRecorder, mPlayer and
     * the two toggle flags, so it outlives a single dialog.
     */
    public void openDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_record, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Record Audio");

        final AppCompatButton recordAudio, playRecordedAudio, doneAudioRecording;
        recordAudio = (AppCompatButton) dialogView.findViewById(R.id.dialog_record_audio_btn);
        playRecordedAudio = (AppCompatButton) dialogView.findViewById(R.id.dialog_play_audio_btn);
        doneAudioRecording = (AppCompatButton) dialogView.findViewById(R.id.dialog_done_btn);

        recordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before it is flipped: true starts recording and the label
                // becomes Stop, false stops recording and the label becomes Record.
                OnRecord(mStartRecording, recordAudio);
                if (mStartRecording) {
                    recordAudio.setText("Stop");
                } else {
                    recordAudio.setText("Record");
                }
                mStartRecording = !mStartRecording;
            }
        });
        playRecordedAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback needs a recorded path; otherwise a toast asks the user to record first.
                if (mRecordAudioPath != null && !TextUtils.isEmpty(mRecordAudioPath)) {
                    onPlay(mStartPlaying, playRecordedAudio);
                    if (mStartPlaying) {
                        playRecordedAudio.setText("Stop");
                    } else {
                        playRecordedAudio.setText("Play");
                    }
                    mStartPlaying = !mStartPlaying;
                }
                else {
                    Toast.makeText(mActivity, "Please record audio first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        doneAudioRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Done stops and releases a running recorder and resets the record flag to true,
                // so the next dialog opens in the Record state; a player is only released.
                mediaType = 2;
                alertDialog.dismiss();
                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                    mStartRecording = true;
                }
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                // Shows the done icon on the audio button only when a clip path exists.
                if (TextUtils.isEmpty(mRecordAudioPath)) {
                    Toast.makeText(mActivity, "You have not recorded audio.", Toast.LENGTH_SHORT).show();
                } else {
                    Glide.with(mActivity).load(mRecordAudioPath).centerCrop().placeholder(R.drawable.audio_done).crossFade().into(mBinding.mediaMonitorImgAudio);
                }
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Dispatches on the flag value passed in: start recording or stop it.
     */
    public void OnRecord(boolean start, AppCompatButton audioRecord) {
        if (start) {
            recordAudio(audioRecord);
        } else {
            stopRecording();
        }
    }

    /**
     * Same dispatch for playback.
     */
    private void onPlay(boolean start, AppCompatButton audioPlay) {
        if (start) {
            startPlaying(audioPlay);
        } else {
            stopPlaying();
        }
    }

    /**
     * Offline, it saves through mMediaMonitorHelper, which must already be set, and closes.
     * Online, it sends one entry as multipart: the JSON under "json" and mCaptureImagePath under
     * "image_01". Member id and token go in the query string.
     */
    public void syncDataWithServer(MediaMonitorLocalModel mModel) {
        if (!CM.isInternetAvailable(this)) {
            mMediaMonitorHelper.setData(mModel);

            Toast.makeText(mActivity, "No connectivity. data saved locally", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            return;
        }
        showKcsDialog();
        // The request wraps a single entry with mobile set to "" and an empty mime type.
        MediaMonitorSyncRequestModel model = new MediaMonitorSyncRequestModel();
        String mobile = (String) CM.getSp(this, CV.SP_USER_MOBILE_NO, "");
        String memberID = (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
        String tokenID = (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");

        model.setMobile("");

        List<MediaMonitorSetEntry> mediaMonitorEntries = new ArrayList<>();
        MediaMonitorSetEntry mediaMonitorSetEntry = new MediaMonitorSetEntry();
        mediaMonitorSetEntry.setClientName(mModel.getClientName());
        mediaMonitorSetEntry.setPropertyName(mModel.getPropertyName());
        mediaMonitorSetEntry.setIdentification(mModel.getIdentification());
        mediaMonitorSetEntry.setArea(mModel.getArea());
        mediaMonitorSetEntry.setCity(mModel.getCity());
        mediaMonitorSetEntry.setRemarks(mModel.getRemarks());
        mediaMonitorSetEntry.setMediaMimeType("");
        mediaMonitorSetEntry.setLat(mModel.getLat());
        mediaMonitorSetEntry.setLong(mModel.getLongitude());
        mediaMonitorSetEntry.setMediaKey("image_01");
        mediaMonitorEntries.add(mediaMonitorSetEntry);
        model.setMediaMonitorEntries(mediaMonitorEntries);

        try {
        MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(this,
                WebServiceClient.getBaseUrl() + "mediamonitor/setMediaMonitorEntries?format=json&member_id=" + memberID + "&login_token=" + tokenID)
                .setNotificationConfig(new UploadNotificationConfig()).setMaxRetries(0);
            multipartUploadRequest.addFileToUpload(mCaptureImagePath, "image_01");
            multipartUploadRequest.addParameter("json", new GsonBuilder().create().toJson(model));
            multipartUploadRequest.setDelegate(new UploadStatusDelegate() {

                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {

                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    exception.printStackTrace();
                    // Error and cancel dismiss the progress dialog and keep the screen open; only
                    // onCompleted finishes with RESULT_OK.
                    dismissKcsDialog();
                    Toast.makeText(MediaMonitorAddActivity.this, "Error in adding entry. please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    Toast.makeText(MediaMonitorAddActivity.this, "Entry added successfully", Toast.LENGTH_SHORT).show();
                    dismissKcsDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    dismissKcsDialog();
                }
            });

            multipartUploadRequest.startUpload();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a plain string as a request body part with the multipart/form-data media type.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    private MultipartBody.Part prepareFilePart(String partName, String path) {
        if (TextUtils.isEmpty(path))
            return null;

        File file = new File(path);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        file
                );
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Sends a fixed JSON body and the capture file under "media_01" through the Retrofit service
     * with the member id and token. The response body or the failure is only logged.
     */
    private void profileUpdateNew() {
        String mobile = (String) CM.getSp(this, CV.SP_USER_MOBILE_NO, "");
        String memberID = (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
        String tokenID = (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");

        String jsonArr = "{\n" +
                "  \"mobile\": \"\",\n" +
                "  \"MediaMonitorEntries\": [\n" +
                "    {\n" +
                "      \"clientName\": \"Video124\",\n" +
                "      \"property_name\": \"ABCD\",\n" +
                "      \"identification\": \"ABCD\",\n" +
                "      \"area\": \"ABCD\",\n" +
                "      \"city\": \"teste tete\",\n" +
                "      \"remarks\": \"ABCD\",\n" +
                "      \"mediaMimeType\": \"\",\n" +
                "      \"lat\": \"23.4110558\",\n" +
                "      \"long\": \"72.1268032\",\n" +
                "      \"media_key\": \"media_01\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        // prepareFilePart returns null here when mCaptureImagePath is empty.
        Call<ResponseBody> call = WebServiceClient.getService().upload(memberID, tokenID, createPartFromString(jsonArr), prepareFilePart("media_01", mCaptureImagePath));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                KcsLog.logd("onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                KcsLog.logd("onFailure: ");
                t.printStackTrace();
            }
        });
    }

    /**
     * Releases the recorder and player whenever the screen stops being visible; nulling them makes
     * later checks treat them as absent.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindService in init; it runs before super.onDestroy.
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * Plays the recorded file with synchronous prepare. On completion it releases the player,
     * resets the label and flips mStartPlaying back, so the next tap plays again.
     */
    private void startPlaying(final AppCompatButton audioPlay) {
        if (mRecordAudioPath != null && !TextUtils.isEmpty(mRecordAudioPath)) {
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(mRecordAudioPath);
                mPlayer.prepare();
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPlayer.release();
                        mPlayer = null;
                        audioPlay.setText("Play");
                        mStartPlaying = !mStartPlaying;
                    }
                });
            } catch (IOException e) {
                Log.e("log_tag", "prepare() failed");
            }
        }
    }

    /**
     * Releases only while playing; after playback has finished, the completion listener has
     * already released the player and set it to null.
     */
    private void stopPlaying() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.release();
            mPlayer = null;
        }

    }

    /**
     * Null until onServiceConnected runs asynchronously after bindService, and set back to null on
     * disconnect.
     */
    private SyncHelperService mService;

    //Connection to bind with syncService
    private ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the mService is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Because we have bound to an explicit
            // mService that is running in our own process, we can
            // cast its IBinder to a concrete class and directly access it.
            SyncHelperService.LocalBinder mLocalBinder = (SyncHelperService.LocalBinder) service;
            // getService returns the bound service instance used through this field.
            mService = mLocalBinder.getService();

        }

        // Called when the connection with the mService disconnects unexpectedly
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };


}
