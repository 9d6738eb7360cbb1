/*
 * Holds typed references to the root CoordinatorLayout, an inner LinearLayout, the included
 * toolbar binding and the detail text, image and progress views of
 * R.layout.activity_my_dsr_detail. Here the toolbar is included inside the inner LinearLayout
 * (slot 1) rather than the root, so the binding sits in slot 2 and the id-bearing views fill slots
 * 3 to 14 of a 15-slot array. mDirtyFlags and every rebind step defer to appToolbar, since the
 * layout binds no variables. Instances are obtained through the inflate or bind factories, which
 * verify the root tag first.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtevo.R;

public class ActivityMyDsrDetailBinding extends ViewDataBinding {
    /**
     * Fifteen slots; the include is recorded on slot 1, the inner LinearLayout, and its binding
     * goes to slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps view ids to slots 3 through 14, matching the indices read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CoordinatorLayout activityMyDsrDetail;
    public final ToolbarWithoutTabsBinding appToolbar;
    /**
     * Bit value 1 marks a toolbar change and bit value 2 a full invalidation.
     */
    private long mDirtyFlags;
    /**
     * This view has no id, so it is reached only through its slot position and kept private.
     */
    private final LinearLayout mboundView1;
    public final TextView mdsrdetailTxtCloseDealamt;
    public final TextView mdsrdetailTxtCompanyName;
    public final TextView mdsrdetailTxtConcers;
    public final TextView mdsrdetailTxtContactNo;
    public final TextView mdsrdetailTxtContactPerson;
    public final TextView mdsrdetailTxtDesignation;
    public final TextView mdsrdetailTxtDsrStatus;
    public final TextView mdsrdetailTxtEmail;
    public final TextView mdsrdetailTxtNextPlan;
    public final TextView mdsrdetailTxtRemarks;
    public final ImageView mydsrIv;
    public final ProgressBar progress;

    static {
        sIncludes.setIncludes(1, new String[]{"toolbar_without_tabs"}, new int[]{2}, new int[]{R.layout.toolbar_without_tabs});
        sViewsWithIds.put(R.id.mydsr_iv, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.mdsrdetail_txt_company_name, 5);
        sViewsWithIds.put(R.id.mdsrdetail_txt_contact_person, 6);
        sViewsWithIds.put(R.id.mdsrdetail_txt_designation, 7);
        sViewsWithIds.put(R.id.mdsrdetail_txt_email, 8);
        sViewsWithIds.put(R.id.mdsrdetail_txt_contact_no, 9);
        sViewsWithIds.put(R.id.mdsrdetail_txt_remarks, 10);
        sViewsWithIds.put(R.id.mdsrdetail_txt_close_dealamt, 11);
        sViewsWithIds.put(R.id.mdsrdetail_txt_concers, 12);
        sViewsWithIds.put(R.id.mdsrdetail_txt_next_plan, 13);
        sViewsWithIds.put(R.id.mdsrdetail_txt_dsr_status, 14);
    }

    public ActivityMyDsrDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // All bits are set first so the binding counts as pending; invalidateAll at the end then
        // narrows the flags to 2.
        this.mDirtyFlags = -1;
        // Returns an array indexed by slot, e.g. the view with R.id.progress at index 4.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityMyDsrDetail = (CoordinatorLayout) bindings[0];
        this.activityMyDsrDetail.setTag(null);
        this.appToolbar = (ToolbarWithoutTabsBinding) bindings[2];
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inner view's tag is cleared after mapping, as the root's is.
        this.mboundView1.setTag(null);
        this.mdsrdetailTxtCloseDealamt = (TextView) bindings[11];
        this.mdsrdetailTxtCompanyName = (TextView) bindings[5];
        this.mdsrdetailTxtConcers = (TextView) bindings[12];
        this.mdsrdetailTxtContactNo = (TextView) bindings[9];
        this.mdsrdetailTxtContactPerson = (TextView) bindings[6];
        this.mdsrdetailTxtDesignation = (TextView) bindings[7];
        this.mdsrdetailTxtDsrStatus = (TextView) bindings[14];
        this.mdsrdetailTxtEmail = (TextView) bindings[8];
        this.mdsrdetailTxtNextPlan = (TextView) bindings[13];
        this.mdsrdetailTxtRemarks = (TextView) bindings[10];
        this.mydsrIv = (ImageView) bindings[3];
        this.progress = (ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 2 under the lock, then invalidates the toolbar and requests a
     * rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags win; if they are zero, pending work in the toolbar still makes this true.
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
     * No variables exist in this layout, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Local field 0 is the toolbar binding; other ids report no change.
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
     * fieldId 0 sets bit 1 and returns true so a rebind is scheduled; other fields are ignored.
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
     * Clears the flags under the lock before the pass, so changes made during it are kept for the
     * next pass, then runs the toolbar's pending bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.appToolbar.executePendingBindings();
    }

    public static ActivityMyDsrDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyDsrDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyDsrDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_dsr_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyDsrDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then checks the tag in bind.
     */
    public static ActivityMyDsrDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_dsr_detail, null, false), bindingComponent);
    }

    public static ActivityMyDsrDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view whose tag differs from this layout's tag, one with no tag included, raises a
     * RuntimeException showing the tag found.
     */
    public static ActivityMyDsrDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_my_dsr_detail_0".equals(view.getTag())) {
            return new ActivityMyDsrDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
