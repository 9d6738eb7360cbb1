/*
 * Runs a paged list of media monitoring entries filtered by the From and To text fields, plus the
 * actions on each row. init fills both fields with today, attaches a LinearLayoutManager and a
 * fresh AdapterMediaMonitor, then calls webCallGetMediaMonitorData(1); a date pick and an OK
 * result for REQUEST_FOR_ADD repeat that adapter reset and page-1 call. Each call reads the
 * fields, builds the request model and subscribes to MediaMonitorHelper, whose result either fills
 * mAdapter or switches to the empty-state text. Further pages arrive through the adapter's
 * loadMoreData, which reuses the same call.
 */
package com.galtevo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.MediaMonitorAddActivity;
import com.galtevo.activity.MediaMonitorDetailActivity;
import com.galtevo.callback.OnDialogListener;
import com.galtevo.database.Tbl_MediaMonitorEntries;
import com.galtevo.databinding.FragMediaMonitoringBinding;
import com.galtevo.databinding.RowMediaMonitoringBinding;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorHelper;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIRequestModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorListingAPIResponseModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorSyncRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.RecyclerEndlessAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

/**
 * Lists media monitoring entries for the date range in the two date fields, one page at a time:
 * the local pending rows and the server's entries. The list reloads from page 1 after an add or
 * edit and after a date pick.
 */
public class MediaMonitoringFragment extends Fragment implements View.OnClickListener {

    /**
     * Used for both the add button and a row's edit button, so onActivityResult reloads after
     * either.
     */
    public static final int REQUEST_FOR_ADD = 123;

    FragMediaMonitoringBinding mBinding;
    DashboardActivity mActivity;

    private int mYear;
    private int mMonth;
    private int mDay;
    DatePickerDialog dpd;

