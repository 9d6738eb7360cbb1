/*
 * Binds a task row layout to a task model and writes the task name and description into two text
 * views. Construction maps nine view slots and marks the binding dirty. setTaskModel stores the
 * model, raises a dirty bit and requests a rebind. executeBindings consumes the bits under a lock
 * and applies the two strings. bind accepts only a root tagged with this layout.
 */
package com.galtevo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtevo.R;

public class RowMyTaskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 hold the layout container, status, date, task status, edit and delete views,
     * found by id and not filled from the model.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_lnr_main, 3);
        sViewsWithIds.put(R.id.row_txt_status, 4);
        sViewsWithIds.put(R.id.row_txt_date, 5);
        sViewsWithIds.put(R.id.row_txt_taskstatus, 6);
        sViewsWithIds.put(R.id.row_edit_btn, 7);
        sViewsWithIds.put(R.id.row_delete_btn, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView rowDeleteBtn;
    public final android.widget.ImageView rowEditBtn;
    public final android.widget.LinearLayout rowLnrMain;
    public final android.widget.TextView rowTxtDate;
    public final android.widget.TextView rowTxtStatus;
    public final android.widget.TextView rowTxtTaskName;
    public final android.widget.TextView rowTxtTaskdesc;
    public final android.widget.TextView rowTxtTaskstatus;
    // variables
    private com.galtevo.sync.helperstub.mytask.MyTaskLocalModel mTaskModel;
    /**
     * Bit 0x1 marks a new task model and bit 0x2 a full invalidation; -1 lasts only until
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;

    public RowMyTaskBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: slot 0 is the root, and slots 1 and 2 are the tagged name and description
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowDeleteBtn = (android.widget.ImageView) bindings[8];
        this.rowEditBtn = (android.widget.ImageView) bindings[7];
        this.rowLnrMain = (android.widget.LinearLayout) bindings[3];
        this.rowTxtDate = (android.widget.TextView) bindings[5];
        this.rowTxtStatus = (android.widget.TextView) bindings[4];
        this.rowTxtTaskName = (android.widget.TextView) bindings[1];
        this.rowTxtTaskName.setTag(null);
        this.rowTxtTaskdesc = (android.widget.TextView) bindings[2];
        this.rowTxtTaskdesc.setTag(null);
        this.rowTxtTaskstatus = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass clears or fills both text views even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 4 is shared with the notifyPropertyChanged call in setTaskModel; any other id
            // returns false.
            case 4 :
                setTaskModel((com.galtevo.sync.helperstub.mytask.MyTaskLocalModel) variable);
                return true;
        }
        return false;
    }

    public void setTaskModel(com.galtevo.sync.helperstub.mytask.MyTaskLocalModel TaskModel) {
        // Assigned before the flag is raised so the requested rebind reads this model.
        this.mTaskModel = TaskModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public com.galtevo.sync.helperstub.mytask.MyTaskLocalModel getTaskModel() {
        return mTaskModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset share one lock, so a setter running afterwards is picked up
            // by the pass it schedules.
            mDirtyFlags = 0;
        }
        java.lang.String taskNameTaskModel = null;
        java.lang.String taskDescTaskModel = null;
        com.galtevo.sync.helperstub.mytask.MyTaskLocalModel taskModel = mTaskModel;

        // Either bit triggers the read. For example, 0x2 alone, straight after construction, still
        // reads from a model if one has been set.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null both strings stay null and both text views end up empty.
                if (taskModel != null) {
                    // read TaskModel.taskName
                    taskNameTaskModel = taskModel.getTaskName();
                    // read TaskModel.taskDesc
                    taskDescTaskModel = taskModel.getTaskDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtTaskName, taskNameTaskModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtTaskdesc, taskDescTaskModel);
        }
    }

    public static RowMyTaskBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyTaskBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowMyTaskBinding>inflate(inflater, com.galtevo.R.layout.row_my_task, root, attachToRoot, bindingComponent);
    }
    public static RowMyTaskBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyTaskBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.galtevo.R.layout.row_my_task, null, false), bindingComponent);
    }
    public static RowMyTaskBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyTaskBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or one without a tag, throws here instead of being bound.
        if (!"layout/row_my_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMyTaskBinding(bindingComponent, view);
    }
}
