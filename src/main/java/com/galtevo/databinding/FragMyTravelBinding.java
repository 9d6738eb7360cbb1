/*
 * Gives typed access to the travel screen's views: two date inputs, a map area made of a
 * RelativeLayout around a FrameLayout, a distance text and an empty-state text. The static inflate
 * and bind methods build the object, and bind first verifies the root's layout tag. The
 * constructor copies seven slots from mapBindings into fields and marks the binding dirty. One
 * flag word under the instance lock records pending work; with no variables, executeBindings only
 * resets it.
 */
package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevo.R;

public class FragMyTravelBinding extends ViewDataBinding {
    /**
     * No included layouts are declared.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns slots 1 to 6 to the view IDs; 0 is the root. The date inputs reuse the mytask ID
     * names, and the fields below take their names from those IDs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mytask_edt_fromdate, 1);
        sViewsWithIds.put(R.id.mytask_edt_todate, 2);
        sViewsWithIds.put(R.id.relative_map_container, 3);
        sViewsWithIds.put(R.id.map_container, 4);
        sViewsWithIds.put(R.id.mytravel_txt_km, 5);
        sViewsWithIds.put(R.id.travel_no_record_found, 6);
    }

    public final FrameLayout mapContainer;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final AppCompatEditText mytaskEdtFromdate;
    public final AppCompatEditText mytaskEdtTodate;
    public final TextView mytravelTxtKm;
    public final RelativeLayout relativeMapContainer;
    public final TextView travelNoRecordFound;

    public FragMyTravelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six IDs. For example, R.id.map_container was given 4, so
        // mapContainer casts bindings[4], while its RelativeLayout wrapper sits at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mapContainer = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The slot-0 view's plain tag is cleared before this binding is recorded on the root.
        this.mboundView0.setTag(null);
        this.mytaskEdtFromdate = (AppCompatEditText) bindings[1];
        this.mytaskEdtTodate = (AppCompatEditText) bindings[2];
        this.mytravelTxtKm = (TextView) bindings[5];
        this.relativeMapContainer = (RelativeLayout) bindings[3];
        this.travelNoRecordFound = (TextView) bindings[6];
        setRootTag(root);
        // Marks a rebind as pending, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The sole flag bit; no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // The base class is asked to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // Every variable id is refused, since the layout declares none.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs this read-and-clear with invalidateAll's write, so the two cannot
        // interleave.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set here, and invalidateAll in the constructor then replaces the value with
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public static FragMyTravelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTravelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil for frag_my_travel.
        return DataBindingUtil.<FragMyTravelBinding>inflate(inflater, com.galtevo.R.layout.frag_my_travel, root, attachToRoot, bindingComponent);
    }
    public static FragMyTravelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTravelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the view to bind for the tag check.
        return bind(inflater.inflate(com.galtevo.R.layout.frag_my_travel, null, false), bindingComponent);
    }
    public static FragMyTravelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragMyTravelBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal "layout/frag_my_travel_0". A view from another layout, or one with a
        // null tag, raises a RuntimeException.
        if (!"layout/frag_my_travel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMyTravelBinding(bindingComponent, view);
    }
}
