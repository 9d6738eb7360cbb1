/*
 * Gives typed access to the app bar frame: the root CoordinatorLayout, the AppBarLayout, the
 * Toolbar and an included content_base layout. The included layout's ContentBaseBinding is held
 * privately as mboundView0, and all real rebind work goes to it. There are no variables and no
 * observed fields, so this binding's own dirty flag only records invalidateAll. The static
 * factories behave as in the other bindings and check the root tag before building.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevo.R;

public class AppBarBaseBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout appbarbaseCoordinate;
    public final Toolbar toolbar;
    /**
     * Private, so outside code can reach the included content only through this binding's
     * invalidate and execute calls.
     */
    private final ContentBaseBinding mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // There are 4 slots: the root at 0, the content include at 1, and the app bar and toolbar
        // at 2 and 3, found by id.
        sIncludes = new IncludedLayouts(4);
        // The include is declared on the root at index 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"content_base"}, new int[]{1}, new int[]{R.layout.content_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public AppBarBaseBinding(DataBindingComponent bindingComponent, View root) {
        // Observes no local fields, and onFieldChange returns false for every id.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.appbarbaseCoordinate = (CoordinatorLayout) bindings[0];
        this.appbarbaseCoordinate.setTag(null);
        this.mboundView0 = (ContentBaseBinding) bindings[1];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit this binding uses; it only marks that invalidateAll was called.
            this.mDirtyFlags = 1;
        }
        // The content binding keeps its own flags, so it has to be invalidated explicitly.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included content binding has work waiting.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only work done here is running the included binding's pending updates.
        this.mboundView0.executePendingBindings();
    }

    public static AppBarBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AppBarBaseBinding) DataBindingUtil.inflate(inflater, R.layout.app_bar_base, root, attachToRoot, bindingComponent);
    }

    public static AppBarBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_bar_base, null, false), bindingComponent);
    }

    public static AppBarBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the app_bar_base tag, including one with a null tag, makes bind throw.
        if ("layout/app_bar_base_0".equals(view.getTag())) {
            return new AppBarBaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
