/*
 * Holds typed references to the views of the DSR screen: a from-date field, a to-date field, a
 * list, a no-record text and a floating add button. The static inflate and bind methods create
 * instances. The constructor reads each view from a slot array, and the state is then kept in one
 * dirty-flag word guarded by the instance lock. There are no variables or observed fields, so
 * executeBindings only clears that word.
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

public class FragMyDsrBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view ID its slot number; slot 0 stays reserved for the CoordinatorLayout root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mydsr_edt_fromdate, 1);
        sViewsWithIds.put(R.id.mydsr_edt_todate, 2);
        sViewsWithIds.put(R.id.mydsr_recycler, 3);
        sViewsWithIds.put(R.id.mydsr_no_record_found, 4);
        sViewsWithIds.put(R.id.mydsr_btn_addfloating, 5);
    }

    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final FloatingActionButton mydsrBtnAddfloating;
    public final AppCompatEditText mydsrEdtFromdate;
    public final AppCompatEditText mydsrEdtTodate;
    public final TextView mydsrNoRecordFound;
    public final RecyclerView mydsrRecycler;

    public FragMyDsrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root plus the five IDs. A view missing from the layout leaves its
        // slot null, and the matching public field stays null as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the plain tag from the slot-0 view before setRootTag records this binding.
        this.mboundView0.setTag(null);
        this.mydsrBtnAddfloating = (FloatingActionButton) bindings[5];
        this.mydsrEdtFromdate = (AppCompatEditText) bindings[1];
        this.mydsrEdtTodate = (AppCompatEditText) bindings[2];
        this.mydsrNoRecordFound = (TextView) bindings[4];
        this.mydsrRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        // Leaves a rebind pending, so a fresh binding reports hasPendingBindings as true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings in response.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit; only executeBindings brings the word back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // Always false, because the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call gave 0 observed fields, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under the same lock that invalidateAll uses, so the two
        // cannot interleave.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor calls invalidateAll, which sets the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public static FragMyDsrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyDsrBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation and construction are both handled by DataBindingUtil for the frag_my_dsr
        // layout.
        return DataBindingUtil.<FragMyDsrBinding>inflate(inflater, com.galtevo.R.layout.frag_my_dsr, root, attachToRoot, bindingComponent);
    }
    public static FragMyDsrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyDsrBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and false for attach, and then relies on bind to
        // verify the tag.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_my_dsr, null, false), bindingComponent);
    }
    public static FragMyDsrBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyDsrBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged "layout/frag_my_dsr_0" fails here, including a view whose tag is
        // null.
        if (!"layout/frag_my_dsr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMyDsrBinding(bindingComponent, view);
    }
}
