/*
 * Lists notifications in a RecyclerView and opens a detail screen when a row is tapped. Each row's
 * layout is bound through data binding to a NotificationLocalModel, and its title and reformatted
 * creation time are also set directly on two text views. On a tap, the row's entry is serialized
 * to JSON with Gson and passed to NotificationDetailActivity under the
 * CV.INTENT_NOTIFICATION_DETAIL extra. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.galtevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.galtevo.R;
import com.galtevo.activity.NotificationDetailActivity;
import com.galtevo.databinding.RowNotificationBinding;
import com.galtevo.model.NotificationLocalModel;
import com.galtevo.retrofit.responsemodel.NotificationEntry;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;

import java.util.List;

/**
 * Adapter class for Notification.
 */
public class AdptNotification extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null list element marks a loading slot (type 1), and every other element is an item row
     * (type 0); getItemViewType makes this choice.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Shared scratch field: binding and clicks both overwrite it, so it holds whichever entry was
     * handled last.
     */
    NotificationLocalModel notificationEntry;
    public List<NotificationLocalModel> mListNotification;
    private Activity mActivity;

    public AdptNotification(Activity activity, List<NotificationLocalModel> listNotificationEntry) {
        mActivity = activity;
        mListNotification = listNotificationEntry;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.row_notification, parent, false);
            viewHolder = new NotificationViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            notificationEntry = mListNotification.get(position);
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.viewDataBinding.setNotification(notificationEntry);
            notificationViewHolder.viewDataBinding.rowNotificationTxtDetail.setText(notificationEntry.getTitle());
            // Turns a stored "yyyy-MM-dd HH:mm:ss" value into full month name, two-digit day,
            // year, a bar, then 12-hour time with the AM/PM marker.
            String dtTime = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy | hh:mm aaa", notificationEntry.getCreated_on());
            notificationViewHolder.viewDataBinding.rowNotificationTxtTime.setText(dtTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only this method looks at nulls; onBindViewHolder then skips any holder that is not a
        // NotificationViewHolder.
        return mListNotification.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Once the count is positive, the other methods index the
        // list directly.
        return mListNotification == null ? 0 : mListNotification.size();
    }

    /**
     * Holder for a loading row, keeping its progressbar view.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowNotificationBinding viewDataBinding;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // The binding is also stored in the view's tag, so code that holds only the row view
            // can get it back.
            viewDataBinding = DataBindingUtil.bind(itemView);
            itemView.setTag(viewDataBinding);
            // The holder is its own click listener, set once when the holder is created rather
            // than on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the adapter position at click time, so the entry matches the row after inserts
            // or removals; a tap while the position is unknown (-1) is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Reassigns the shared notificationEntry field to the tapped row before it is
            // serialized.
            notificationEntry = mListNotification.get(getAdapterPosition());
            Intent intent = new Intent(mActivity, NotificationDetailActivity.class);
            Gson gson = new Gson();
            // The entry is sent as a JSON string in the extra, not as a parcelable object.
            String notificationEntryString = gson.toJson(notificationEntry, NotificationEntry.class);
            intent.putExtra(CV.INTENT_NOTIFICATION_DETAIL, notificationEntryString);
            CM.startActivity(intent, mActivity);
        }
    }
}
