/*
 * Lists the user's notifications in a RecyclerView, loaded page by page from the web service, or
 * from the local table when there is no internet. Online, init resets paging, creates the adapter
 * and requests page 1, and the adapter's loadMoreData requests later pages through the same
 * NotificationServiceCall. Each successful response hands its entries to the adapter and stops
 * paging when the server reports no next page. It also stores the entries in
 * Tbl_NotificationEntries, clearing the table first on page 1. Offline, init shows the stored rows
 * instead, and tapping a row opens NotificationDetailActivity with the entry passed as JSON.
 */
package com.galtevo.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtevo.R;
import com.galtevo.activity.DashboardActivity;
import com.galtevo.activity.NotificationDetailActivity;
import com.galtevo.database.Tbl_NotificationEntries;
import com.galtevo.databinding.FragNotificationBinding;
import com.galtevo.databinding.RowNotificationBinding;
import com.galtevo.model.NotificationLocalModel;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.retrofit.responsemodel.ModelResponse;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;
import com.galtevo.utils.RecyclerEndlessAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {
    DashboardActivity mActivity;
    FragNotificationBinding mBinding;

    //Recycerview variables
    LinearLayoutManager mLayoutManager;
    AdapterNotification mAdapterNotification;
    String mStrSearchQuery = "";
    /**
     * Reset to 1 in init; requests take their page number from the argument loadMoreData receives.
     */
    public int mPageIndex = 1; // 1 will be the first request.
    public int isPageNext = 0;
    /**
     * Offline, init replaces this list with the rows read from the table.
     */
    ArrayList<NotificationLocalModel> mNotificaitonList = new ArrayList<NotificationLocalModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_notification, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = (DashboardActivity) getActivity();
        setHasOptionsMenu(true);
        init();
        return view;
    }

    private void init() {
        mPageIndex = 1;
        isPageNext = 0;
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        mBinding.notificationRecycler.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.notificationRecycler.setLayoutManager(mLayoutManager);
        // Online, the adapter must exist before the call, because the response callback adds data
        // to it.
        if (CM.isInternetAvailable(getActivity())) {
            adapterInitialize();
            NotificationServiceCall("", 1);
        } else {

            // SelectAllList returns the rows stored by earlier online fetches.
            mNotificaitonList = new Tbl_NotificationEntries(getContext()).SelectAllList();
            if (mNotificaitonList != null && mNotificaitonList.size() > 0) {
                mBinding.notificationRecycler.setVisibility(View.VISIBLE);
                mBinding.notificationNoRecordFound.setVisibility(View.GONE);
                // The adapter is created only when there are stored rows; with none, only the
                // no-record view is shown.
                adapterInitialize();

                mAdapterNotification.onDataLoaded(mNotificaitonList);
                mAdapterNotification.notifyDataSetChanged();
            } else {
                mBinding.notificationNoRecordFound.setVisibility(View.VISIBLE);
                mBinding.notificationRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu != null) {
            menu.clear();
        }
    }

    //Adapter  and Recycerview  Method
    private void adapterInitialize() {
        mAdapterNotification = new AdapterNotification();
        mBinding.notificationRecycler.setAdapter(mAdapterNotification);
        // The scroll listener built by the adapter base drives paging; loadMoreData below receives
        // the page number to fetch.
        mBinding.notificationRecycler.addOnScrollListener(mAdapterNotification.createEndlessScroll(5, 1, mLayoutManager));

    }

    /**
     * An inner class, so it reaches the fragment's mActivity, mStrSearchQuery and
     * NotificationServiceCall.
     */
    public class AdapterNotification extends RecyclerEndlessAdapter<NotificationLocalModel, RecyclerView.ViewHolder> {

        /**
         * onCreateViewHolder returns null for any view type other than these two.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public AdapterNotification() {
        }

        @Override
        protected void loadMoreData(int nextPage) {
            // Fetches the requested page with the fragment's mStrSearchQuery.
            NotificationServiceCall(mStrSearchQuery, nextPage);
        }

        @Override
        protected NotificationLocalModel createItemForLoadingRow() {
            // No loading footer row is shown.
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.row_notification, parent, false);
                holder = new AdapterNotification.MyHolder(view);

            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.row_recyclerview_footer, parent, false);
                holder = new AdapterNotification.LoadingViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == VIEW_TYPE_ITEM) {

                // Rows come from the base adapter's getData list, indexed by position.
                NotificationLocalModel mNotificationEntry = getData().get(position);
                AdapterNotification.MyHolder viewHolder = (AdapterNotification.MyHolder) holder;

                viewHolder.mRowBinding.setNotification(mNotificationEntry);
                // The title is set directly on the detail text as well as through the binding
                // variable.
                viewHolder.mRowBinding.rowNotificationTxtDetail.setText(mNotificationEntry.getTitle());
                // created_on in "yyyy-MM-dd HH:mm:ss" is shown as "MMMM dd, yyyy | hh:mm aaa".
                String timeText = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy | hh:mm aaa", mNotificationEntry.getCreated_on());
                viewHolder.mRowBinding.rowNotificationTxtTime.setText(timeText);

            } else if (getItemViewType(position) == VIEW_TYPE_LOADING) {
                AdapterNotification.LoadingViewHolder loadingViewHolder = (AdapterNotification.LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
            }
        }

        class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RowNotificationBinding mRowBinding;

            public MyHolder(View itemView) {
                super(itemView);

                mRowBinding = DataBindingUtil.bind(itemView);
                // The binding is also stored as the row view's tag.
                itemView.setTag(mRowBinding);

                // The holder itself handles taps on the whole row.
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {

                // getAdapterPosition returns NO_POSITION (-1) during a layout change; such a tap is
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                NotificationLocalModel mNotification = AdapterNotification.this.getData().get(getAdapterPosition());
                Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
                // The entry is serialised with Gson and passed under
                // CV.INTENT_NOTIFICATION_DETAIL, so the detail activity must read that key and
                // parse the same class.
                String json = new Gson().toJson(mNotification, NotificationLocalModel.class);
                intent.putExtra(CV.INTENT_NOTIFICATION_DETAIL, json);
                CM.startActivity(intent, mActivity);

            }
        }

        class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                // R.id.progressbar must exist in row_recyclerview_footer.
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            }
        }
    }

    private void NotificationServiceCall(String SearchQuery, final int pg) {
        if (pg == 1) {
            // Only the first page shows the blocking dialog.
            mActivity.showKcsDialog();
        }
        //Api call parameter create
        String memberID = (String) CM.getSp(getActivity(), CV.SP_USER_MEMBER_ID, "");
        String tokenID = (String) CM.getSp(getActivity(), CV.SP_USER_TOKEN_ID, "");
        String mobileNo = (String) CM.getSp(getActivity(), CV.SP_USER_MOBILE_NO, "");
        JsonObject inJsonObject = new JsonObject();
        // The body carries the page number and the page size CV.LIMIT; member and token ids are
        // passed as separate arguments.
        inJsonObject.addProperty("page_no", pg);
        inJsonObject.addProperty("limit", CV.LIMIT);

        Call<ModelResponse> notificationCall = WebServiceClient.getService().getNotificationEntries(memberID, tokenID, inJsonObject);
        notificationCall.enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {

                //Remove Progress Dialog
                if (pg == 1) {
                    // Dismissed only for page 1, matching where the dialog was shown.
                    mActivity.dismissKcsDialog();
                }

                ModelResponse notificationRes = CM.getResponse(response, ModelResponse.class);
                // notificationRes is dereferenced without a null check; an error response hides
                // the list only for the first page, so a later page keeps the rows already shown.
                if (CM.isErrorInWebResponse(mActivity, notificationRes.getMessage(), notificationRes.getStatusCode())) {
                    if (pg == 1) {
                        mBinding.notificationNoRecordFound.setVisibility(View.VISIBLE);
                        mBinding.notificationRecycler.setVisibility(View.GONE);
                    }
                } else {
                    List<NotificationLocalModel> notificationLocalModels = notificationRes.getResult().getNotificationEntries();
                    if (notificationLocalModels != null && notificationLocalModels.size() > 0) {
                        mBinding.notificationRecycler.setVisibility(View.VISIBLE);
                        mBinding.notificationNoRecordFound.setVisibility(View.GONE);

                        // Each non-empty page is handed to the adapter and the list is redrawn.
                        mAdapterNotification.onDataLoaded(notificationLocalModels);
                        mAdapterNotification.notifyDataSetChanged();

                    }

                    // A first page with no entries, or none at all, shows the no-record view.
                    if (pg == 1 && (notificationLocalModels == null || notificationLocalModels.size() <= 0)) {
                        mBinding.notificationRecycler.setVisibility(View.GONE);
                        mBinding.notificationNoRecordFound.setVisibility(View.VISIBLE);
                    }

                    // An isPageNext of 0 calls onDataCompleted, telling the adapter that no
                    // further page exists.
                    if (notificationRes.getResult().getIsPageNext() == 0) {
                        mAdapterNotification.onDataCompleted();
                    }

                    // Page 1 empties the table before its entries are inserted, and later pages
                    // add theirs, so after pages 1 and 2 the table holds both and an offline start
                    // shows them.
                    if (pg == 1) {
                        new Tbl_NotificationEntries(mActivity).deleteAll();
                    }
                    if (notificationLocalModels != null) {
                        new Tbl_NotificationEntries(mActivity).InsertNotification(notificationRes.getResult().getNotificationEntries());
                    }

                }
            }

            @Override
            public void onFailure(Call<ModelResponse> call, Throwable t) {
                KcsLog.logd("WebCall", t.getMessage());

                //Remove Progress Dialog
                if (pg == 1) {
                    // Dismissed only for page 1, as in onResponse, so later pages never leave the
                    // dialog open.
                    mActivity.dismissKcsDialog();
                }
                // A network failure on a later page shows the message, but no change to the paging
                // state is made here.
                mActivity.displayWebserviceOnFailureMsg();
            }
        });
    }

}
