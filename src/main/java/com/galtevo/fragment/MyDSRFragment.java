/*
 * Lists DSR entries for a date range and an optional search text, loading them page by page
 * through MyDSRHelper into an endless-scroll adapter. Each refresh trigger (a picked date, a
 * submitted or closed search, an OK result from the add/edit screen, a DSR upload broadcast) runs
 * the same pair of steps: adapterInitialize to drop loaded rows, then webCallGetDSRData for page
 * 1. Each response updates the rows, the empty-state view and the share menu item, but only after
 * the options menu exists. Sharing sends a plain-text summary of the entries whose is_sync is -1
 * in the latest response. The upload receiver lives from onResume to onPause.
 */
package com.galtevo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.MyDsrAddActivity;
import com.galtevo.activity.MyDsrDetailActivity;
import com.galtevo.callback.OnDialogListener;
import com.galtevo.database.Tbl_DSREntries;
import com.galtevo.databinding.FragMyDsrBinding;
import com.galtevo.databinding.RowMyDsrBinding;
import com.galtevo.sync.helperstub.DataHelperM2;
import com.galtevo.sync.helperstub.mydsr.MyDSRHelper;
import com.galtevo.sync.helperstub.mydsr.MyDSRListingRequestModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRListingResponseModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;
import com.galtevo.sync.helperstub.mydsr.MyDSRSyncRequestModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KhushiUploadServiceBroadcastReceiver;
import com.galtevo.utils.RecyclerEndlessAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;

/**
 * Handles clicks for the floating add button and both date fields through onClick.
 */
public class MyDSRFragment extends Fragment implements View.OnClickListener {

    /**
     * Used for both the add launch and the row edit launch, so an OK result from either reloads
     * page 1.
     */
    public static final int REQUEST_FOR_ADD = 123;

    FragMyDsrBinding mBinding;
    DashboardActivity mActivity;

    /**
     * Set once in init to today and never updated, so every date picker opens on today, not on the
     * date shown in its field.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Kept as a field so the date-set listener can dismiss it. Each call to DatePickerDialog
     * replaces it.
     */
    DatePickerDialog dpd;

    /**
     * A new receiver is created on each onResume, and that same instance is unregistered in
     * onPause.
     */
    MyReceiver myReceiver;

    Calendar c;

    /**
     * Updated on every keystroke but reloaded only on submit. Date picks and load-more reuse
     * whatever text is current, even if it was never submitted.
     */
    String 	mStrSearchQuery = "";
    LinearLayoutManager mLayoutManager;

    AdapterDSR mAdapterDSR;
    MyDSRHelper mMyDSRHelper;
    /**
     * Replaced by the list of each response and read by the share action.
     */
    List<MyDSRLocalModel> mMyDSRListShare;

