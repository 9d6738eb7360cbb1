/*
 * Wraps an inflated frag_notification view tree so callers reach its RecyclerView and empty-state
 * TextView as fields. Every static inflate and bind overload ends in bind, whose tag check gates
 * the constructor; there mapBindings fills a slot array using sViewsWithIds and each slot is cast
 * to its field. With no variables, the dirty-flag cycle only sets and clears one bit.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevo.R;

/**
 * Holds the views of the frag_notification layout: the list and its empty-state text.
 */
public class FragNotificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The constructor casts slot 1 to RecyclerView and slot 2 to TextView, so these numbers
        // and those casts must change together.
        sViewsWithIds.put(R.id.notification_recycler, 1);
        sViewsWithIds.put(R.id.notification_no_record_found, 2);
    }

    private final LinearLayout mboundView0;
    public final RecyclerView notificationRecycler;
    public final TextView notificationNoRecordFound;

    public FragNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields, so nothing is observed for onFieldChange.
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two views found by id. This count must grow when a slot is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        this.notificationRecycler = (RecyclerView) bindings[1];
        this.notificationNoRecordFound = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so the first binding pass is scheduled like
        // after any change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings return false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Views only: there is nothing to write into them.
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the single bit 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; with attachToRoot true the
        // view is also added to root.
        return DataBindingUtil.<FragNotificationBinding>inflate(inflater, com.galtevo.R.layout.frag_notification, root, attachToRoot, bindingComponent);
    }
    public static FragNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragNotificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a container before bind
        // checks its tag.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_notification, null, false), bindingComponent);
    }
    public static FragNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/frag_notification_0", or is null, causes a RuntimeException.
        if (!"layout/frag_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragNotificationBinding(bindingComponent, view);
    }
}
