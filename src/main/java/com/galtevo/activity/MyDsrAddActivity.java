/*
 * Builds the form for creating or editing one DSR entry and stores the result locally with its
 * sync flag cleared. init fills in defaults and loads autocomplete suggestions from the stored
 * entries. When the launching intent carries an entry as JSON, init also prefills every field from
 * it and keeps its auto id. On submit the form is validated: a visit needs a captured image file
 * on disk, while a call gets an empty cache file as its image path. Location permission and then a
 * GPS check must pass before SetDSRWebServiceCall builds the model, hands it to MyDSRHelper and
 * finishes with RESULT_OK; the camera path runs permission, capture, square crop in place, then
 * preview.
 */
package com.galtevo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.callback.OnPermissionGrantChecking;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.databinding.ActivityMyDsrAddBinding;
import com.galtevo.services.SyncHelperService;
import com.galtevo.sync.helperstub.mydsr.MyDSRHelper;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every click itself in onClick, which dispatches by comparing the clicked view with the
 * bound views.
 */
public class MyDsrAddActivity extends ActivityParent implements View.OnClickListener {

    Activity mActivity;
    ActivityMyDsrAddBinding mBinding;

    /**
     * Image path saved with the entry. It is set from the edited entry, to a new capture file
     * before the camera opens, or to the empty cache file for calls.
     */
    private String mCaptureImagePath = "";
    /**
     * Auto id of the entry being edited, copied from the intent's model. It stays null for a new
     * entry and is passed unchanged to the saved model.
     */
    String mAutoId = null;

    private int mHour, mMinute;
    /**
     * Today's date, read once in init. mYear, mMonth (zero based) and mDay are where every date
     * picker opens, whatever its field already shows.
     */
    Calendar c;
    private int mYear, mMonth, mDay;
    MyDSRHelper mMyDSRHelper;
    /**
     * Suggestion lists for the autocomplete fields, filled by SetAutoCompleteData with one slot
     * per stored entry.
     */
    ArrayList<String> mListCompName = new ArrayList<>();
    ArrayList<String> mListContPerson = new ArrayList<>();
    ArrayList<String> mListDesignation = new ArrayList<>();
    ArrayList<String> mListEmail = new ArrayList<>();
    ArrayList<String> mListContNo = new ArrayList<>();
    ArrayList<String> mListRemark = new ArrayList<>();
    /**
     * Spinner items. Their order fixes the indexes SetData selects: 0 for Open and 1 for Close.
     */
    ArrayList<String> statusList = new ArrayList<>();

    /**
     * Request code for the location settings screen, handled in onActivityResult.
     */
    int GPS_REQUEST_CODE = 199;

