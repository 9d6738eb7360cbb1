/*
 * Exposes the sync screen's views as typed fields. The views form four groups, for media, tasks,
 * DSR and travel, and each group has a container, a title text, a time text and a total text; the
 * travel group also has a circle layout. The static inflate and bind methods create the binding,
 * and bind checks the root's layout tag first. The constructor copies 18 slots from mapBindings
 * into the fields and marks the binding dirty. No variables or observed fields exist, so the
 * lock-guarded flag word is the only state a rebind touches.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevo.R;

public class FragSyncBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps 17 view IDs to slots 1 to 17, with slot 0 held for the LinearLayout root. Each group
     * takes four consecutive slots: media at 1 to 4, tasks at 5 to 8 and DSR at 9 to 12. Travel
     * takes 13 to 17 because the circle sits at 16, ahead of the travel total at 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sync_media_lnrlayout, 1);
        sViewsWithIds.put(R.id.sync_txt_media_title, 2);
        sViewsWithIds.put(R.id.sync_txt_media_time, 3);
        sViewsWithIds.put(R.id.sync_total_media_text, 4);
        sViewsWithIds.put(R.id.sync_task_lnrlayout, 5);
        sViewsWithIds.put(R.id.sync_txt_mytask_title, 6);
        sViewsWithIds.put(R.id.sync_txt_mytask_time, 7);
        sViewsWithIds.put(R.id.sync_total_mytask_text, 8);
        sViewsWithIds.put(R.id.sync_dsr_lnrlayout, 9);
        sViewsWithIds.put(R.id.sync_txt_mydsr_title, 10);
        sViewsWithIds.put(R.id.sync_txt_mydsr_time, 11);
        sViewsWithIds.put(R.id.sync_total_mydsr_text, 12);
        sViewsWithIds.put(R.id.sync_travel_lnrlayout, 13);
        sViewsWithIds.put(R.id.sync_txt_travel_title, 14);
        sViewsWithIds.put(R.id.sync_txt_travel_time, 15);
        sViewsWithIds.put(R.id.circle, 16);
        sViewsWithIds.put(R.id.sync_total_travel_text, 17);
    }

    public final RelativeLayout circle;
    private final android.widget.LinearLayout mboundView0;
    public final LinearLayout syncDsrLnrlayout;
    public final LinearLayout syncMediaLnrlayout;
    public final LinearLayout syncTaskLnrlayout;
    public final TextView syncTotalMediaText;
    public final TextView syncTotalMydsrText;
    public final TextView syncTotalMytaskText;
    public final TextView syncTotalTravelText;
    public final LinearLayout syncTravelLnrlayout;
    public final TextView syncTxtMediaTime;
    public final TextView syncTxtMediaTitle;
    public final TextView syncTxtMydsrTime;
    public final TextView syncTxtMydsrTitle;
    public final TextView syncTxtMytaskTime;
    public final TextView syncTxtMytaskTitle;
    public final TextView syncTxtTravelTime;
    public final TextView syncTxtTravelTitle;

    public FragSyncBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots: the root plus 17 IDs. A field's slot follows the table above, not the order of
        // these assignments.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // The circle takes slot 16, which pushes syncTotalTravelText to 17 rather than 16.
        this.circle = (android.widget.RelativeLayout) bindings[16];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the slot-0 LinearLayout before setRootTag records the binding.
        this.mboundView0.setTag(null);
        this.syncDsrLnrlayout = (android.widget.LinearLayout) bindings[9];
        this.syncMediaLnrlayout = (android.widget.LinearLayout) bindings[1];
        this.syncTaskLnrlayout = (android.widget.LinearLayout) bindings[5];
        this.syncTotalMediaText = (TextView) bindings[4];
        // The DSR total is slot 12, the last of the DSR group that starts at 9.
        this.syncTotalMydsrText = (TextView) bindings[12];
        this.syncTotalMytaskText = (TextView) bindings[8];
        // Slot 17 follows the circle at 16.
        this.syncTotalTravelText = (TextView) bindings[17];
        this.syncTravelLnrlayout = (android.widget.LinearLayout) bindings[13];
        this.syncTxtMediaTime = (TextView) bindings[3];
        this.syncTxtMediaTitle = (TextView) bindings[2];
        this.syncTxtMydsrTime = (TextView) bindings[11];
        this.syncTxtMydsrTitle = (TextView) bindings[10];
        this.syncTxtMytaskTime = (TextView) bindings[7];
        this.syncTxtMytaskTitle = (TextView) bindings[6];
        this.syncTxtTravelTime = (TextView) bindings[15];
        this.syncTxtTravelTitle = (TextView) bindings[14];
        setRootTag(root);
        // Ends construction with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        // The base class then schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero flag word; executeBindings is what resets it to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // The layout has no variables, so this always returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call gave 0 observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share invalidateAll's lock, so an invalidation cannot land
        // between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all 64 bits set, and the constructor's invalidateAll then lowers it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public static FragSyncBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Takes DataBindingUtil's default component and attaches to root only if attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragSyncBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates frag_sync and returns its matching binding.
        return DataBindingUtil.<FragSyncBinding>inflate(inflater, com.galtevo.R.layout.frag_sync, root, attachToRoot, bindingComponent);
    }
    public static FragSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragSyncBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the view is returned detached and then
        // passed through bind's tag check.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_sync, null, false), bindingComponent);
    }
    public static FragSyncBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragSyncBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/frag_sync_0" passes. For example, a view whose tag is null
        // fails, and the message reads "view tag isn't correct on view:null".
        if (!"layout/frag_sync_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragSyncBinding(bindingComponent, view);
    }
}
