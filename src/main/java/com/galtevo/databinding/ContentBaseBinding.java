package com.galtevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtevo.R;

/**
 * Holds the root of the content_base layout, the frame the dashboard puts its fragments in
 * (id frame_container). It is included by app_bar_base.
 */
public class ContentBaseBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Only the root is bound, so no view is looked up by id.
    private static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout frameContainer;

    public ContentBaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields; onFieldChange has none to handle.
        super(bindingComponent, root, 0);
        // One slot: the root only.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is frame_container, so the root must be a FrameLayout or this cast
        // throws.
        this.frameContainer = (FrameLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then links the root to this binding.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Marks the layout dirty and schedules a first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this layout uses, and it stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist in this layout, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock invalidateAll also takes, so a flag set
        // meanwhile is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Views only: there is nothing to write into them.
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll then narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ContentBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentBaseBinding>inflate(inflater, com.galtevo.R.layout.content_base, root, attachToRoot, bindingComponent);
    }
    public static ContentBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and passed through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(com.galtevo.R.layout.content_base, null, false), bindingComponent);
    }
    public static ContentBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/content_base_0", or is null, causes a RuntimeException.
        if (!"layout/content_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentBaseBinding(bindingComponent, view);
    }
}
