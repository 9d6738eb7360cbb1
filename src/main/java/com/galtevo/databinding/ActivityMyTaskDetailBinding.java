/*
 * Gives typed access to the views of the my-task-detail screen and keeps its included toolbar
 * binding in step. The constructor has mapBindings walk the inflated tree into a 10-slot array,
 * then casts each slot into a field. There are no layout variables and no expressions, so the
 * views are only exposed for calling code to fill. Invalidation, pending checks and execution each
 * act on mDirtyFlags and then forward to appToolbar. Every static factory ends in
 * DataBindingUtil.inflate or in bind, which accepts only a root carrying this layout's tag.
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

public class ActivityMyTaskDetailBinding extends ViewDataBinding {

    /**
     * The include of toolbar_without_tabs sits inside the LinearLayout at slot 1, and its binding
     * object fills slot 2.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 9 for views that mapBindings finds by id rather than by binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout activityMyTaskDetail;
    public final ToolbarWithoutTabsBinding appToolbar;
    public final TextView mtdeatilTxtStatus;
    public final TextView mtdeatilTxtTaskDesc;
    public final TextView mtdetailTxtClientName;
    public final TextView mtdetailTxtClientRemark;
    public final TextView mtdetailTxtTaskName;
    public final ImageView mytaskIv;
    public final ProgressBar progress;
    private final LinearLayout mboundView1;
    /**
     * Starting with every bit set means hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size of 10 must match the slot count given to mapBindings, which is slots 0 to 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"toolbar_without_tabs"}, new int[]{2}, new int[]{R.layout.toolbar_without_tabs});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mytask_iv, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.mtdetail_txt_task_name, 5);
        sViewsWithIds.put(R.id.mtdeatil_txt_task_desc, 6);
        sViewsWithIds.put(R.id.mtdetail_txt_client_name, 7);
        sViewsWithIds.put(R.id.mtdetail_txt_client_remark, 8);
        sViewsWithIds.put(R.id.mtdeatil_txt_status, 9);
    }

    public ActivityMyTaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Observes one local field, the toolbar include, which reaches onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityMyTaskDetail = (CoordinatorLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag is free
        // again.
        this.activityMyTaskDetail.setTag(null);
        // Slot 2 holds a nested binding object, not a View.
        this.appToolbar = (ToolbarWithoutTabsBinding) bindings[2];
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mtdeatilTxtStatus = (TextView) bindings[9];
        this.mtdeatilTxtTaskDesc = (TextView) bindings[6];
        this.mtdetailTxtClientName = (TextView) bindings[7];
        this.mtdetailTxtClientRemark = (TextView) bindings[8];
        this.mtdetailTxtTaskName = (TextView) bindings[5];
        this.mytaskIv = (ImageView) bindings[3];
        this.progress = (ProgressBar) bindings[4];
        // Stores this binding on the root so that DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bit 1 is replaced; any nonzero value counts
            // as pending.
            this.mDirtyFlags = 2;
        }
        // The nested toolbar binding must be invalidated separately, because its own flags are not
        // covered here.
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the toolbar binding has work waiting.
        if (this.appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppToolbar((ToolbarWithoutTabsBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 1 and returns true, which makes the base class request a rebind.
     * Other ids are ignored.
     */
    private boolean onChangeAppToolbar(ToolbarWithoutTabsBinding AppToolbar, int fieldId) {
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

    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a change made during this pass sets the
        // flags again for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The toolbar binding is run from here, because nothing else in this class executes it.
        this.appToolbar.executePendingBindings();
    }

    public static ActivityMyTaskDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyTaskDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyTaskDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_task_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyTaskDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyTaskDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_my_task_detail, null, false), bindingComponent);
    }

    public static ActivityMyTaskDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyTaskDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with a null tag throws the RuntimeException
        // rather than a NullPointerException.
        if ("layout/activity_my_task_detail_0".equals(view.getTag())) {
            return new ActivityMyTaskDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
