/*
 * Wraps the media-monitoring screen and exposes typed references to its two date fields, its list,
 * its empty-state text and its floating button. Instances come from the static inflate and bind
 * methods. The constructor takes each view from the layout by its slot number and then marks the
 * binding dirty. One synchronized flag word holds the dirty state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. The layout has no variables and no
 * observed fields, so a rebind changes no view.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevo.R;

public class FragMediaMonitoringBinding extends ViewDataBinding {
    /**
     * This layout includes no sub-layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource ID to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root layout, so these IDs start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mediamonitor_edt_fromdate, 1);
        sViewsWithIds.put(R.id.mediamonitor_edt_todate, 2);
        sViewsWithIds.put(R.id.mediamonitor_recycler, 3);
        sViewsWithIds.put(R.id.mediamonitor_no_record_found, 4);
        sViewsWithIds.put(R.id.btn_add_floating, 5);
    }

    public final FloatingActionButton btnAddFloating;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final AppCompatEditText mediamonitorEdtFromdate;
    public final AppCompatEditText mediamonitorEdtTodate;
    public final TextView mediamonitorNoRecordFound;
    public final RecyclerView mediamonitorRecycler;

    public FragMediaMonitoringBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 6 slots: the root plus the five IDs above. Each field below reads the slot
        // its ID was given; for example, R.id.mediamonitor_recycler went to 3, so
        // mediamonitorRecycler casts bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAddFloating = (FloatingActionButton) bindings[5];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the plain tag of the slot-0 layout view before the binding is recorded on the
        // root.
        this.mboundView0.setTag(null);
        this.mediamonitorEdtFromdate = (AppCompatEditText) bindings[1];
        this.mediamonitorEdtTodate = (AppCompatEditText) bindings[2];
        this.mediamonitorNoRecordFound = (TextView) bindings[4];
        this.mediamonitorRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        // Construction ends with a rebind pending, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the single bit 0x1 only means that everything must be
                // rebound.
                mDirtyFlags = 0x1L;
        }
        // Passes the rebind to the base class, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed, whichever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variable belongs to this layout, so every variableId is rejected with false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared 0 observed fields, so no field change can ever call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock makes the two steps atomic with respect to
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. This initializer runs right after super returns, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Uses DataBindingUtil's default component. The view joins root only when attachToRoot is
     * true.
     */
    public static FragMediaMonitoringBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragMediaMonitoringBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding that matches it.
        return DataBindingUtil.<FragMediaMonitoringBinding>inflate(inflater, com.galtevo.R.layout.frag_media_monitoring, root, attachToRoot, bindingComponent);
    }
    public static FragMediaMonitoringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragMediaMonitoringBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent supplies layout params, and then passes the view
        // through bind's tag check.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_media_monitoring, null, false), bindingComponent);
    }
    public static FragMediaMonitoringBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragMediaMonitoringBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker string. This covers a view inflated
        // from another layout, and a view with a null tag, whose error message then ends in
        // "view:null".
        if (!"layout/frag_media_monitoring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMediaMonitoringBinding(bindingComponent, view);
    }
}
