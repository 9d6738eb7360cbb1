/*
 * Shows task entries page by page for the date pair typed into the From and To fields. Each
 * reload, whether on creation, after an add or edit comes back with RESULT_OK, or after a date
 * pick, builds a fresh AdapterTask and scroll listener and then asks for page 1. Later pages come
 * from that listener through loadMoreData. webCallGetTaskData builds a request from the fields,
 * subscribes to MyTaskHelper's result and feeds each page into the adapter that was current when
 * the call began. Rows with isSync 0 can be edited through MyTaskAddActivity or deleted from
 * Tbl_TaskEntries, and tapping any row opens MyTaskDetailActivity with that row as JSON.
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
import com.galtevo.activity.MyTaskAddActivity;
import com.galtevo.activity.MyTaskDetailActivity;
import com.galtevo.callback.OnDialogListener;
import com.galtevo.database.Tbl_TaskEntries;
import com.galtevo.databinding.FragMyTaskBinding;
import com.galtevo.databinding.RowMyTaskBinding;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.sync.helperstub.mytask.MyTaskHelper;
import com.galtevo.sync.helperstub.mytask.MyTaskListingRequestModel;
import com.galtevo.sync.helperstub.mytask.MyTaskListingResponseModel;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.sync.helperstub.mytask.MyTaskSyncRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.RecyclerEndlessAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

/**
 * Lists task entries for the date range in the two date fields, one page at a time: the local
 * pending rows and the server's pages, through MyTaskHelper. The list reloads from page 1 after an
 * add or edit and a date pick.
 */
