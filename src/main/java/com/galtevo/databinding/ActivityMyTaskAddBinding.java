/*
 * Holds typed references to the root, the included toolbar binding and each id-bearing input view
 * of R.layout.activity_my_task_add. mapBindings fills an 11-slot array using the static tables,
 * with slot 0 the root, slot 1 the toolbar binding and slots 2 to 10 the views with ids, and the
 * constructor copies those slots into final fields. mDirtyFlags tracks pending work, and every
 * rebind step is forwarded to appToolbar because the layout binds no variables. Callers get
 * instances from the inflate or bind factories, which reject a root whose tag does not match.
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
import android.widget.Spinner;

import com.galtevo.R;

public class ActivityMyTaskAddBinding extends ViewDataBinding {
    /**
     * Records that the root in slot 0 includes toolbar_without_tabs, whose binding is stored in
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 10; each number must match the index the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityMyTaskAdd;
    public final AutoCompleteTextView addmytaskClientnameEdt;
    public final AppCompatEditText addmytaskDateEdt;
    public final ImageView addmytaskImgCamera;
    public final AppCompatButton addmytaskSubmitButton;
    public final AppCompatEditText addmytaskTimeEdt;
    public final ToolbarWithoutTabsBinding appToolbar;
    public final AppCompatEditText clientremarksEdt;
    public final Spinner mytaskStatusSpinner;
    public final AutoCompleteTextView taskdescEdt;
    public final AutoCompleteTextView tasknameEdt;
    /**
     * Bit value 1 marks a toolbar change and bit value 2 a full invalidation; -1 sets all bits so
     * a new instance starts pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Eleven slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar_without_tabs"}, new int[]{1}, new int[]{R.layout.toolbar_without_tabs});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taskname_edt, 2);
        sViewsWithIds.put(R.id.taskdesc_edt, 3);
        sViewsWithIds.put(R.id.addmytask_clientname_edt, 4);
        sViewsWithIds.put(R.id.addmytask_date_edt, 5);
        sViewsWithIds.put(R.id.addmytask_time_edt, 6);
        sViewsWithIds.put(R.id.clientremarks_edt, 7);
        sViewsWithIds.put(R.id.mytask_status_spinner, 8);
        sViewsWithIds.put(R.id.addmytask_img_camera, 9);
        sViewsWithIds.put(R.id.addmytask_submit_button, 10);
    }

    public ActivityMyTaskAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Returns views indexed by slot, e.g. R.id.addmytask_time_edt at index 6.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityMyTaskAdd = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapped; setRootTag then attaches this binding to
        // the root.
        this.activityMyTaskAdd.setTag(null);
        this.addmytaskClientnameEdt = (AutoCompleteTextView) bindings[4];
        this.addmytaskDateEdt = (AppCompatEditText) bindings[5];
        this.addmytaskImgCamera = (ImageView) bindings[9];
        this.addmytaskSubmitButton = (AppCompatButton) bindings[10];
        this.addmytaskTimeEdt = (AppCompatEditText) bindings[6];
        this.appToolbar = (ToolbarWithoutTabsBinding) bindings[1];
        this.clientremarksEdt = (AppCompatEditText) bindings[7];
        this.mytaskStatusSpinner = (Spinner) bindings[8];
        this.taskdescEdt = (AutoCompleteTextView) bindings[3];
        this.tasknameEdt = (AutoCompleteTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 2, discarding a pending toolbar bit that a full rebind covers,
     * then invalidates the toolbar and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.appToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's flags are non-zero, otherwise whatever the toolbar reports.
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
     * With no variables in the layout, every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local field 0, the toolbar binding, is observed.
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
     * fieldId 0 sets bit 1 and returns true so a rebind follows; any other field is ignored.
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
     * Reading and clearing the flags under the lock lets changes during this pass mark the next
     * one; the only work is the toolbar's pending bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.appToolbar.executePendingBindings();
    }

    public static ActivityMyTaskAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyTaskAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyTaskAddBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_task_add, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyTaskAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then runs the tag check in bind.
     */
    public static ActivityMyTaskAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_task_add, null, false), bindingComponent);
    }

    public static ActivityMyTaskAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's tag, or a view with no tag, raises a RuntimeException
     * naming the tag found.
     */
    public static ActivityMyTaskAddBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_my_task_add_0".equals(view.getTag())) {
            return new ActivityMyTaskAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
