/*
 * Binds a notification row to a model and shows its title in the detail text view. Four view slots
 * are mapped in the constructor, which then marks the binding dirty. setNotification stores the
 * model and requests a rebind. executeBindings clears the dirty bits and writes the title, or
 * nothing when the model is null.
 */
package com.galtevo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtevo.R;
import com.galtevo.model.NotificationLocalModel;

public class RowNotificationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 is the time text view and slot 3 a plain View; neither is filled from the model.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_notification_txt_time, 2);
        sViewsWithIds.put(R.id.view, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView rowNotificationTxtDetail;
    public final android.widget.TextView rowNotificationTxtTime;
    public final android.view.View view;
    // variables
    private NotificationLocalModel mNotification;
    /**
     * Bit 0x1 follows setNotification and bit 0x2 follows invalidateAll; both are covered by the
     * 0x3 mask.
     */
    private long mDirtyFlags = -1;

    public RowNotificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: slot 0 is the root, slot 1 the tagged detail view, and slots 2 and 3 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowNotificationTxtDetail = (android.widget.TextView) bindings[1];
        this.rowNotificationTxtDetail.setTag(null);
        this.rowNotificationTxtTime = (android.widget.TextView) bindings[2];
        this.view = (android.view.View) bindings[3];
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the detail text is written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 3 matches notifyPropertyChanged in setNotification. A value of the wrong type
            // fails the cast.
            case 3 :
                setNotification((NotificationLocalModel) variable);
                return true;
        }
        return false;
    }

    public void setNotification(NotificationLocalModel Notification) {
        // Stored first so the rebind requested below uses this model.
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public NotificationLocalModel getNotification() {
        return mNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a concurrent setNotification
            // raises its bit again and is not dropped.
            mDirtyFlags = 0;
        }
        java.lang.String titleNotification = null;
        NotificationLocalModel notification = mNotification;

        // Example: setNotification after construction gives flags 0x3, which passes the mask, so
        // getTitle is read once.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null notification leaves the title null, so the detail view is emptied.
                if (notification != null) {
                    // read Notification.title
                    titleNotification = notification.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowNotificationTxtDetail, titleNotification);
        }
    }

    public static RowNotificationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowNotificationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowNotificationBinding>inflate(inflater, com.galtevo.R.layout.row_notification, root, attachToRoot, bindingComponent);
    }
    public static RowNotificationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowNotificationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.galtevo.R.layout.row_notification, null, false), bindingComponent);
    }
    public static RowNotificationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowNotificationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout is accepted; any other tag, or none, throws a
        // RuntimeException that includes the tag found.
        if (!"layout/row_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowNotificationBinding(bindingComponent, view);
    }
}
