/*
 * Holds typed references to the root, the included toolbar binding and each id-bearing view of
 * R.layout.activity_my_dsr_add, so callers reach views through fields instead of looking them up.
 * The static tables tell mapBindings which array slot each view lands in, and the constructor
 * copies those slots into final fields and then marks the binding dirty. Dirty state lives in
 * mDirtyFlags, and each rebind step (invalidate, pending check, execute) is also forwarded to
 * appToolbar, because this layout declares no variables of its own. Instances come from the
 * inflate or bind factories, which check the root view's tag before constructing.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.galtevo.R;

public class ActivityMyDsrAddBinding extends ViewDataBinding {
    /**
     * One entry per bindings slot; it records that the view in slot 0 (the root) contains the
     * toolbar_without_tabs layout, whose binding is stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 19; each slot number must match the index the constructor
     * reads and casts, or a field gets the wrong view or the cast fails.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityMyDsrAdd;
    public final AppCompatButton addmediaSubmitButton;
    public final ToolbarWithoutTabsBinding appToolbar;
    public final AppCompatEditText dsrApproachEdt;
    public final AppCompatEditText dsrCloseDealAmountEdt;
    public final AutoCompleteTextView dsrCompNameEdt;
    public final AppCompatEditText dsrConcernsEdt;
    public final AutoCompleteTextView dsrContactNoEdt;
    public final AutoCompleteTextView dsrContactPersonEdt;
    public final AppCompatEditText dsrDateEdt;
    public final AutoCompleteTextView dsrDesignationEdt;
    public final AutoCompleteTextView dsrEmailEdt;
    public final ImageView dsrImgCamera;
    public final AppCompatEditText dsrNextPlanEdt;
    public final RadioButton dsrRadioCall;
    public final RadioGroup dsrRadioGroup;
    public final RadioButton dsrRadioVisit;
    public final AutoCompleteTextView dsrRemarksEdt;
    public final Spinner dsrStatusSpinner;
    public final AppCompatEditText dsrWeekEdt;
    /**
     * Bit value 1 marks a change reported by the toolbar binding and bit value 2 a full
     * invalidation; the start value -1 has every bit set, so a new instance counts as pending even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // The size 20 matches the slot count passed to mapBindings: slot 0 is the root, 1 the
        // toolbar and 2 to 19 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"toolbar_without_tabs"}, new int[]{1}, new int[]{R.layout.toolbar_without_tabs});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dsr_radioGroup, 2);
        sViewsWithIds.put(R.id.dsr_radio_visit, 3);
        sViewsWithIds.put(R.id.dsr_radio_call, 4);
        sViewsWithIds.put(R.id.dsr_week_edt, 5);
        sViewsWithIds.put(R.id.dsr_date_edt, 6);
        sViewsWithIds.put(R.id.dsr_approach_edt, 7);
        sViewsWithIds.put(R.id.dsr_comp_name_edt, 8);
        sViewsWithIds.put(R.id.dsr_contact_person_edt, 9);
        sViewsWithIds.put(R.id.dsr_designation_edt, 10);
        sViewsWithIds.put(R.id.dsr_email_edt, 11);
        sViewsWithIds.put(R.id.dsr_contact_no_edt, 12);
        sViewsWithIds.put(R.id.dsr_remarks_edt, 13);
        sViewsWithIds.put(R.id.dsr_close_deal_amount_edt, 14);
        sViewsWithIds.put(R.id.dsr_concerns_edt, 15);
        sViewsWithIds.put(R.id.dsr_next_plan_edt, 16);
        sViewsWithIds.put(R.id.dsr_status_spinner, 17);
        sViewsWithIds.put(R.id.dsr_img_camera, 18);
        sViewsWithIds.put(R.id.addmedia_submit_button, 19);
    }

    public ActivityMyDsrAddBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; local field 0 is the toolbar binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns an array indexed by the slot numbers above, e.g.
        // the view with R.id.dsr_week_edt arrives at index 5.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.activityMyDsrAdd = (LinearLayout) bindings[0];
        this.activityMyDsrAdd.setTag(null);
        this.addmediaSubmitButton = (AppCompatButton) bindings[19];
        this.appToolbar = (ToolbarWithoutTabsBinding) bindings[1];
        this.dsrApproachEdt = (AppCompatEditText) bindings[7];
        this.dsrCloseDealAmountEdt = (AppCompatEditText) bindings[14];
        this.dsrCompNameEdt = (AutoCompleteTextView) bindings[8];
        this.dsrConcernsEdt = (AppCompatEditText) bindings[15];
        this.dsrContactNoEdt = (AutoCompleteTextView) bindings[12];
        this.dsrContactPersonEdt = (AutoCompleteTextView) bindings[9];
        this.dsrDateEdt = (AppCompatEditText) bindings[6];
        this.dsrDesignationEdt = (AutoCompleteTextView) bindings[10];
        this.dsrEmailEdt = (AutoCompleteTextView) bindings[11];
        this.dsrImgCamera = (ImageView) bindings[18];
        this.dsrNextPlanEdt = (AppCompatEditText) bindings[16];
        this.dsrRadioCall = (RadioButton) bindings[4];
        this.dsrRadioGroup = (RadioGroup) bindings[2];
        this.dsrRadioVisit = (RadioButton) bindings[3];
        this.dsrRemarksEdt = (AutoCompleteTextView) bindings[13];
        this.dsrStatusSpinner = (Spinner) bindings[17];
        this.dsrWeekEdt = (AppCompatEditText) bindings[5];
        // Attaches this binding to the root view after its layout tag has been cleared above.
        setRootTag(root);
        // Sets the flags and schedules a rebind, so the toolbar gets its first
        // executePendingBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 2, dropping a pending toolbar bit because a full rebind covers it;
     * the lock is held only for the write, then the toolbar is invalidated and a rebind requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's own flags are non-zero; otherwise the answer comes from the
     * toolbar, so pending work in the included layout alone still counts.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.appToolbar.hasPendingBindings();
    }

    /**
     * The layout has no variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0, the toolbar binding, is observed; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppToolbar((ToolbarWithoutTabsBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true, which lets the base class schedule a rebind;
     * other field ids are ignored.
     */
    private boolean onChangeAppToolbar(ToolbarWithoutTabsBinding appToolbar, int fieldId) {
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

    /**
     * Flags are read and cleared under the lock, so a change arriving during the pass sets fresh
     * bits for the next one; with no own expressions, the work is running the toolbar's pending
     * bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.appToolbar.executePendingBindings();
    }

    public static ActivityMyDsrAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the matching binding for the layout id; the
     * result is cast to this type.
     */
    public static ActivityMyDsrAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyDsrAddBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_dsr_add, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyDsrAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through the tag check in bind.
     */
    public static ActivityMyDsrAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_dsr_add, null, false), bindingComponent);
    }

    public static ActivityMyDsrAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's tag; any other view, one with no tag
     * included, raises a RuntimeException naming the tag found.
     */
    public static ActivityMyDsrAddBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_my_dsr_add_0".equals(view.getTag())) {
            return new ActivityMyDsrAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
