/*
 * Serves as a view holder for the dashboard layout. It exposes a title, an upload button and four
 * LinearLayout rows, each paired with a TextView. All of them are found by id through
 * sViewsWithIds, and the root LinearLayout fills slot 0. There are no includes, variables or
 * observed fields, so nothing is ever written to the views. The dirty flag exists only so that the
 * base class's rebind cycle has something to check and clear. Calling code sets the text and
 * listeners on the public fields.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevo.R;

public class FragDashboardBinding extends ViewDataBinding {

    /**
     * Null because the layout has no includes.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout dashboardLnrMediaMonitoring;
    public final LinearLayout dashboardLnrMyTask;
    public final LinearLayout dashboardLnrMyTravel;
    public final LinearLayout dashboardLnrMydsr;
    public final TextView dashboardMediaMonitoring;
    public final TextView dashboardMyTask;
    public final TextView dashboardMyTravel;
    public final TextView dashboardMydsr;
    public final AppCompatButton dashboardUpload;
    public final TextView loginTxtTitle;
    private final LinearLayout mboundView0;
    /**
     * Starting with every bit set means the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each row container is followed by its text in the next slot: media monitoring is 3 and
        // 4, DSR is 5 and 6, task is 7 and 8, and travel is 9 and 10. Slot 1 is the title and slot
        // 2 is the upload button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_txt_title, 1);
        sViewsWithIds.put(R.id.dashboard_upload, 2);
        sViewsWithIds.put(R.id.dashboard_lnr_media_monitoring, 3);
        sViewsWithIds.put(R.id.dashboard_media_monitoring, 4);
        sViewsWithIds.put(R.id.dashboard_lnr_mydsr, 5);
        sViewsWithIds.put(R.id.dashboard_mydsr, 6);
        sViewsWithIds.put(R.id.dashboard_lnr_my_task, 7);
        sViewsWithIds.put(R.id.dashboard_my_task, 8);
        sViewsWithIds.put(R.id.dashboard_lnr_my_travel, 9);
        sViewsWithIds.put(R.id.dashboard_my_travel, 10);
    }

    public FragDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 11 covers root slot 0 plus the ten views in slots 1 to 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dashboardLnrMediaMonitoring = (LinearLayout) bindings[3];
        this.dashboardLnrMyTask = (LinearLayout) bindings[7];
        this.dashboardLnrMyTravel = (LinearLayout) bindings[9];
        this.dashboardLnrMydsr = (LinearLayout) bindings[5];
        this.dashboardMediaMonitoring = (TextView) bindings[4];
        this.dashboardMyTask = (TextView) bindings[8];
        this.dashboardMyTravel = (TextView) bindings[10];
        this.dashboardMydsr = (TextView) bindings[6];
        this.dashboardUpload = (AppCompatButton) bindings[2];
        this.loginTxtTitle = (TextView) bindings[1];
        // mboundView0 is kept private; only its binding tag is cleared, while the views found by
        // id carry no binding tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so that DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Checks only its own flags, because there is no nested binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so every change notification is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; with no expressions, no view is updated by this pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it when attachToRoot is true, and builds
        // this binding for it.
        return (FragDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.frag_dashboard, root, attachToRoot, bindingComponent);
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.frag_dashboard, null, false), bindingComponent);
    }

    public static FragDashboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragDashboardBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the frag_dashboard tag, including one with a null tag, makes bind throw a
        // RuntimeException.
        if ("layout/frag_dashboard_0".equals(view.getTag())) {
            return new FragDashboardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
