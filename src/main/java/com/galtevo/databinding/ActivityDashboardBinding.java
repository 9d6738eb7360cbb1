/*
 * Wraps the activity_dashboard layout so callers get typed access to its drawer root, its
 * navigation view and the binding of the included app_bar_base layout. Callers either use an
 * inflate overload or pass an already inflated root to bind, which checks the root's layout tag
 * before constructing. All rebind state lives in mDirtyFlags. Invalidation, pending checks and
 * execution are each forwarded to the included binding, which is the only field this class
 * observes.
 */
package com.galtevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevo.R;

public class ActivityDashboardBinding extends android.databinding.ViewDataBinding {

    /**
     * Sized to the three binding slots: slot 0, the drawer root, holds the app_bar_base include,
     * whose binding is placed in slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by layout tag; the navigation view maps to slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_base"},
            new int[] {1},
            new int[] {R.layout.app_bar_base});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigationview, 2);
    }
    // views
    public final com.galtevo.databinding.AppBarBaseBinding appbasrbase;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.support.design.widget.NavigationView navigationview;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     * Bit 0x1 marks a change in the included binding and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public ActivityDashboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed local field, index 0, which onFieldChange treats as the
        // included app bar binding.
        super(bindingComponent, root, 1);
        // Walks root into a 3-element array; the indexes read below must match sIncludes and
        // sViewsWithIds, or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appbasrbase = (com.galtevo.databinding.AppBarBaseBinding) bindings[1];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.navigationview = (android.support.design.widget.NavigationView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after this only the full-invalidation bit is set
                // until another change arrives.
                mDirtyFlags = 0x2L;
        }
        appbasrbase.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbasrbase.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
          // No variable id is handled, so every call returns false and nothing is stored.
          boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbasrbase((com.galtevo.databinding.AppBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbasrbase(com.galtevo.databinding.AppBarBaseBinding AppbasrbaseIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            // Returning true makes the base class schedule a rebind; field ids
                            // other than 0 leave the flags unchanged.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a change that arrives during the pass sets
            // fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        appbasrbase.executePendingBindings();
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        final View _view = inflater.inflate(com.galtevo.R.layout.activity_dashboard, null, false);
        return bind(_view, bindingComponent);
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDashboardBinding>inflate(inflater, com.galtevo.R.layout.activity_dashboard, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a root view inflated from activity_dashboard; throws a RuntimeException for any other view.
     */
    public static ActivityDashboardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Putting the constant first also covers a null tag, which throws with "null" in the
        // message.
        if (!"layout/activity_dashboard_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityDashboardBinding(bindingComponent, view);
    }

    public static ActivityDashboardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
