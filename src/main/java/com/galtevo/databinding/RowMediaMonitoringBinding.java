/*
 * Binds one media-monitoring row layout to a single model object and copies the model's property
 * name, client name and city into three text views. The constructor maps the inflated view tree
 * into fixed slots, then marks everything dirty. The setter stores a new model, raises a dirty bit
 * and asks for a rebind. executeBindings later reads and clears the dirty bits and writes the
 * text. The static inflate and bind methods are the entry points, and each path ends in the tag
 * check in bind or in DataBindingUtil.
 */
package com.galtevo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtevo.R;

public class RowMediaMonitoringBinding extends ViewDataBinding {

    /**
     * No included layouts are merged into this row, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 4 to 11 hold views that are found
     * only by id and get no model data.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_lnr_main, 4);
        sViewsWithIds.put(R.id.row_txt_area, 5);
        sViewsWithIds.put(R.id.row_txt_status, 6);
        sViewsWithIds.put(R.id.row_txt_date, 7);
        sViewsWithIds.put(R.id.row_share_btn, 8);
        sViewsWithIds.put(R.id.row_edit_btn, 9);
        sViewsWithIds.put(R.id.row_delete_btn, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView rowDeleteBtn;
    public final android.widget.ImageView rowEditBtn;
    public final android.widget.LinearLayout rowLnrMain;
    public final android.widget.ImageView rowShareBtn;
    public final android.widget.TextView rowTxtArea;
    public final android.widget.TextView rowTxtCity;
    public final android.widget.TextView rowTxtClientName;
    public final android.widget.TextView rowTxtDate;
    public final android.widget.TextView rowTxtPropertyname;
    public final android.widget.TextView rowTxtStatus;
    public final android.view.View view;
    // variables
    private com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel mMediaMonitorModel;
    /**
     * Bit 0x1 is raised by the model setter and bit 0x2 by invalidateAll. Starting at -1 makes
     * every bit read as dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public RowMediaMonitoringBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 12 slots: slot 0 is the root, slots 1 to 3 are the tagged text views that
        // receive model strings, and slots 4 to 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views found through their binding tag have that tag cleared once mapped; views found by
        // id keep theirs.
        this.mboundView0.setTag(null);
        this.rowDeleteBtn = (android.widget.ImageView) bindings[10];
        this.rowEditBtn = (android.widget.ImageView) bindings[9];
        this.rowLnrMain = (android.widget.LinearLayout) bindings[4];
        this.rowShareBtn = (android.widget.ImageView) bindings[8];
        this.rowTxtArea = (android.widget.TextView) bindings[5];
        this.rowTxtCity = (android.widget.TextView) bindings[3];
        this.rowTxtCity.setTag(null);
        this.rowTxtClientName = (android.widget.TextView) bindings[1];
        this.rowTxtClientName.setTag(null);
        this.rowTxtDate = (android.widget.TextView) bindings[7];
        this.rowTxtPropertyname = (android.widget.TextView) bindings[2];
        this.rowTxtPropertyname.setTag(null);
        this.rowTxtStatus = (android.widget.TextView) bindings[6];
        this.view = (android.view.View) bindings[11];
        setRootTag(root);
        // Runs last so the first rebind fills the text fields even if no model is ever set; the
        // flags go from -1 to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x2, which still falls
            // inside the 0x3 mask, so the next pass rewrites every bound field.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a setter or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 2 is the same id this class passes to notifyPropertyChanged. A value of another
            // type fails the cast with ClassCastException, and any other id returns false so the
            // caller can tell the variable was not handled.
            case 2 :
                setMediaMonitorModel((com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel) variable);
                return true;
        }
        return false;
    }

    public void setMediaMonitorModel(com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel MediaMonitorModel) {
        // The reference is stored before the dirty bit is raised, so the rebind that follows reads
        // the new model.
        this.mMediaMonitorModel = MediaMonitorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change first, and then a rebind is scheduled. The text
        // views only change when executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel getMediaMonitorModel() {
        return mMediaMonitorModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here (the super call passes 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A setter that runs after this point
            // raises a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propertyNameMediaMon = null;
        java.lang.String cityMediaMonitorMode = null;
        java.lang.String clientNameMediaMonit = null;
        com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel mediaMonitorModel = mMediaMonitorModel;

        // Example: after the constructor the flags are 0x2. setMediaMonitorModel makes them 0x3,
        // and 0x3 & 0x3 is nonzero, so the three getters are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three strings stay null, so the city, client name and
                // property name views are left empty.
                if (mediaMonitorModel != null) {
                    // read MediaMonitorModel.propertyName
                    propertyNameMediaMon = mediaMonitorModel.getPropertyName();
                    // read MediaMonitorModel.city
                    cityMediaMonitorMode = mediaMonitorModel.getCity();
                    // read MediaMonitorModel.clientName
                    clientNameMediaMonit = mediaMonitorModel.getClientName();
                }
        }
        // Uses the same mask as the read above, so the three views are written exactly when their
        // values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtCity, cityMediaMonitorMode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtClientName, clientNameMediaMonit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtPropertyname, propertyNameMediaMon);
        }
    }

    public static RowMediaMonitoringBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMediaMonitoringBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout, optionally attaches it to root, and returns
        // this binding type for it.
        return android.databinding.DataBindingUtil.<RowMediaMonitoringBinding>inflate(inflater, com.galtevo.R.layout.row_media_monitoring, root, attachToRoot, bindingComponent);
    }
    public static RowMediaMonitoringBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMediaMonitoringBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied. The result then passes
        // through bind and its tag check.
        return bind(inflater.inflate(com.galtevo.R.layout.row_media_monitoring, null, false), bindingComponent);
    }
    public static RowMediaMonitoringBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMediaMonitoringBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Putting the literal first means a view with a
        // null tag reaches the throw instead of a NullPointerException.
        if (!"layout/row_media_monitoring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMediaMonitoringBinding(bindingComponent, view);
    }
}