    /**
     * Null until onCreateOptionsMenu runs. While null, onNext skips its whole body, so a response
     * that arrives earlier updates nothing.
     */
    private Menu mMenu = null;
    public SearchView mSearchView;
    private SearchView.OnQueryTextListener mQueryTextListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_dsr, container, false);
        mBinding = DataBindingUtil.bind(view);

        // The cast requires a DashboardActivity host, whose showKcsDialog and dismissKcsDialog are
        // used while loading.
        mActivity = (DashboardActivity) getActivity();
        // Needed so onCreateOptionsMenu is called, and that call is what sets mMenu.
        setHasOptionsMenu(true);

        init();

        return view;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Order matters here. The layout manager must exist before adapterInitialize passes it to
     * createEndlessScroll, and the date fields must be filled before webCallGetDSRData reads them.
     */
    private void init() {

        c = Calendar.getInstance();
        mYear 	= 	c.get(Calendar.YEAR);
        mMonth 	= 	c.get(Calendar.MONTH);
        mDay 	= 	c.get(Calendar.DAY_OF_MONTH);
        
        mBinding.mydsrRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.mydsrRecycler.setLayoutManager(mLayoutManager);

        // Both fields start at today in "dd MMM yyyy". onClick parses that same format, and it is
        // sent as the request dates.
        String startDate =  CM.getCurrentDate("dd MMM yyyy");
        mBinding.mydsrEdtFromdate.setText(startDate);
        mBinding.mydsrEdtTodate.setText(startDate);

        setListner();
        adapterInitialize();
        webCallGetDSRData("",  1);
    }


    @Override
    public void onResume() {
        super.onResume();
        myReceiver = new MyReceiver();
        // Listens only for broadcasts with the upload-service action, and MyReceiver reacts only
        // to DSR uploads.
        getActivity().registerReceiver(myReceiver, new IntentFilter(CV.UPLOAD_SERVICE_INTENT_FILTER_TAG));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled add or edit leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_FOR_ADD) {

                adapterInitialize();
                webCallGetDSRData("",  1);
            }
        }
    }

    /**
     * A fresh adapter discards all loaded pages and paging state. The old scroll listeners are
     * cleared first so the previous adapter's endless listener does not stay attached and call
     * loadMoreData again.
     */
    private void adapterInitialize() {

        mAdapterDSR = new AdapterDSR();
        mBinding.mydsrRecycler.setAdapter(mAdapterDSR);

        mBinding.mydsrRecycler.clearOnScrollListeners();
        mBinding.mydsrRecycler.addOnScrollListener(mAdapterDSR.createEndlessScroll(5, 1, mLayoutManager));
    }

    private void setListner() {
        mBinding.mydsrBtnAddfloating.setOnClickListener(this);
        mBinding.mydsrEdtFromdate.setOnClickListener(this);
        mBinding.mydsrEdtTodate.setOnClickListener(this);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Clearing first keeps repeated menu creation from adding duplicate items.
		if (menu != null) {
			menu.clear();
		}

		inflater.inflate(R.menu.menu_search_share, menu);
		MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		mSearchView = (SearchView) myActionMenuItem.getActionView();

		ImageView view = (ImageView) mSearchView.findViewById(R.id.search_close_btn);

		if (null != mSearchView) {

			// Closing the search reloads page 1 with an empty query. Returning false lets the
			// SearchView go on with its own close handling.
			mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					adapterInitialize();
					webCallGetDSRData("",  1);
					return false;
				}
			});

			mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

			// Text changes only store the query. A submit resets the adapter and loads page 1, and
			// returning true marks the submit as handled by this listener.
			mQueryTextListener = new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {

					mStrSearchQuery = newText;
					return true;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {

					mStrSearchQuery = query;
					adapterInitialize();
					webCallGetDSRData(mStrSearchQuery,  1);
					return true;
				}
			};

			mSearchView.setOnQueryTextListener(mQueryTextListener);
		}
		// Stored so webCallGetDSRData can show or hide the share item, and from now on responses
		// are applied.
		mMenu = menu;
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Numbers only the entries it includes. For entries with is_sync -1, 0, -1, the lines read
		// (1) and (2). The chooser opens whenever the list is non-empty, even if no entry matched;
		// the text then has only the header.
		case R.id.action_share:
			String strshare = "";

            int counter = 1;
			if(mMyDSRListShare != null && mMyDSRListShare.size() > 0) {
				for (MyDSRLocalModel myDsrEntryModel : mMyDSRListShare) {

					if (myDsrEntryModel.getIs_sync() == -1) {
						strshare = strshare + " ("+counter+") "+myDsrEntryModel.getVisitOrCall() + " | "
								+ CM.converDateFormate("yyyy-MM-dd HH:mm:ss","dd MMM yyyy hh:mm aaa",myDsrEntryModel.getDate()) + " | "
								+ myDsrEntryModel.getCompanyName() + " | "
								+ myDsrEntryModel.getContactPerson() + " | "
								+ myDsrEntryModel.getDesignation() + " | "
								+ myDsrEntryModel.getEmailId() + " | "
								+ myDsrEntryModel.getContactNumber() + " | "
								+ myDsrEntryModel.getStatus() + "\n";
                        ++counter;
					}
				}

				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.menu_mydsr));
				i.putExtra(Intent.EXTRA_TEXT, "DSR For: "+ CM.getCurrentDate("dd MMM yyyy")+ " \n\n " + strshare);
				startActivity(Intent.createChooser(i, "Share with friends"));
			}
			return false;

		// Reattaches the query listener before default handling of any other item.
		default:

			mSearchView.setOnQueryTextListener(mQueryTextListener);
			return super.onOptionsItemSelected(item);
		}
	}

    /**
     * For the From field, only the maximum date of now is applied, because IsFrom is false. For
     * the To field, the From date is passed as the minimum with IsFrom true.
     */
    @Override
    public void onClick(View view) {

        Calendar cal = Calendar.getInstance();
        long todayMilisecond = cal.getTimeInMillis();

        if (view == mBinding.mydsrBtnAddfloating) {

            Intent intentAdd = new Intent(getContext(), MyDsrAddActivity.class);
            startActivityForResult(intentAdd, REQUEST_FOR_ADD);

        } else if (view == mBinding.mydsrEdtFromdate) {

            long milisecond = CM.convertStringDateToMiliSecond(mBinding.mydsrEdtTodate.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.mydsrEdtFromdate, todayMilisecond, milisecond, false);

        } else if (view == mBinding.mydsrEdtTodate) {

            long minDate =  CM.convertStringDateToMiliSecond(mBinding.mydsrEdtFromdate.getText().toString().trim(), "dd MMM yyyy");
            DatePickerDialog(mBinding.mydsrEdtTodate, todayMilisecond, minDate,true);
        }
    }

    /**
     * Opens a picker for the given field. When a date is picked, it writes the date into the field
     * in "dd MMM yyyy" and reloads page 1 with the current search text. The bounds depend on
     * IsFrom and mindate.
     */
    public void DatePickerDialog(final AppCompatEditText appCompatEditText, long milisecond,long mindate, boolean IsFrom) {

        String strDate = appCompatEditText.getText().toString().trim();

        if (strDate != null && strDate.length() > 0) {
            CM.convertStringtodate(strDate);
        } else {
            strDate = CM.getCurrentDate("MM/dd/yyyy hh:mm a");
            CM.convertStringtodate(strDate);
        }

        dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The date is handled only while the picker view is on screen, so a callback fired
                // after it is gone causes no extra reload.
                if (view.isShown()) {
                    dpd.dismiss();

                    String day;
                    // The day is zero-padded but the month is not. monthOfYear is zero-based, so
                    // monthOfYear 2 and dayOfMonth 7 build year + "-3-07" before conversion.
                    if (dayOfMonth < 10) {
                        day = "0"+dayOfMonth;
                    } else {
                        day = ""+dayOfMonth;
                    }

                    String date = year + "-" + (monthOfYear + 1) + "-" + day;
                    String dateupdated = CM.converDateFormate("yyyy-MM-dd","dd MMM yyyy", date);

                    appCompatEditText.setText(""+dateupdated);

                    adapterInitialize();
                    webCallGetDSRData(mStrSearchQuery,  1);
                }
            }
        }, mYear, mMonth, mDay);

        // With IsFrom true and mindate 0, the only bound is a maximum of now. Otherwise the
        // minimum is mindate, and phones also get a maximum of now while tablets do not.
        if(IsFrom) {
            if (mindate == 0) {
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
            } else {
                boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
                if (tabletSize) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
                        dpd.getDatePicker().setMinDate(mindate);
                    } else {
                        dpd.getDatePicker().setMinDate(mindate);
                    }
                } else {
                    dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dpd.getDatePicker().setMinDate(mindate);
                }
            }
        } else {
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        }

        // Blanks the title and requests no title window so only the calendar shows.
        dpd.setTitle("");
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dpd.show();
    }

    /**
     * Loads one page for the current date fields and the given query. pg 1 shows a blocking
     * progress dialog, and the same pg check closes it in onNext and onError, so load-more pages
     * fetch without a dialog.
     */
    public void webCallGetDSRData(String SearchQuery, final int pg) {
        CM.hideKeyBoard(mActivity);
        if (pg == 1) {
            mActivity.showKcsDialog();
        }

        String memberId 	= 	(String) CM.getSp(mActivity, CV.SP_USER_MEMBER_ID, "");
        String tokenId 		= 	(String) CM.getSp(mActivity, CV.SP_USER_TOKEN_ID, "");

        String fromDate 	= 	mBinding.mydsrEdtFromdate.getText().toString().trim();
        String toDate 		= 	mBinding.mydsrEdtTodate.getText().toString().trim();
        if (TextUtils.isEmpty(fromDate)) {
            fromDate 	= 	"";
        }
        if (TextUtils.isEmpty(toDate)) {
            toDate 		= 	"";
        }

        // The helper gets "" for a null or empty query, while the request model receives
        // SearchQuery exactly as passed.
        String searchQueryTxt =  "";
        if (!TextUtils.isEmpty(SearchQuery)) {
            searchQueryTxt =     SearchQuery;
        }

        // Carries the page number, the CV.LIMIT page size and the dates as typed in "dd MMM yyyy".
        MyDSRListingRequestModel myDSRListingRequestModel = new MyDSRListingRequestModel();
        myDSRListingRequestModel.setPage_no(pg);
        myDSRListingRequestModel.setLimit(CV.LIMIT);
        myDSRListingRequestModel.setStartDate(fromDate);
        myDSRListingRequestModel.setEndDate(toDate);
        myDSRListingRequestModel.setSearchQuery(SearchQuery);

        // A new helper is created for each call.
        mMyDSRHelper = new MyDSRHelper(mActivity);
        mMyDSRHelper.getComposedDataM3(fromDate, toDate, searchQueryTxt, myDSRListingRequestModel)
                .subscribe(new Observer<DataHelperM2<MyDSRLocalModel, MyDSRListingRequestModel, MyDSRListingResponseModel, MyDSRSyncRequestModel>.ResponseWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataHelperM2<MyDSRLocalModel, MyDSRListingRequestModel, MyDSRListingResponseModel, MyDSRSyncRequestModel>.ResponseWrapper responseWrapper) {

                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }

                        if (mMenu != null) {

                            // The response's list becomes the share source even when it is empty
                            // or null.
                            List<MyDSRLocalModel> dsrList = responseWrapper.getList();

                            mMyDSRListShare = dsrList;

                            if (dsrList != null && dsrList.size() > 0) {
                                mBinding.mydsrRecycler.setVisibility(View.VISIBLE);
                                mBinding.mydsrNoRecordFound.setVisibility(View.GONE);

                                // The page is handed to the adapter, and the share item is hidden
                                // until the loop below finds a matching entry.
                                mAdapterDSR.onDataLoaded(dsrList);
                                mAdapterDSR.notifyDataSetChanged();

                                mMenu.findItem(R.id.action_share).setVisible(false);

                                // Share is offered only when at least one entry has is_sync == -1
                                for(MyDSRLocalModel model : dsrList) {

                                    if(model.getIs_sync() == -1) {
                                        mMenu.findItem(R.id.action_share).setVisible(true);
                                        break;
                                    }
                                }
                            }
                            // Only an empty first page switches to the no-record view. An empty
                            // later page leaves the shown rows in place.
                            if (pg == 1 && (dsrList == null || dsrList.size() <= 0)) {
                                mBinding.mydsrRecycler.setVisibility(View.GONE);
                                mBinding.mydsrNoRecordFound.setVisibility(View.VISIBLE);

                                mMenu.findItem(R.id.action_share).setVisible(false);
                            }

                            // An is-page-next flag of 0 tells the adapter there is nothing more to
                            // load, and this check runs even for an empty page.
                            if(responseWrapper.getIsPageNext() == 0){
                                mAdapterDSR.onDataCompleted();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (pg == 1) {
                            mActivity.dismissKcsDialog();
                        }

                        // Runs for any failed page, including load-more pages, so rows already
                        // shown are hidden too.
                        mBinding.mydsrRecycler.setVisibility(View.GONE);
                        mBinding.mydsrNoRecordFound.setVisibility(View.VISIBLE);

                        if (mMenu != null) {
                            mMenu.findItem(R.id.action_share).setVisible(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Inflates a row or a progress footer based on the view type that RecyclerEndlessAdapter
     * reports, and asks the fragment for each next page.
     */
    public class AdapterDSR extends RecyclerEndlessAdapter<MyDSRLocalModel, RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        /**
         * No loading footer row is shown.
         */
        @Override
        protected MyDSRLocalModel createItemForLoadingRow(){
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type other than the two handled.
            RecyclerView.ViewHolder holder = null;
            View view;
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.row_my_dsr, parent, false);
                holder = new MyHloder(view);
            } else if(viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.row_recyclerview_footer, parent, false);
                holder = new LoadingViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (getItemViewType(position) == VIEW_TYPE_ITEM) {

                final MyDSRLocalModel mDSREntriesModelDetail = getData().get(position);

                final MyHloder viewHolder = (MyHloder) holder;

                viewHolder.rowBinding.setDsrModel(mDSREntriesModelDetail);

                // An is_sync of 0 shows red "Pending". Any other value, including the -1 the share
                // action looks for, shows green "Synced".
                if(mDSREntriesModelDetail.getIs_sync() == 0) {
                    viewHolder.rowBinding.rowTxtStatus.setText("Pending");
                    viewHolder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_red_edit_error));
                } else {
                    viewHolder.rowBinding.rowTxtStatus.setText("Synced");
                    viewHolder.rowBinding.rowTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.color_green));
                }

                // Shows the stored "yyyy-MM-dd HH:mm:ss" value as "dd MMM yyyy | hh:mm aaa", or
                // the raw value when conversion gives null or empty.
                String dateTime =   CM.converDateFormate("yyyy-MM-dd HH:mm:ss","dd MMM yyyy | hh:mm aaa", mDSREntriesModelDetail.getDate());
                if(dateTime != null && !TextUtils.isEmpty(dateTime)) {
                    viewHolder.rowBinding.rowTxtDate.setText(dateTime);
                } else {
                    viewHolder.rowBinding.rowTxtDate.setText(mDSREntriesModelDetail.getDate());
                }

                // The separator is added only when the field has text, so missing values leave no
                // stray bar.
                viewHolder.rowBinding.rowTxtDegignation.setText(TextUtils.isEmpty(mDSREntriesModelDetail.getDesignation()) ? "" : "  |  "+mDSREntriesModelDetail.getDesignation());
                viewHolder.rowBinding.rowTxtVisit.setText(TextUtils.isEmpty(mDSREntriesModelDetail.getVisitOrCall()) ? "" : "  |  "+mDSREntriesModelDetail.getVisitOrCall());

                // The same grey tint is applied to the edit and delete icons.
                int colorInt = Color.parseColor("#808080");
                PorterDuff.Mode mMode = PorterDuff.Mode.SRC_ATOP;

                Drawable editDraw = mActivity.getResources().getDrawable(R.drawable.edit_black);
                editDraw.setColorFilter(colorInt, mMode);
                viewHolder.rowBinding.rowEditBtn.setImageDrawable(editDraw);

                viewHolder.rowBinding.rowEditBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read by its adapter position at click time and sent as JSON.
                        // The add screen gets this extra as an edit, and its result comes back
                        // under the same request code.
                        final MyDSRLocalModel dsrModel = getData().get(viewHolder.getAdapterPosition());

                        String json = new Gson().toJson(dsrModel, MyDSRLocalModel.class);

                        Intent intentEdit = new Intent(getContext(), MyDsrAddActivity.class);
                        intentEdit.putExtra(CV.INTENT_DSR_DETAIL, json);
                        startActivityForResult(intentEdit, REQUEST_FOR_ADD);
                    }
                });

                // Edit and delete are offered only for rows with an autoId, which the delete path
                // uses as the local table key.
                if (mDSREntriesModelDetail.getAutoId() != null && !TextUtils.isEmpty(mDSREntriesModelDetail.getAutoId())) {
                    viewHolder.rowBinding.rowDeleteBtn.setVisibility(View.VISIBLE);
                    viewHolder.rowBinding.rowEditBtn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rowBinding.rowEditBtn.setVisibility(View.GONE);
                    viewHolder.rowBinding.rowDeleteBtn.setVisibility(View.GONE);
                }

                viewHolder.rowBinding.rowDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read again when the user confirms, since rows may have
                        // moved after binding. The entry is removed from the table and from the
                        // adapter's data, and only the removed row is animated.
                        CM.showPopupDialogYesNo(getActivity(), getString(R.string.msg_delete), new OnDialogListener() {
                            @Override
                            public void onOkClick() {
                                final int position = viewHolder.getAdapterPosition();
                                final MyDSRLocalModel dsrModel = getData().get(position);
                                if (dsrModel.getAutoId() != null && !TextUtils.isEmpty(dsrModel.getAutoId())) {
                                    // parseInt throws NumberFormatException if autoId is not a
                                    // decimal integer.
                                    new Tbl_DSREntries(mActivity).deleteByID(Integer.parseInt(dsrModel.getAutoId()));
                                    getData().remove(position);
                                    notifyItemRemoved(position);
                                }
                            }
                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }
                });

                Drawable deleteDraw = mActivity.getResources().getDrawable(R.drawable.delete);
                deleteDraw.setColorFilter(colorInt, mMode);
                viewHolder.rowBinding.rowDeleteBtn.setImageDrawable(deleteDraw);

            } else if(getItemViewType(position) == VIEW_TYPE_LOADING) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        /**
         * Stores the row binding as the view tag. A tap on the row opens the detail screen with
         * the entry serialized to JSON under the same extra key that the edit button uses.
         */
        class MyHloder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RowMyDsrBinding rowBinding;

            public MyHloder(View itemView) {
                super(itemView);

                rowBinding 	= 	DataBindingUtil.bind(itemView);
                itemView.setTag(rowBinding);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                final MyDSRLocalModel mydsrDetail = getData().get(getAdapterPosition());

                Intent intent = new Intent(mActivity, MyDsrDetailActivity.class);
                String json = new Gson().toJson(mydsrDetail, MyDSRLocalModel.class);
                intent.putExtra(CV.INTENT_DSR_DETAIL, json);
                CM.startActivity(intent, mActivity);
            }
        }

        /**
         * Requests the next page with the current search text and whatever dates the fields hold
         * now.
         */
        @Override
        protected void loadMoreData(int nextPage) {

            webCallGetDSRData( mStrSearchQuery,  nextPage);
        }

        class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            }
        }
    }

    /**
     * Only a successful DSR upload reloads the list from page 1. Media, task and location upload
     * results are ignored.
     */
    private class MyReceiver extends KhushiUploadServiceBroadcastReceiver {

        @Override
        public void onDSRUploadSuccess(Context context, UploadInfo uploadInfo,ServerResponse serverResponse) {

            adapterInitialize();
            webCallGetDSRData( "",  1);
        }

        @Override
        public void onMediaMonitorUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

        }

        @Override
        public void onTaskUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

        }

        @Override
        public void onLocationUploadSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

        }
    }
}
