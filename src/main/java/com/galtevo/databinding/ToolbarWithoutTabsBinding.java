package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevo.R;

/**
 * Holds the views of the toolbar_without_tabs layout, the app bar that the detail and add
 * screens include; toolbar is the one they pass to setSupportActionBar.
 */
public class ToolbarWithoutTabsBinding extends ViewDataBinding {
    /**
     * Nothing is included in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers start at 1 because slot 0 is the root. The largest slot must be less than the
     * count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar id maps to slot 1, the index the constructor reads it from.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private final AppBarLayout mboundView0;
    public final Toolbar toolbar;

    public ToolbarWithoutTabsBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero observed local fields.
        super(bindingComponent, root, 0);
        // 2 slots: the root plus one view found by id. This count must grow when a slot is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 0 is the root, which must be an AppBarLayout or this cast throws.
        this.mboundView0 = (AppBarLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        // A view with id toolbar that is not a Toolbar makes this cast throw.
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Flags the layout dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the sole flag and covers the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist in this layout, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock as invalidateAll, so no flag set in
        // between is dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Views only: there is nothing to write into them.
    }

    /**
     * All bits are set until the constructor narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ToolbarWithoutTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarWithoutTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarWithoutTabsBinding>inflate(inflater, com.galtevo.R.layout.toolbar_without_tabs, root, attachToRoot, bindingComponent);
    }
    public static ToolbarWithoutTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarWithoutTabsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through the tag check in bind.
        return bind(inflater.inflate(com.galtevo.R.layout.toolbar_without_tabs, null, false), bindingComponent);
    }
    public static ToolbarWithoutTabsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarWithoutTabsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/toolbar_without_tabs_0", or is null, causes a RuntimeException.
        if (!"layout/toolbar_without_tabs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarWithoutTabsBinding(bindingComponent, view);
    }
}
