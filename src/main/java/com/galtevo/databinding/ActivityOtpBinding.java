/*
 * Binds the activity_otp layout: mapBindings places the root and the two views with ids into
 * fields by the slots in sViewsWithIds. The static inflate and bind methods are the entry points,
 * and every path constructs the binding through bind or DataBindingUtil. There are no variables or
 * observed fields, so the dirty flag only records that a rebind is pending, and executeBindings
 * clears it.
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
import android.widget.LinearLayout;

import com.galtevo.R;

/**
 * Holds the views of the activity_otp layout: the OTP field and the submit button.
 */
public class ActivityOtpBinding extends ViewDataBinding {
    /**
     * Null because no other binding layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot index in the mapBindings result; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.otp_edt_enter_pin, 1);
        sViewsWithIds.put(R.id.otp_submit_button, 2);
    }

    /**
     * The root LinearLayout; only its tag is reset.
     */
    private final LinearLayout mboundView0;
    public final AppCompatEditText otpEdtEnterPin;
    public final AppCompatButton otpSubmitButton;

    public ActivityOtpBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed objects, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two views found by id. This count must grow when a slot is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        this.otpEdtEnterPin = (AppCompatEditText) bindings[1];
        this.otpSubmitButton = (AppCompatButton) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit stands for "rebind pending"; the lock pairs with the read-and-clear
            // in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There is no variable to set, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under one lock means hasPendingBindings reports false after
        // this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Views only: there is nothing to write into them.
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Without a component argument, DataBindingUtil's default component is used.
     */
    public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOtpBinding>inflate(inflater, com.galtevo.R.layout.activity_otp, root, attachToRoot, bindingComponent);
    }
    public static ActivityOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOtpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind for the layout tag.
        return bind(inflater.inflate(com.galtevo.R.layout.activity_otp, null, false), bindingComponent);
    }
    public static ActivityOtpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOtpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/activity_otp_0", or is null, causes a RuntimeException.
        if (!"layout/activity_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtpBinding(bindingComponent, view);
    }
}
