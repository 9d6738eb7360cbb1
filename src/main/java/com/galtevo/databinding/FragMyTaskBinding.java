/*
 * Binds the task screen's layout to typed fields for its date range inputs, its list, its
 * empty-state text and its floating add button. The inflate overloads either go through
 * DataBindingUtil or inflate detached and pass the view to bind, which checks the root tag before
 * constructing. The constructor fills the fields from the slot array that mapBindings returns and
 * marks the binding dirty. A single lock-guarded flag word tracks whether a rebind is owed.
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

public class FragMyTaskBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource ID to slot index, with index 0 held for the root and the five named views at 1 to
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mytask_edt_fromdate, 1);
        sViewsWithIds.put(R.id.mytask_edt_todate, 2);
        sViewsWithIds.put(R.id.mytask_recycler, 3);
        sViewsWithIds.put(R.id.mytask_no_record_found, 4);
        sViewsWithIds.put(R.id.mytask_btn_addfloating, 5);
    }

    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final FloatingActionButton mytaskBtnAddfloating;
    public final AppCompatEditText mytaskEdtFromdate;
    public final AppCompatEditText mytaskEdtTodate;
    public final TextView mytaskNoRecordFound;
    public final RecyclerView mytaskRecycler;

    public FragMyTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and one for each ID above. For example,
        // R.id.mytask_btn_addfloating was given 5, so mytaskBtnAddfloating casts bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the plain tag on the slot-0 view ahead of setRootTag.
        this.mboundView0.setTag(null);
        this.mytaskBtnAddfloating = (FloatingActionButton) bindings[5];
        this.mytaskEdtFromdate = (AppCompatEditText) bindings[1];
        this.mytaskEdtTodate = (AppCompatEditText) bindings[2];
        this.mytaskNoRecordFound = (TextView) bindings[4];
        this.mytaskRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        // Schedules a first rebind through invalidateAll, which leaves the flags at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices, since no variable needs its own flag.
                mDirtyFlags = 0x1L;
        }
        // Requests that the base class run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending; zero means executeBindings has run since the last
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variables exist for this layout, so nothing is ever accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed to super is 0), so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the lock keeps that step atomic against
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to all ones by the initializer, then narrowed to 0x1 when the constructor calls
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public static FragMyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates frag_my_task and returns its binding.
        return DataBindingUtil.<FragMyTaskBinding>inflate(inflater, com.galtevo.R.layout.frag_my_task, root, attachToRoot, bindingComponent);
    }
    public static FragMyTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTaskBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, inflation happens detached, and bind then checks the root's tag.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_my_task, null, false), bindingComponent);
    }
    public static FragMyTaskBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTaskBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root's tag equals "layout/frag_my_task_0"; a null tag fails as well.
        if (!"layout/frag_my_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMyTaskBinding(bindingComponent, view);
    }
}