    LinearLayoutManager mLayoutManager;
    AdapterMediaMonitor mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_media_monitoring, container, false);
        // Returns the generated binding for the inflated view; init reads every field from it, so
        // it must be set first.
        mBinding = DataBindingUtil.bind(view);

        // The cast assumes a DashboardActivity host, whose showKcsDialog and dismissKcsDialog
        // frame page-1 loads; any other host throws ClassCastException here.
        mActivity = (DashboardActivity) getActivity();

        init();

        return view;
    }

    private void init() {

        // Set once here; every picker opens on this day, not on the date now in the field.
        // Calendar months are 0-based, as DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mBinding.mediamonitorRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.mediamonitorRecycler.setLayoutManager(mLayoutManager);

        // Both fields start on today's date in "dd MMM yyyy", the pattern the picker writes back.
        String startDate = CM.getCurrentDate("dd MMM yyyy");
        mBinding.mediamonitorEdtFromdate.setText(startDate);
        mBinding.mediamonitorEdtTodate.setText(startDate);

        mBinding.btnAddFloating.setOnClickListener(this);
        mBinding.mediamonitorEdtFromdate.setOnClickListener(this);
        mBinding.mediamonitorEdtTodate.setOnClickListener(this);

        adapterInitialize();
        webCallGetMediaMonitorData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful add or edit from MediaMonitorAddActivity reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_ADD) {
            adapterInitialize();
            webCallGetMediaMonitorData(1);
        }
    }

    private void adapterInitialize() {

        // A new adapter for every reload drops the rows and paging state of the earlier query.
        mAdapter = new AdapterMediaMonitor();
        mBinding.mediamonitorRecycler.setAdapter(mAdapter);

        // Built from the new adapter and given the same mLayoutManager that init set on the
        // RecyclerView.
        mBinding.mediamonitorRecycler.addOnScrollListener(mAdapter.createEndlessScroll(5, 1, mLayoutManager));
    }

    @Override
    public void onClick(View view) {

        // Today in milliseconds caps both pickers, so no future date can be chosen.
        long todayMilisecond = Calendar.getInstance().getTimeInMillis();

        if (view == mBinding.btnAddFloating) {

            Intent intentAdd = new Intent(getContext(), MediaMonitorAddActivity.class);
            startActivityForResult(intentAdd, REQUEST_FOR_ADD);

        } else if (view == mBinding.mediamonitorEdtFromdate) {

            // A mindate of 0 leaves the From picker with no lower limit.
            DatePickerDialog(mBinding.mediamonitorEdtFromdate, todayMilisecond, 0);

        } else if (view == mBinding.mediamonitorEdtTodate) {

            // A To date can not be picked before the From date.
            long minDate = CM.convertStringDateToMiliSecond(mBinding.mediamonitorEdtFromdate.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.mediamonitorEdtTodate, todayMilisecond, minDate);
        }
    }

    /**
     * Shows a picker, up to today and from mindate when it is not 0, that writes the chosen day
     * into appCompatEditText as "dd MMM yyyy" and reloads page 1.
     */
    public void DatePickerDialog(final AppCompatEditText appCompatEditText, long milisecond, long mindate) {

        dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is 0-based, so it gets +1; only the day is zero-padded, so
                // monthOfYear 2 and dayOfMonth 5 give year + "-3-05", which converDateFormate
                // reads with the "yyyy-MM-dd" pattern.
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                String date = year + "-" + (monthOfYear + 1) + "-" + day;
                appCompatEditText.setText(CM.converDateFormate("yyyy-MM-dd", "dd MMM yyyy", date));

                // Any pick, even of the date already shown, replaces the adapter and reloads page
                // 1.
                adapterInitialize();
                webCallGetMediaMonitorData(1);
            }
        }, mYear, mMonth, mDay);

        dpd.getDatePicker().setMaxDate(milisecond);
        // 0 is the no-limit value; the To picker passes the From date's milliseconds instead.
        if (mindate != 0) {
            dpd.getDatePicker().setMinDate(mindate);
        }
        dpd.show();
    }

    /**
     * Loads one page of entries for the current date fields. pg starts at 1, and only page 1 shows
     * and dismisses the blocking dialog.
     */
    public void webCallGetMediaMonitorData(final int pg) {
        // Later pages load while the list is visible, so only page 1 blocks with the dialog.
        if (pg == 1) {
            mActivity.showKcsDialog();
        }

        // Sent as shown, in "dd MMM yyyy", both to the helper and in the request model.
        String fromDate = mBinding.mediamonitorEdtFromdate.getText().toString().trim();
        String toDate = mBinding.mediamonitorEdtTodate.getText().toString().trim();

        MediaMonitorListingAPIRequestModel requestModel = new MediaMonitorListingAPIRequestModel();
        requestModel.setPage_no(pg);
        requestModel.setLimit(CV.LIMIT);
        requestModel.setStartDate(fromDate);
        requestModel.setEndDate(toDate);
        // Search is always empty here; the same "" goes to getComposedDataM3 below.
        requestModel.setSearchQuery("");

        // onNext receives one ResponseWrapper holding the page's list and its getIsPageNext value.
        new MediaMonitorHelper(mActivity).getComposedDataM3(fromDate, toDate, "", requestModel)
                .subscribe(new Observer<DataHelperM2<MediaMonitorLocalModel, MediaMonitorListingAPIRequestModel, MediaMonitorListingAPIResponseModel, MediaMonitorSyncRequestModel>.ResponseWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataHelperM2<MediaMonitorLocalModel, MediaMonitorListingAPIRequestModel, MediaMonitorListingAPIResponseModel, MediaMonitorSyncRequestModel>.ResponseWrapper responseWrapper) {

                        // Matches the showKcsDialog made for page 1 only.
                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }

                        List<MediaMonitorLocalModel> list = responseWrapper.getList();

                        // A non-empty page is appended by onDataLoaded, then the whole list is
                        // redrawn with notifyDataSetChanged.
                        if (list != null && list.size() > 0) {
                            mBinding.mediamonitorRecycler.setVisibility(View.VISIBLE);
                            mBinding.mediamonitorNoRecordFound.setVisibility(View.GONE);

                            mAdapter.onDataLoaded(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty later page keeps the rows already shown.
                        if (pg == 1 && (list == null || list.size() <= 0)) {
                            mBinding.mediamonitorRecycler.setVisibility(View.GONE);
                            mBinding.mediamonitorNoRecordFound.setVisibility(View.VISIBLE);
                        }

                        // A getIsPageNext of 0 marks the last page, and onDataCompleted tells the
                        // adapter so.
                        if (responseWrapper.getIsPageNext() == 0) {
                            mAdapter.onDataCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only page 1 opened the dialog, so only it closes it here.
                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }

                        // Any failure, on any page, hides the list, so rows already loaded are
                        // hidden too.
                        mBinding.mediamonitorRecycler.setVisibility(View.GONE);
                        mBinding.mediamonitorNoRecordFound.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * An inner class so its clicks use the fragment's startActivityForResult and results come back
     * to onActivityResult; rows live in getData, which onDataLoaded appends to.
     */
    public class AdapterMediaMonitor extends RecyclerEndlessAdapter<MediaMonitorLocalModel, AdapterMediaMonitor.MyHolder> {

        /**
         * No loading footer row is shown.
         */
        @Override
        protected MediaMonitorLocalModel createItemForLoadingRow() {
            return null;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_media_monitoring, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {

            final MediaMonitorLocalModel model = getData().get(position);

            // The model goes to the row's binding variable; status, date and area below are set by
            // hand.
            holder.rowBinding.setMediaMonitorModel(model);

            // Only is_sync == 0 counts as Pending; server rows (-1) and synced rows are Synced.
            if (model.getIs_sync() == 0) {
                holder.rowBinding.rowTxtStatus.setText("Pending");
                holder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_red_edit_error));
            } else {
                holder.rowBinding.rowTxtStatus.setText("Synced");
                holder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_green));
            }

            // Turns a 24-hour "yyyy-MM-dd HH:mm:ss" value into a 12-hour one with AM/PM; if the
            // result is empty, the raw string is shown.
            String dateTime = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy | hh:mm aaa", model.getDate());
            holder.rowBinding.rowTxtDate.setText(!TextUtils.isEmpty(dateTime) ? dateTime : model.getDate());

            // An empty area shows nothing; otherwise the area ends with a "  |  " separator.
            holder.rowBinding.rowTxtArea.setText(TextUtils.isEmpty(model.getArea()) ? "" : model.getArea() + "  |  ");

            // Listeners are set on every bind because holders are reused for other rows.
            holder.rowBinding.rowEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row goes to the add screen as JSON, which makes it an edit. It is read at
                    // the holder's current position, since rows can be removed.
                    String json = new Gson().toJson(getData().get(holder.getAdapterPosition()), MediaMonitorLocalModel.class);

                    Intent intentEdit = new Intent(getContext(), MediaMonitorAddActivity.class);
                    intentEdit.putExtra(CV.INTENT_MM_DETAIL, json);
                    startActivityForResult(intentEdit, REQUEST_FOR_ADD);
                }
            });

            holder.rowBinding.rowDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CM.showPopupDialogYesNo(getActivity(), getString(R.string.msg_delete), new OnDialogListener() {
                        @Override
                        public void onOkClick() {
                            // Read at click time, since earlier removals shift positions after
                            // this bind.
                            int position = holder.getAdapterPosition();
                            // getAutoId must parse as an int, or Integer.parseInt throws
                            // NumberFormatException; only pending local rows show this button, so
                            // server rows do not reach here.
                            new Tbl_MediaMonitorEntries(mActivity).deleteByID(Integer.parseInt(getData().get(position).getAutoId()));
                            // The table row is deleted first, then the item leaves the adapter's
                            // list, and notifyItemRemoved animates just that row.
                            getData().remove(position);
                            notifyItemRemoved(position);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            });

            // Only a pending local row can be edited or deleted.
            holder.rowBinding.rowEditBtn.setVisibility(model.getIs_sync() == 0 ? View.VISIBLE : View.GONE);
            holder.rowBinding.rowDeleteBtn.setVisibility(model.getIs_sync() == 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * A tap anywhere on the row opens the detail screen; edit and delete have their own
         * listeners.
         */
        class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RowMediaMonitoringBinding rowBinding;

            public MyHolder(View itemView) {
                super(itemView);

                // Binds the already inflated row view, so rowBinding's fields point at this
                // holder's views.
                rowBinding = DataBindingUtil.bind(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                MediaMonitorLocalModel model = getData().get(getAdapterPosition());

                Intent intent = new Intent(mActivity, MediaMonitorDetailActivity.class);
                // The model is serialised to JSON for MediaMonitorDetailActivity under the same
                // CV.INTENT_MM_DETAIL key the edit path uses.
                intent.putExtra(CV.INTENT_MM_DETAIL, new Gson().toJson(model, MediaMonitorLocalModel.class));
                CM.startActivity(intent, mActivity);
            }
        }

        @Override
        protected void loadMoreData(int nextPage) {
            // Each further page goes through the same call as a reload; since pg is above 1, no
            // dialog is shown and an empty page keeps the rows already there.
            webCallGetMediaMonitorData(nextPage);
        }
    }
}