public class MyTaskFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for both the add launch and the edit launch from a row; onActivityResult
     * reloads only when this code comes back with RESULT_OK, so a cancelled screen leaves the list
     * as it was.
     */
    public static final int REQUEST_FOR_ADD = 123;

    FragMyTaskBinding mBinding;
    /**
     * Cast from getActivity, so hosting this fragment in any other activity throws
     * ClassCastException; its showKcsDialog and dismissKcsDialog bracket every page 1 load.
     */
    DashboardActivity mActivity;

    /**
     * Today's date, read once in onCreateView; every picker opens on it rather than on the date
     * already in the field, and mMonth is zero-based as Calendar.MONTH gives it and
     * DatePickerDialog expects it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Holds the picker most recently shown; each click builds a new one.
     */
    DatePickerDialog dpd;

    /**
     * Shared by the recycler and by each endless-scroll listener made from it.
     */
    LinearLayoutManager mLayoutManager;
    /**
     * The adapter for the current reload; webCallGetTaskData copies it at call time, so replacing
     * it does not redirect pages already requested.
     */
    AdapterTask mAdapterTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_task, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = (DashboardActivity) getActivity();

        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mBinding.mytaskRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.mytaskRecycler.setLayoutManager(mLayoutManager);

        // Both fields start on today's date in "dd MMM yyyy", the pattern MyTaskHelper and the
        // server read.
        String startDate = CM.getCurrentDate("dd MMM yyyy");
        mBinding.mytaskEdtFromdate.setText(startDate);
        mBinding.mytaskEdtTodate.setText(startDate);

        mBinding.mytaskBtnAddfloating.setOnClickListener(this);
        mBinding.mytaskEdtFromdate.setOnClickListener(this);
        mBinding.mytaskEdtTodate.setOnClickListener(this);

        // The adapter must exist before the first load, because webCallGetTaskData takes
        // mAdapterTask as the target for the page.
        adapterInitialize();
        webCallGetTaskData(1);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_ADD) {
            // Same reset as a date pick: a new adapter, then page 1 with whatever the fields hold
            // now.
            adapterInitialize();
            webCallGetTaskData(1);
        }
    }

    private void adapterInitialize() {
        // A new adapter per reload; the old adapter's scroll listener goes with it, so it can not
        // load its pages into the new list.
        mAdapterTask = new AdapterTask();
        mBinding.mytaskRecycler.setAdapter(mAdapterTask);
        mBinding.mytaskRecycler.clearOnScrollListeners();
        // The listener from createEndlessScroll drives this adapter's loadMoreData for every page
        // after the first.
        mBinding.mytaskRecycler.addOnScrollListener(mAdapterTask.createEndlessScroll(5, 1, mLayoutManager));
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing the view against the bound views themselves.
        if (view == mBinding.mytaskBtnAddfloating) {
            startActivityForResult(new Intent(getContext(), MyTaskAddActivity.class), REQUEST_FOR_ADD);
        } else if (view == mBinding.mytaskEdtFromdate) {
            // A bound of 0 leaves the From picker with no lower limit.
            DatePickerDialog(mBinding.mytaskEdtFromdate, 0);
        } else if (view == mBinding.mytaskEdtTodate) {
            // A To date can not be picked before the From date.
            DatePickerDialog(mBinding.mytaskEdtTodate, CM.convertStringDateToMiliSecond(mBinding.mytaskEdtFromdate.getText().toString().trim(), "dd MMM yyyy"));
        }
    }

    /**
     * Shows a picker (no later than today, no earlier than mindate when that is not 0) that writes
     * the chosen day into appCompatEditText as "dd MMM yyyy" and reloads page 1.
     */
    public void DatePickerDialog(final AppCompatEditText appCompatEditText, long mindate) {
        dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only applied while the picker is on screen, so a late second callback does not
                // start another reload.
                if (view.isShown()) {
                    // Pads the day to two digits, so 7 becomes "07"; monthOfYear is zero-based, so
                    // 0 is sent as 1, unpadded, before the string is reformatted for display.
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                    appCompatEditText.setText(CM.converDateFormate("yyyy-MM-dd", "dd MMM yyyy", year + "-" + (monthOfYear + 1) + "-" + day));
                    adapterInitialize();
                    webCallGetTaskData(1);
                }
            }
        }, mYear, mMonth, mDay);
        // Future days can not be chosen; the From picker gets only this upper limit, since it
        // passes a bound of 0.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        if (mindate != 0) {
            dpd.getDatePicker().setMinDate(mindate);
        }
        dpd.show();
    }

    /**
     * Loads one page of entries for the current date fields. Page 1 holds the local pending rows
     * too, and only page 1 shows and dismisses the blocking dialog.
     */
    public void webCallGetTaskData(final int pg) {
        // Later pages load quietly under the list, without the blocking dialog.
        if (pg == 1) {
            mActivity.showKcsDialog();
        }
        // The dates come straight from the text fields in their display form, so each request
        // matches what the user sees.
        String fromDate = mBinding.mytaskEdtFromdate.getText().toString().trim();
        String toDate = mBinding.mytaskEdtTodate.getText().toString().trim();

        MyTaskListingRequestModel myTaskListingRequestModel = new MyTaskListingRequestModel();
        myTaskListingRequestModel.setPage_no(pg);
        myTaskListingRequestModel.setLimit(CV.LIMIT);
        myTaskListingRequestModel.setStartDate(fromDate);
        myTaskListingRequestModel.setEndDate(toDate);
        // The search text is always empty, both here and in the helper's third argument.
        myTaskListingRequestModel.setSearchQuery("");
        // The page goes to the adapter it was asked for, not to one a later reload made.
        final AdapterTask adapter = mAdapterTask;

        // The helper gets the dates both as separate arguments and inside the request; each
        // emitted wrapper carries one page's list and its isPageNext flag.
        new MyTaskHelper(mActivity).getComposedDataM3(fromDate, toDate, "", myTaskListingRequestModel)
                .subscribe(new Observer<DataHelperM2<MyTaskLocalModel, MyTaskListingRequestModel, MyTaskListingResponseModel, MyTaskSyncRequestModel>.ResponseWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataHelperM2<MyTaskLocalModel, MyTaskListingRequestModel, MyTaskListingResponseModel, MyTaskSyncRequestModel>.ResponseWrapper responseWrapper) {
                        // Matches the show at the top, so the dialog stays paired with page 1
                        // whether or not rows came back.
                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }
                        List<MyTaskLocalModel> list = responseWrapper.getList();
                        // A non-empty page of any number makes the list visible, hands the rows to
                        // the captured adapter and redraws the whole list.
                        if (list.size() > 0) {
                            mBinding.mytaskRecycler.setVisibility(View.VISIBLE);
                            mBinding.mytaskNoRecordFound.setVisibility(View.GONE);
                            adapter.onDataLoaded(list);
                            adapter.notifyDataSetChanged();
                        } else if (pg == 1) {
                            mBinding.mytaskRecycler.setVisibility(View.GONE);
                            mBinding.mytaskNoRecordFound.setVisibility(View.VISIBLE);
                        }
                        // Checked for every page, with or without rows: an isPageNext of 0 calls
                        // onDataCompleted, so a last page both adds its rows and ends paging.
                        if (responseWrapper.getIsPageNext() == 0) {
                            adapter.onDataCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure on any page, not just page 1, hides the list and shows the
                        // no-record view, even when earlier pages are already on screen.
                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }
                        mBinding.mytaskRecycler.setVisibility(View.GONE);
                        mBinding.mytaskNoRecordFound.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inner rather than static, so its rows can call mActivity, startActivityForResult and
     * webCallGetTaskData on the enclosing fragment.
     */
    public class AdapterTask extends RecyclerEndlessAdapter<MyTaskLocalModel, AdapterTask.MyHolder> {

        /**
         * No loading footer row is shown.
         */
        @Override
        protected MyTaskLocalModel createItemForLoadingRow() {
            return null;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_my_task, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            MyTaskLocalModel model = getData().get(position);
            holder.rowBinding.setTaskModel(model);
            // Applies the bound model now, so the texts set by hand below are written after it and
            // are kept.
            holder.rowBinding.executePendingBindings();

            // Only isSync == 0 (a local row) is Pending; server rows keep -1.
            if (model.getIsSync() == 0) {
                holder.rowBinding.rowTxtStatus.setText("Pending");
                holder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_red_edit_error));
            } else {
                holder.rowBinding.rowTxtStatus.setText("Synced");
                holder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_green));
            }
            // Server time in "yyyy-MM-dd HH:mm:ss" is shown as "dd MMM yyyy | hh:mm aaa"; an empty
            // conversion result falls back to the raw taskDate.
            String dateTime = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy | hh:mm aaa", model.getTaskDate());
            holder.rowBinding.rowTxtDate.setText(TextUtils.isEmpty(dateTime) ? model.getTaskDate() : dateTime);
            holder.rowBinding.rowTxtTaskstatus.setText(model.getTaskStatus());

            // Listeners are set again on every bind and look the row up by
            // holder.getAdapterPosition at click time, so after a delete shifts the rows they
            // still act on the row that was tapped.
            holder.rowBinding.rowEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row goes to the add screen as JSON, which makes it an edit.
                    Intent intentEdit = new Intent(getContext(), MyTaskAddActivity.class);
                    intentEdit.putExtra(CV.INTENT_MY_TASK_DETAIL, new Gson().toJson(getData().get(holder.getAdapterPosition()), MyTaskLocalModel.class));
                    startActivityForResult(intentEdit, REQUEST_FOR_ADD);
                }
            });
            holder.rowBinding.rowDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed until the user confirms; cancel does nothing.
                    CM.showPopupDialogYesNo(getActivity(), getString(R.string.msg_delete), new OnDialogListener() {
                        @Override
                        public void onOkClick() {
                            // The position is read again at confirm time, because rows may have
                            // moved while the dialog was open.
                            int position = holder.getAdapterPosition();
                            // The database row goes first, then the in-memory row, then
                            // notifyItemRemoved animates just that slot; auto_id must parse as an
                            // int, or parseInt throws NumberFormatException.
                            new Tbl_TaskEntries(mActivity).deleteByID(Integer.parseInt(getData().get(position).getAuto_id()));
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
            holder.rowBinding.rowEditBtn.setVisibility(model.getIsSync() == 0 ? View.VISIBLE : View.GONE);
            holder.rowBinding.rowDeleteBtn.setVisibility(model.getIsSync() == 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Tapping anywhere on a row, synced or pending, opens MyTaskDetailActivity with that row
         * as JSON.
         */
        class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RowMyTaskBinding rowBinding;

            public MyHolder(View itemView) {
                super(itemView);
                rowBinding = DataBindingUtil.bind(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, MyTaskDetailActivity.class);
                intent.putExtra(CV.INTENT_MY_TASK_DETAIL, new Gson().toJson(getData().get(getAdapterPosition()), MyTaskLocalModel.class));
                CM.startActivity(intent, mActivity);
            }
        }

        @Override
        protected void loadMoreData(int nextPage) {
            // Called from the endless-scroll listener with the next page number; the page lands in
            // whichever adapter is current when the call starts.
            webCallGetTaskData(nextPage);
        }
    }
}
