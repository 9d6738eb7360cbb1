/*
 * Shows one NotificationLocalModel on the notification-detail screen. setNotification stores the
 * model, marks bit 2 dirty and requests a rebind. executeBindings then copies the title and the
 * description into the two text views. Dirty bit 1 records a change in the included toolbar, bit 2
 * records a new notification and bit 4 records a full invalidation. The toolbar binding is
 * invalidated, checked and executed together with this binding.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevo.R;
import com.galtevo.model.NotificationLocalModel;

public class ActivityNotificationDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityNotificationDetail;
    public final ToolbarWithoutTabsBinding appToolbar;
    public final TextView notiDetailTxtDetail;
    public final TextView notiDetailTxtTitle;
    /**
     * Stays null until setNotification is called; a null model writes null text to both views.
     */
    private NotificationLocalModel mNotification;
    private long mDirtyFlags = -1L;

    static {
        // There are 4 slots: the root at 0, the title at 1, the detail at 2 and the toolbar
        // include at 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_without_tabs"}, new int[]{3}, new int[]{R.layout.toolbar_without_tabs});
        // Null because every view used here is found by its binding tag, not by id.
        sViewsWithIds = null;
    }

    public ActivityNotificationDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityNotificationDetail = (LinearLayout) bindings[0];
        this.activityNotificationDetail.setTag(null);
        this.appToolbar = (ToolbarWithoutTabsBinding) bindings[3];
        this.notiDetailTxtDetail = (TextView) bindings[2];
        this.notiDetailTxtDetail.setTag(null);
        this.notiDetailTxtTitle = (TextView) bindings[1];
        this.notiDetailTxtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 4 passes the mask 6 in executeBindings, since 4 & 6 = 4, so a full
            // invalidation refreshes both texts.
            this.mDirtyFlags = 4;
        }
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 is the notification. Other ids return false, and a value that is not a
     * NotificationLocalModel makes the cast throw.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setNotification((NotificationLocalModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setNotification(NotificationLocalModel Notification) {
        // The field is stored before the flag is set, so the pass that the flag triggers reads the
        // new model.
        this.mNotification = Notification;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Uses the same id, 3, that setVariable accepts, so property observers of this binding see
        // the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public NotificationLocalModel getNotification() {
        return this.mNotification;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppToolbar((ToolbarWithoutTabsBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true. A toolbar-only change never touches the texts,
     * because 1 & 6 = 0.
     */
    private boolean onChangeAppToolbar(ToolbarWithoutTabsBinding AppToolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String titleNotification = null;
        String descriptionNotificat = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NotificationLocalModel notification = this.mNotification;
        // The mask 6 is bit 2 or bit 4, so a new model or a full invalidation is enough. For
        // example, after only setNotification the flags are 2, 2 & 6 = 2, and the getters are
        // read.
        if ((dirtyFlags & 6) != 0 && notification != null) {
            titleNotification = notification.getTitle();
            descriptionNotificat = notification.getDescription();
        }
        // This is checked separately from the null test, so a null model still writes null to both
        // views and clears the earlier text.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.notiDetailTxtDetail, descriptionNotificat);
            TextViewBindingAdapter.setText(this.notiDetailTxtTitle, titleNotification);
        }
        // The nested toolbar runs after this binding has written its own views.
        this.appToolbar.executePendingBindings();
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNotificationDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_notification_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_notification_detail, null, false), bindingComponent);
    }

    public static ActivityNotificationDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; any other view, or a view with no tag,
        // makes bind throw.
        if ("layout/activity_notification_detail_0".equals(view.getTag())) {
            return new ActivityNotificationDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
