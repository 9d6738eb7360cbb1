/*
 * Drives a form that collects a task's name, description, client, date, time, status and optional
 * photo, then stores them as a MyTaskLocalModel. init fills in defaults and, when editing, the
 * fields of the passed model. onClick routes taps to the date and time pickers, the camera and the
 * submit button. The photo goes through a chain of permission check, camera capture into a file
 * named by CM.getImageFileName, square crop into that same file, and preview. mCaptureImagePath is
 * the state shared along this chain and read again by the save, together with mAutoId, the stored
 * member id and the last location from preferences.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.callback.OnPermissionGrantChecking;
import com.galtevo.databinding.ActivityMyTaskAddBinding;
import com.galtevo.sync.helperstub.mytask.MyTaskHelper;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form for adding one task, or editing the pending task passed as JSON under
 * CV.INTENT_MY_TASK_DETAIL. The task is saved locally through MyTaskHelper with isSync 0, and the
 * activity finishes with RESULT_OK.
 */
public class MyTaskAddActivity extends ActivityParent implements View.OnClickListener {

    /**
     * The same object as this, used inside the anonymous listeners.
     */
    Activity mActivity;
    ActivityMyTaskAddBinding mBinding;

    /**
     * The task photo's path. It is empty until a capture starts, set to the new file when one
     * starts, and reset to empty if the camera is cancelled. When editing it holds the passed
     * model's image URL.
     */
    private String mCaptureImagePath = "";
    // The edited row's auto id, so the save updates that row; null for a new task.
    private String mAutoId = null;
    /**
     * Start values for the pickers, read once in init and never updated by a pick. Each picker
     * therefore opens at the time init ran, not at the text in the field.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Position 0 is Open and 1 is Close; SetData relies on these positions to restore a stored
     * status.
     */
    ArrayList<String> statusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_task_add);
        mActivity = this;
        init();
    }

    private void init() {
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.str_add_mytask);

        // Calendar.MONTH is zero-based (January is 0), which is what DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Date and time start as now, in the "dd MMM yyyy" and "hh:mm aaa" patterns the save parses.
        mBinding.addmytaskDateEdt.setText(CM.getCurrentDate("dd MMM yyyy"));
        mBinding.addmytaskTimeEdt.setText(CM.getCurrentDate("hh:mm aaa"));

        statusList.add("Open");
        statusList.add("Close");
        // spinner_item_text styles the closed spinner; the dropdown rows use the platform layout
        // set next.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_text, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.mytaskStatusSpinner.setAdapter(statusAdapter);

        // Only an edit passes this extra. SetData then overwrites the default date, time, status
        // and image.
        if (getIntent().hasExtra(CV.INTENT_MY_TASK_DETAIL)) {
            SetData(new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_MY_TASK_DETAIL), MyTaskLocalModel.class));
        }

        mBinding.addmytaskDateEdt.setOnClickListener(this);
        mBinding.addmytaskTimeEdt.setOnClickListener(this);
        mBinding.addmytaskImgCamera.setOnClickListener(this);
        mBinding.addmytaskSubmitButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.addmytaskSubmitButton) {
            if (isValid()) {
                // A task without a photo gets an empty placeholder file, so the saved image path
                // the uploads send is never empty.
                if (TextUtils.isEmpty(mCaptureImagePath)) {
                    mCaptureImagePath = createEmptyFile().getAbsolutePath();
                }
                // Runs only after isValid has passed, so the name, date and time fields hold text.
                SetTaskData();
            }
        } else if (view == mBinding.addmytaskImgCamera) {
            // The request code passed here is the one onRequestPermissionsResult checks before
            // capturing; when the callback fires, the photo is captured directly.
            CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new String[]{"Write sdcard", "Access Camera"}, REQ_CODE_ASK_PERM_CAMERA, new OnPermissionGrantChecking() {
                @Override
                public void onPermssionAlreadyGranted() {
                    captureImage();
                }
            });
        } else if (view == mBinding.addmytaskDateEdt) {
            DatePickerDialog dpd = new DatePickerDialog(mActivity, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, hence the +1. The day is padded to two digits and
                    // the month is not, so monthOfYear 2 with day 5 gives "-3-05" in the string
                    // passed to CM.
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                    mBinding.addmytaskDateEdt.setText(CM.converDateFormate("yyyy-MM-dd", "dd MMM yyyy", year + "-" + (monthOfYear + 1) + "-" + day));
                }
            }, mYear, mMonth, mDay);
            // The list's date range ends today, so a later task could never be listed.
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
            dpd.show();
        } else if (view == mBinding.addmytaskTimeEdt) {
            // The last argument, false, opens the picker in 12-hour mode to match the am/pm text
            // of the field.
            new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // hourOfDay runs 0 to 23, hence the "HH:mm" input pattern. Minutes are not
                    // padded: 14 and 5 give "14:5", which is passed to CM with the 12-hour output
                    // pattern.
                    mBinding.addmytaskTimeEdt.setText(CM.converDateFormate("HH:mm", "hh:mm aaa", hourOfDay + ":" + minute));
                }
            }, mHour, mMinute, false).show();
        }
    }

    /**
     * Reverses SetTaskData: the stored "yyyy-MM-dd HH:mm:ss" taskDate is split back into the date
     * and time patterns of the two fields. Any status other than "Close", null included, selects
     * Open.
     */
    private void SetData(MyTaskLocalModel model) {
        mAutoId = model.getAuto_id();
        mBinding.tasknameEdt.setText(model.getTaskName());
        mBinding.taskdescEdt.setText(model.getTaskDesc());
        mBinding.addmytaskClientnameEdt.setText(model.getClientName());
        mBinding.clientremarksEdt.setText(model.getClientRemark());
        mBinding.addmytaskDateEdt.setText(CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", model.getTaskDate()));
        mBinding.addmytaskTimeEdt.setText(CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "hh:mm aaa", model.getTaskDate()));
        mBinding.mytaskStatusSpinner.setSelection("Close".equals(model.getTaskStatus()) ? 1 : 0);
        mCaptureImagePath = model.getImageUrl();
        // The stored path is previewed only when it is non-empty; a new capture later replaces
        // both the path and the preview.
        if (!TextUtils.isEmpty(mCaptureImagePath)) {
            Glide.with(mActivity)
                    .load(mCaptureImagePath)
                    .centerCrop()
                    .placeholder(R.drawable.addimage)
                    .crossFade()
                    .into(mBinding.addmytaskImgCamera);
        }
    }

    /**
     * The file name is the same for every call, so each task without a photo points at the one
     * cache file. createNewFile leaves an existing file as it is, and an IOException is only
     * printed, so the path is returned either way.
     */
    private File createEmptyFile() {
        final File f = new File(mActivity.getCacheDir(), "dummy.jpg");
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Builds the row from the form text, the logged-in member id and the last location kept in
     * preferences, using an empty string for any value that is absent.
     */
    private void SetTaskData() {
        MyTaskLocalModel myTaskLocalModel = new MyTaskLocalModel();
        myTaskLocalModel.setAuto_id(mAutoId);
        myTaskLocalModel.setUser_id((String) CM.getSp(this, CV.SP_USER_MEMBER_ID, ""));
        myTaskLocalModel.setTaskName(mBinding.tasknameEdt.getText().toString());
        myTaskLocalModel.setTaskDesc(mBinding.taskdescEdt.getText().toString());
        myTaskLocalModel.setClientName(mBinding.addmytaskClientnameEdt.getText().toString());
        // The date and time texts are joined with a space so that one pattern parses both. "dd MMM
        // yyyy" plus "hh:mm aaa" is read as "dd MMM yyyy hh:mm aaa" and stored in the 24-hour
        // "yyyy-MM-dd HH:mm:ss" form that SetData reads back.
        myTaskLocalModel.setTaskDate(CM.converDateFormate("dd MMM yyyy hh:mm aaa", "yyyy-MM-dd HH:mm:ss", mBinding.addmytaskDateEdt.getText().toString() + " " + mBinding.addmytaskTimeEdt.getText().toString()));
        myTaskLocalModel.setClientRemark(mBinding.clientremarksEdt.getText().toString());
        // The spinner's text, "Open" or "Close", is stored as it is; SetData matches "Close" to
        // restore it.
        myTaskLocalModel.setTaskStatus(mBinding.mytaskStatusSpinner.getSelectedItem().toString());
        myTaskLocalModel.setLatitude((String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LAT, ""));
        myTaskLocalModel.setLongitude((String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LNG, ""));
        myTaskLocalModel.setImageUrl(mCaptureImagePath);
        // The time the task was written down; the Sync screen's last-sync time reads it.
        myTaskLocalModel.setDate(CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        // 0 marks the task as not yet synced.
        myTaskLocalModel.setIsSync(0);

        new MyTaskHelper(mActivity).setData(myTaskLocalModel);
        Toast.makeText(mActivity, getString(R.string.task_save_success), Toast.LENGTH_LONG).show();
        // The row is already written, and the caller learns of the save only through RESULT_OK.
        setResult(RESULT_OK);
        mActivity.finish();
    }

    private boolean isValid() {
        // Every check runs, so each empty field gets its own message in one pass.
        String validNameMsg = CM.ValidationTextInput(mActivity, new String[]{getString(R.string.task_hint_name)}, mBinding.tasknameEdt);
        String validDtMsg = CM.ValidationTextInput(mActivity, new String[]{getString(R.string.task_hint_date)}, mBinding.addmytaskDateEdt);
        String validTimeMsg = CM.ValidationTextInput(mActivity, new String[]{getString(R.string.task_hint_time)}, mBinding.addmytaskTimeEdt);
        // A field passes only when its check returns exactly CV.Valid; any other string fails the
        // form.
        return validNameMsg.equals(CV.Valid) && validDtMsg.equals(CV.Valid) && validTimeMsg.equals(CV.Valid);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes get the default handling.
        if (requestCode != REQ_CODE_ASK_PERM_CAMERA) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // One denied permission of the two is enough to stop here, because capture needs both
        // storage write and camera.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                CM.permissionDeniedSetting(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                return;
            }
        }
        captureImage();
    }

    /**
     * The camera app writes into the file CM names, reached through a FileProvider content URI
     * under the authority com.galtevo.provider. The read and write grant flags let that app open
     * the URI.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is set before the camera opens, so onActivityResult can crop that file or clear
        // the path on cancel.
        mCaptureImagePath = CM.getImageFileName("cap");
        Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop leaves mCaptureImagePath on the uncropped photo and keeps the earlier
        // preview.
        if (resultCode != RESULT_OK) {
            // A cancelled capture leaves no photo.
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                mCaptureImagePath = "";
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // Crop writes back to the same file, so mCaptureImagePath then holds the square photo.
            Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
            Crop.of(file, file).asSquare().start(mActivity);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // The preview shows the cropped file once the crop screen returns RESULT_OK.
            Glide.with(mActivity)
                    .load(mCaptureImagePath)
                    .centerCrop()
                    .placeholder(R.drawable.addimage)
                    .crossFade()
                    .into(mBinding.addmytaskImgCamera);
        }
    }

    /**
     * 1115 ties the permission request to onRequestPermissionsResult, and 1112 ties the capture to
     * onActivityResult. Both must differ from each other and from Crop.REQUEST_CROP, and fit in 16
     * bits as the support activity requires.
     */
    private final int REQ_CODE_ASK_PERM_CAMERA = 1115;
    private final int REQUEST_IMAGE_CAPTURE = 1112;
}