    /**
     * Set only while the bound SyncHelperService is connected; null before the connection arrives
     * and after it drops.
     */
    private com.galtevo.services.SyncHelperService mService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SyncHelperService.LocalBinder binder = (SyncHelperService.LocalBinder) service;
            mService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;
        }
    };

    /**
     * Sets the data-bound layout before init, because init reads the binding's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_dsr_add);
        mActivity = this;
        init();

    }

    /**
     * Order matters here. Default dates and week are written first so SetData can overwrite them
     * for an edit, and the validation label arrays are filled here because isValid reads them.
     */
    private void init() {
        setSupportActionBar(mBinding.appToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.str_add_mydsr);

        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Both date fields start at today in dd MMM yyyy, the pattern every date parse in this
        // class uses for these fields.
        String startDate = CM.getCurrentDate("dd MMM yyyy");
        mBinding.dsrDateEdt.setText(startDate);
        mBinding.dsrApproachEdt.setText(startDate);

        // Week number of the year by the default Calendar rules, shown as text.
        int currentWeek = c.get(Calendar.WEEK_OF_YEAR);
        mBinding.dsrWeekEdt.setText(currentWeek + "");

        statusList.add("Open");
        statusList.add("Close");
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_text, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.dsrStatusSpinner.setAdapter(statusAdapter);

        SetAutoCompleteData();

        // An edit passes the entry as JSON; a plain add has no extra and keeps the defaults.
        if (getIntent().hasExtra(CV.INTENT_DSR_DETAIL)) {
            MyDSRLocalModel dsrModel = new Gson().fromJson(getIntent().getStringExtra(CV.INTENT_DSR_DETAIL), MyDSRLocalModel.class);
            SetData(dsrModel);
        }

        mBinding.dsrDateEdt.setOnClickListener(this);
        mBinding.dsrApproachEdt.setOnClickListener(this);
        mBinding.dsrNextPlanEdt.setOnClickListener(this);
        mBinding.addmediaSubmitButton.setOnClickListener(this);
        mBinding.dsrImgCamera.setOnClickListener(this);

        // One-element label arrays passed to CM.ValidationTextInput in isValid.
        strDate = new String[]{mActivity.getString(R.string.dsr_date)};
        strCompanyName = new String[]{mActivity.getString(R.string.dsr_companyname)};
        strContactPerson = new String[]{mActivity.getString(R.string.dsr_contact_person)};
        strContactNumber = new String[]{mActivity.getString(R.string.dsr_contact_no)};


        // Registered after SetData, so radios checked while prefilling do not fire it. The first
        // child of the group shows the camera image; any other child hides it.
        mBinding.dsrRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                int idx = group.indexOfChild(radioButton);
                if (idx == 0) {
                    mBinding.dsrImgCamera.setVisibility(View.VISIBLE);

                } else {
                    mBinding.dsrImgCamera.setVisibility(View.GONE);
                }
            }
        });

        // BIND_AUTO_CREATE starts the service if needed; the matching unbindService is in
        // onDestroy.
        bindService(new Intent(this, SyncHelperService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Copies a stored entry into the form. Stored dates use yyyy-MM-dd HH:mm:ss and are shown as
     * dd MMM yyyy, the reverse of the conversions in SetDSRWebServiceCall. A blank date leaves the
     * default from init.
     */
    private void SetData(MyDSRLocalModel dsrModel) {

        if (dsrModel == null)
            return;
        // A blank value clears both radios. Any value other than visit or call, in any letter
        // case, leaves them as they are.
        if (dsrModel.getVisitOrCall() == null || TextUtils.isEmpty(dsrModel.getVisitOrCall())) {
            mBinding.dsrRadioVisit.setChecked(false);
            mBinding.dsrRadioCall.setChecked(false);
        } else if (dsrModel.getVisitOrCall().equalsIgnoreCase("visit")) {
            mBinding.dsrRadioVisit.setChecked(true);
        } else if (dsrModel.getVisitOrCall().equalsIgnoreCase("call")) {
            mBinding.dsrRadioCall.setChecked(true);
        }

        if (dsrModel.getDate() != null && !TextUtils.isEmpty(dsrModel.getDate())) {
            String dateupdated = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dsrModel.getDate());
            mBinding.dsrDateEdt.setText("" + (TextUtils.isEmpty(dateupdated) ? "" : dateupdated));
        }
        if (dsrModel.getApproachDate() != null && !TextUtils.isEmpty(dsrModel.getApproachDate())) {
            String approachDate = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dsrModel.getApproachDate());
            mBinding.dsrApproachEdt.setText("" + (TextUtils.isEmpty(approachDate) ? "" : approachDate));
        }

        // Kept so the saved model carries the same auto id as the edited entry.
        mAutoId = dsrModel.getAutoId();
        mBinding.dsrWeekEdt.setText(TextUtils.isEmpty(dsrModel.getGradeForTheWeek()) ? "" : dsrModel.getGradeForTheWeek());
        mBinding.dsrCompNameEdt.setText(TextUtils.isEmpty(dsrModel.getCompanyName()) ? "" : dsrModel.getCompanyName());
        mBinding.dsrContactPersonEdt.setText(TextUtils.isEmpty(dsrModel.getContactPerson()) ? "" : dsrModel.getContactPerson());
        mBinding.dsrDesignationEdt.setText(TextUtils.isEmpty(dsrModel.getDesignation()) ? "" : dsrModel.getDesignation());
        mBinding.dsrEmailEdt.setText(TextUtils.isEmpty(dsrModel.getEmailId()) ? "" : dsrModel.getEmailId());
        mBinding.dsrContactNoEdt.setText(TextUtils.isEmpty(dsrModel.getContactNumber()) ? "" : dsrModel.getContactNumber());
        mBinding.dsrRemarksEdt.setText(TextUtils.isEmpty(dsrModel.getRemark()) ? "" : dsrModel.getRemark());
        mBinding.dsrCloseDealAmountEdt.setText(TextUtils.isEmpty(dsrModel.getCloseDealAmount()) ? "" : dsrModel.getCloseDealAmount());
        mBinding.dsrConcernsEdt.setText(TextUtils.isEmpty(dsrModel.getConcerns()) ? "" : dsrModel.getConcerns());

        // Only the exact text Close selects index 1; a blank or any other status falls back to
        // Open at 0.
        mBinding.dsrStatusSpinner.setSelection(TextUtils.isEmpty(dsrModel.getStatus()) ? 0 : dsrModel.getStatus().equals("Close") ? 1 : 0);

        if (dsrModel.getNextPlanOrFollowupDate() != null && !TextUtils.isEmpty(dsrModel.getNextPlanOrFollowupDate())) {
            String nextPlanDate = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy", dsrModel.getNextPlanOrFollowupDate());
            mBinding.dsrNextPlanEdt.setText("" + (TextUtils.isEmpty(nextPlanDate) ? "" : nextPlanDate));
        }
        // A stored image path is kept, so resubmitting a visit reuses it if the file still exists.
        mCaptureImagePath = dsrModel.getImageUrl();


        // Glide shows the addimage drawable while the stored image loads.
        if (mCaptureImagePath != null && !TextUtils.isEmpty(mCaptureImagePath)) {
            Glide.with(mActivity)
                    .load(mCaptureImagePath)
                    .centerCrop()
                    .placeholder(R.drawable.addimage)
                    .crossFade()
                    .into(mBinding.dsrImgCamera);
        }
    }

    /**
     * Builds one suggestion list per text field from the stored entries. Each row adds exactly one
     * item to every list, and a value already in the list adds an empty string instead. For
     * company names A, B, A the list becomes A, B and an empty item.
     */
    private void SetAutoCompleteData() {

        ArrayList<MyDSRLocalModel> ListData = new Tbl_DSREntries(mActivity).SelectListPerString();

        if (ListData != null && ListData.size() > 0) {

            for (MyDSRLocalModel dsrModel : ListData) {

                mListCompName.add(mListCompName.contains(dsrModel.getCompanyName()) ? "" : dsrModel.getCompanyName());
                mListContPerson.add(mListContPerson.contains(dsrModel.getContactPerson()) ? "" : dsrModel.getContactPerson());
                mListDesignation.add(mListDesignation.contains(dsrModel.getDesignation()) ? "" : dsrModel.getDesignation());
                mListEmail.add(mListEmail.contains(dsrModel.getEmailId()) ? "" : dsrModel.getEmailId());
                mListContNo.add(mListContNo.contains(dsrModel.getContactNumber()) ? "" : dsrModel.getContactNumber());
                mListRemark.add(mListRemark.contains(dsrModel.getRemark()) ? "" : dsrModel.getRemark());

            }

            // Threshold 1 makes suggestions appear after the first typed character.
            if (mListCompName != null && mListCompName.size() > 0) {
                ArrayAdapter<String> adapterCompName = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListCompName);
                mBinding.dsrCompNameEdt.setThreshold(1);
                mBinding.dsrCompNameEdt.setAdapter(adapterCompName);
            }

            if (mListContPerson != null && mListContPerson.size() > 0) {
                ArrayAdapter<String> adapterContactPerson = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListContPerson);
                mBinding.dsrContactPersonEdt.setThreshold(1);
                mBinding.dsrContactPersonEdt.setAdapter(adapterContactPerson);
            }

            if (mListDesignation != null && mListDesignation.size() > 0) {
                ArrayAdapter<String> adapterDesignation = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListDesignation);
                mBinding.dsrDesignationEdt.setThreshold(1);
                mBinding.dsrDesignationEdt.setAdapter(adapterDesignation);
            }

            if (mListEmail != null && mListEmail.size() > 0) {
                ArrayAdapter<String> adapterEmail = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListEmail);
                mBinding.dsrEmailEdt.setThreshold(1);
                mBinding.dsrEmailEdt.setAdapter(adapterEmail);
            }

            if (mListContNo != null && mListContNo.size() > 0) {
                ArrayAdapter<String> adapterContNo = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListContNo);
                mBinding.dsrContactNoEdt.setThreshold(1);
                mBinding.dsrContactNoEdt.setAdapter(adapterContNo);
            }

            if (mListRemark != null && mListRemark.size() > 0) {
                ArrayAdapter<String> adapterRemark = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mListRemark);
                mBinding.dsrRemarksEdt.setThreshold(1);
                mBinding.dsrRemarksEdt.setAdapter(adapterRemark);
            }
        }
    }

    /**
     * The toolbar's up arrow behaves like back, then hides the keyboard.
     */
    @Override
    public boolean onOptionsItemSelected(@SuppressWarnings("NullableProblems") MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            HideYourSoftKeyboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void HideYourSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        @SuppressWarnings("ConstantConditions") View v = mActivity.getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Routes clicks by view: the submit button, the camera image, or one of the three date fields.
     */
    @Override
    public void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        long todayMilisecond = cal.getTimeInMillis();
        if (view == mBinding.addmediaSubmitButton) {
            if (isValid()) {

                // idx is the checked radio's position in the group; 0 means the first option,
                // which needs a photo.
                int radioButtonID = mBinding.dsrRadioGroup.getCheckedRadioButtonId();
                View radioButton = mBinding.dsrRadioGroup.findViewById(radioButtonID);
                int idx = mBinding.dsrRadioGroup.indexOfChild(radioButton);

                if (idx == 0) {
                    // A visit needs an actual file on disk, not just a non-empty path.
                    if (TextUtils.isEmpty(mCaptureImagePath) || !new File(mCaptureImagePath).exists()) {
                        Toast.makeText(mActivity, "Kindly capture image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    // Any other choice gets an empty file in the cache as its image path when
                    // nothing was captured.
                    if (TextUtils.isEmpty(mCaptureImagePath)) {
                        mCaptureImagePath = createEmptyFile().getAbsolutePath();
                    }
                }

                // Saving continues only through checkGPSandWebCall. It runs at once when both
                // location permissions are held, otherwise from locationPermissionCheck after the
                // user answers.
                CM.applyMarshmallowPermission(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new String[]{"Access fine location", "Access Coarse location"}, REQ_CODE_ASK_PERM_LOCATION, new OnPermissionGrantChecking() {
                    @Override
                    public void onPermssionAlreadyGranted() {
                        checkGPSandWebCall();
                    }
                });

            }
        } else if (view == mBinding.dsrImgCamera) {
            // When camera and storage permissions are held the camera opens at once; otherwise
            // openCaptureOrVideoOption opens it after they are granted.
            CM.applyMarshmallowPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new String[]{"Write sdcard", "Access Camera"}, REQ_CODE_ASK_PERM_CAMERA, new OnPermissionGrantChecking() {
                @Override
                public void onPermssionAlreadyGranted() {
                    captureImage();
                }
            });
        } else if (view == mBinding.dsrDateEdt) {
            // For the entry date the approach date is passed as mindate, but the false flag makes
            // the picker ignore it and only cap the date at today.
            long milisecond = CM.convertStringDateToMiliSecond(mBinding.dsrApproachEdt.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.dsrDateEdt, todayMilisecond, milisecond, false);
        } else if (view == mBinding.dsrApproachEdt) {
            // The approach and next plan dates may not fall before the entry date.
            long milisecond = CM.convertStringDateToMiliSecond(mBinding.dsrDateEdt.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.dsrApproachEdt, todayMilisecond, milisecond, true);
        } else if (view == mBinding.dsrNextPlanEdt) {
            long milisecond = CM.convertStringDateToMiliSecond(mBinding.dsrDateEdt.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.dsrNextPlanEdt, todayMilisecond, milisecond, true);
        }

    }

    /**
     * Creates or reuses dummy.jpg in the cache dir. An IOException is printed and the file object
     * is still returned, so the caller gets a path either way.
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
     * When location is off, asks the user to turn it on. The settings screen returns to
     * onActivityResult under GPS_REQUEST_CODE, which repeats the check. With location on, the
     * entry is saved at once.
     */
    private void checkGPSandWebCall(){
        boolean checkGps = CM.CheckGpsIsOn(mActivity);
        if (!checkGps){
            CM.showMessageOKForGPS(mActivity, "", getString(R.string.turn_on_gps), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
        } else {
            SetDSRWebServiceCall();
        }
    }

    /**
     * Opens a picker on the date from init and writes the choice back into the field as dd MMM
     * yyyy. With IsFrom false the latest date is today. With IsFrom true the earliest date is
     * mindate, or, when mindate is 0, the latest date is today.
     */
    @SuppressWarnings("ConstantConditions")
    public void DatePickerDialog(final AppCompatEditText appCompatEditText, long milisecond, long mindate, boolean IsFrom) {

        String strDate = appCompatEditText.getText().toString().trim();
        if (strDate != null && strDate.length() > 0) {
            CM.convertStringtodate(strDate);
        } else {
            String currentDate = CM.getCurrentDate("MM/dd/yyyy hh:mm a");
            CM.convertStringtodate(currentDate);

        }

        DatePickerDialog dpd = new DatePickerDialog(mActivity, R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // Only the day is zero padded. monthOfYear is zero based, hence the + 1,
                        // so monthOfYear 2 and dayOfMonth 7 give year followed by -3-07 before
                        // conversion.
                        String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";

                        String date = year + "-" + (monthOfYear + 1) + "-" + day;
                        String dateupdated = CM.converDateFormate("yyyy-MM-dd", "dd MMM yyyy", date);

                        appCompatEditText.setText("" + dateupdated);

                    }
                }, mYear, mMonth, mDay);
        if (IsFrom) {
            if (mindate == 0)
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
            else
                dpd.getDatePicker().setMinDate(mindate);
        } else {
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        // The title is cleared before and after show and the title window feature is requested
        // off, so the dialog shows no title text.
        dpd.setTitle("");
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dpd.show();
        dpd.setTitle("");
        dpd.setTitle("");
    }

    /**
     * Builds the entry from the form and saves it through MyDSRHelper.setData with is_sync 0, then
     * shows a toast and finishes with RESULT_OK. User id and coordinates are read from shared
     * preferences as last stored; this method takes no location reading itself.
     */
    private void SetDSRWebServiceCall() {


        String mobileNo = (String) CM.getSp(this, CV.SP_USER_MOBILE_NO, "");
        String memberID = (String) CM.getSp(this, CV.SP_USER_MEMBER_ID, "");
        String tokenId = (String) CM.getSp(this, CV.SP_USER_TOKEN_ID, "");
        String spLat = (String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LAT, "");
        String spLng = (String) CM.getSp(this, CV.PREFS_CURRENT_LOCATION_LNG, "");

        int radioButtonID = mBinding.dsrRadioGroup.getCheckedRadioButtonId();
        // Needs a checked radio. Its label, lowercased, becomes visitOrCall, which SetData matches
        // case-insensitively against visit and call.
        RadioButton checkedRadioButton = (RadioButton) findViewById(radioButtonID);
        MyDSRLocalModel dsrLocalModel = new MyDSRLocalModel();
        dsrLocalModel.setUser_id(memberID);
        dsrLocalModel.setAutoId(mAutoId);
        // The current time of day is appended to the picked day, so dd MMM yyyy becomes yyyy-MM-dd
        // HH:mm:ss carrying the time of saving.
        dsrLocalModel.setDate(CM.converDateFormate("dd MMM yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss", mBinding.dsrDateEdt.getText().toString() + " " + CM.getCurrentDate("HH:mm:ss")));
        // The approach date gets no time appended and is parsed from the day text alone.
        dsrLocalModel.setApproachDate(CM.converDateFormate("dd MMM yyyy", "yyyy-MM-dd HH:mm:ss", mBinding.dsrApproachEdt.getText().toString()));
        dsrLocalModel.setVisitOrCall(checkedRadioButton.getText().toString().toLowerCase());
        dsrLocalModel.setCompanyName(mBinding.dsrCompNameEdt.getText().toString());
        dsrLocalModel.setContactPerson(mBinding.dsrContactPersonEdt.getText().toString());
        dsrLocalModel.setDesignation(mBinding.dsrDesignationEdt.getText().toString());
        dsrLocalModel.setEmailId(mBinding.dsrEmailEdt.getText().toString());
        dsrLocalModel.setContactNumber(mBinding.dsrContactNoEdt.getText().toString());
        dsrLocalModel.setRemark(mBinding.dsrRemarksEdt.getText().toString());
        dsrLocalModel.setStatus(mBinding.dsrStatusSpinner.getSelectedItem().toString().trim());
        dsrLocalModel.setCloseDealAmount(mBinding.dsrCloseDealAmountEdt.getText().toString());
        dsrLocalModel.setConcerns(mBinding.dsrConcernsEdt.getText().toString());
        dsrLocalModel.setLat(spLat);
        dsrLocalModel.setLongitude(spLng);

        // A blank next plan date is stored as the blank field text; a set one gets the current
        // time appended, like the entry date.
        String nextPlanDate = mBinding.dsrNextPlanEdt.getText().toString().trim();
        if (nextPlanDate == null || TextUtils.isEmpty(nextPlanDate)) {
            dsrLocalModel.setNextPlanOrFollowupDate(mBinding.dsrNextPlanEdt.getText().toString());
        } else
        dsrLocalModel.setNextPlanOrFollowupDate(CM.converDateFormate("dd MMM yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss", mBinding.dsrNextPlanEdt.getText().toString() + " " + CM.getCurrentDate("HH:mm:ss")));
        dsrLocalModel.setImageUrl(mCaptureImagePath);
        // The week field is saved as lowercased text, and SetData reads it back through
        // getGradeForTheWeek.
        dsrLocalModel.setGradeForTheWeek(mBinding.dsrWeekEdt.getText().toString().toLowerCase());
        dsrLocalModel.setIs_sync(0);

        mMyDSRHelper = new MyDSRHelper(mActivity);
        mMyDSRHelper.setData(dsrLocalModel);
        Toast.makeText(mActivity, getString(R.string.dsr_save_success), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        mActivity.finish();

    }

    /**
     * All five checks run in separate statements before the result is combined, so every field is
     * checked even when an earlier one fails.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean isValid() {
        String validDtMsg = CM.ValidationTextInput(mActivity, strDate, mBinding.dsrDateEdt);
        String validCnameMsg = CM.ValidationTextInput(mActivity, strCompanyName, mBinding.dsrCompNameEdt);
        String validCPersonMsg = CM.ValidationTextInput(mActivity, strContactPerson, mBinding.dsrContactPersonEdt);

        boolean isValidEmail = CM.checkEmailFieldValidation(mActivity, mBinding.dsrEmailEdt);
        boolean isValidContact = CM.checkPhoneFieldValidation(mActivity, mBinding.dsrContactNoEdt);


        // CM.ValidationTextInput signals success with CV.Valid.
        return validDtMsg.equals(CV.Valid) && validCnameMsg.equals(CV.Valid) && validCPersonMsg.equals(CV.Valid) && isValidEmail && isValidContact;

    }

    /**
     * Routes permission answers by the request codes passed to CM.applyMarshmallowPermission;
     * unknown codes go to the parent class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_ASK_PERM_CAMERA:
                openCaptureOrVideoOption(true,permissions,grantResults);
                break;
            case REQ_CODE_ASK_PERM_LOCATION:
                locationPermissionCheck(permissions, grantResults);
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Both location permissions start as granted and are overwritten by the answers received, so a
     * permission missing from the arrays counts as granted. When both end up granted the save flow
     * resumes; otherwise CM.permissionDeniedSetting is given both permissions.
     */
    private void locationPermissionCheck(String[] permissions, int[] grantResults) {

        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);


        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }


        if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkGPSandWebCall();

        } else {
            CM.permissionDeniedSetting(mActivity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION});
        }

    }

    /**
     * Same defaulting scheme as locationPermissionCheck, for camera and storage. The capture
     * starts only when isCamera is true, which the one caller here passes.
     */
    private void openCaptureOrVideoOption(boolean isCamera, String[] permissions, int[] grantResults) {

        Map<String, Integer> perms = new HashMap<>();
        // Initial
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }

        if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (isCamera)
                captureImage();
        } else {
            CM.permissionDeniedSetting(mActivity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA});
        }
    }

    /**
     * Starts the camera app writing straight into a new file of this app, exposed as a content URI
     * from the com.galtevo.provider FileProvider. That authority has to match the provider
     * declared for the app.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is set before the camera starts, so a cancelled capture still leaves a
        // non-empty path to a file that was never written. The visit check on submit refuses it.
        mCaptureImagePath = CM.getImageFileName("cap");
        Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
        intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each activity that can handle the capture intent gets read and write access to that URI
        // so it can store the photo.
        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resInfoList != null) {
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                mActivity.grantUriPermission(packageName, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        // The result comes back to onActivityResult under REQUEST_IMAGE_CAPTURE.
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }


    /**
     * Handles three results. A successful capture starts a square crop over the same file, and a
     * successful crop previews that file. A non-OK return from the location settings screen
     * repeats the GPS check, reopening settings until location is on and then saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                if (!TextUtils.isEmpty(mCaptureImagePath)) {
                    Uri file = FileProvider.getUriForFile(mActivity, "com.galtevo.provider", new File(mCaptureImagePath));
                    // Input and output are the same URI, so the crop replaces the captured photo
                    // and mCaptureImagePath still points at the final image.
                    Crop.of(file, file).asSquare().start(mActivity);
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                if (resultCode == RESULT_OK) {
                    Glide.with(mActivity)
                            .load(mCaptureImagePath)
                            .centerCrop()
                            .placeholder(R.drawable.addimage)
                            .crossFade()
                            .into(mBinding.dsrImgCamera);
                }
            }
        }else if (requestCode == GPS_REQUEST_CODE){
            // The settings screen normally returns without RESULT_OK, so its result lands in this
            // branch.
            boolean checkGps = CM.CheckGpsIsOn(mActivity);
            if (!checkGps){
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent,GPS_REQUEST_CODE);
            } else {
                SetDSRWebServiceCall();
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in init.
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * These codes must differ from each other, from GPS_REQUEST_CODE and from Crop.REQUEST_CROP,
     * since results are routed by code alone.
     */
    private final int REQ_CODE_ASK_PERM_CAMERA = 1115;
    private final int REQ_CODE_ASK_PERM_LOCATION = 1119;
    private final int REQUEST_IMAGE_CAPTURE = 1112;
    /**
     * Filled in init, so isValid depends on init having run first.
     */
    String[] strDate;
    String[] strCompanyName, strContactPerson, strContactNumber;
}
