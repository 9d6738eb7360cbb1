/*
 * Binds one DSR row layout to a model and shows its company name, contact person and contact
 * number in three text views. The constructor fills the view fields from an 11-slot array and
 * marks the binding dirty. setDsrModel records the model and requests a rebind. executeBindings
 * then takes and clears the dirty bits and copies the three strings. The inflate overloads and
 * bind create instances, and bind rejects any root whose tag does not name this layout.
 */
package com.galtevo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtevo.R;
import com.galtevo.sync.helperstub.mydsr.MyDSRLocalModel;

public class RowMyDsrBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 4 to 10 to views located by id; these views receive no model values.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.row_lnr_main, 4);
        sViewsWithIds.put(R.id.row_txt_degignation, 5);
        sViewsWithIds.put(R.id.row_txt_visit, 6);
        sViewsWithIds.put(R.id.row_txt_status, 7);
        sViewsWithIds.put(R.id.row_txt_date, 8);
        sViewsWithIds.put(R.id.row_edit_btn, 9);
        sViewsWithIds.put(R.id.row_delete_btn, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView rowDeleteBtn;
    public final android.widget.ImageView rowEditBtn;
    public final android.widget.LinearLayout rowLnrMain;
    public final android.widget.TextView rowTxtCompName;
    public final android.widget.TextView rowTxtContNum;
    public final android.widget.TextView rowTxtContPerson;
    public final android.widget.TextView rowTxtDate;
    public final android.widget.TextView rowTxtDegignation;
    public final android.widget.TextView rowTxtStatus;
    public final android.widget.TextView rowTxtVisit;
    // variables
    private MyDSRLocalModel mDsrModel;
    /**
     * Bit 0x1 marks a new model and bit 0x2 marks a full invalidation. The initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public RowMyDsrBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 3 are the tagged company, contact person and number
        // views. Eleven slots cover indices 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags on the root and the three bound views are cleared after mapping.
        this.mboundView0.setTag(null);
        this.rowDeleteBtn = (android.widget.ImageView) bindings[10];
        this.rowEditBtn = (android.widget.ImageView) bindings[9];
        this.rowLnrMain = (android.widget.LinearLayout) bindings[4];
        this.rowTxtCompName = (android.widget.TextView) bindings[1];
        this.rowTxtCompName.setTag(null);
        this.rowTxtContNum = (android.widget.TextView) bindings[3];
        this.rowTxtContNum.setTag(null);
        this.rowTxtContPerson = (android.widget.TextView) bindings[2];
        this.rowTxtContPerson.setTag(null);
        this.rowTxtDate = (android.widget.TextView) bindings[8];
        this.rowTxtDegignation = (android.widget.TextView) bindings[5];
        this.rowTxtStatus = (android.widget.TextView) bindings[7];
        this.rowTxtVisit = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes the text views, even with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, so a pending 0x1 is replaced, but 0x2 still passes the 0x3
            // test in executeBindings.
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
            // Id 1 matches the notifyPropertyChanged call in setDsrModel. An object of another
            // type throws ClassCastException on the cast.
            case 1 :
                setDsrModel((MyDSRLocalModel) variable);
                return true;
        }
        return false;
    }

    public void setDsrModel(MyDSRLocalModel DsrModel) {
        // Stored before the dirty bit so the scheduled pass sees the new model.
        this.mDsrModel = DsrModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is requested. The views themselves update only
        // in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MyDSRLocalModel getDsrModel() {
        return mDsrModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock lets a concurrent setDsrModel raise a new bit
            // that triggers its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactNumberDsrMode = null;
        java.lang.String companyNameDsrModel = null;
        java.lang.String contactPersonDsrMode = null;
        MyDSRLocalModel dsrModel = mDsrModel;

        // Example: setDsrModel after construction gives 0x2 | 0x1 = 0x3, which passes the mask, so
        // the three getters are called once.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every string null, which empties the three text views.
                if (dsrModel != null) {
                    // read DsrModel.contactNumber
                    contactNumberDsrMode = dsrModel.getContactNumber();
                    // read DsrModel.companyName
                    companyNameDsrModel = dsrModel.getCompanyName();
                    // read DsrModel.contactPerson
                    contactPersonDsrMode = dsrModel.getContactPerson();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtCompName, companyNameDsrModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtContNum, contactNumberDsrMode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtContPerson, contactPersonDsrMode);
        }
    }

    public static RowMyDsrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyDsrBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowMyDsrBinding>inflate(inflater, com.galtevo.R.layout.row_my_dsr, root, attachToRoot, bindingComponent);
    }
    public static RowMyDsrBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyDsrBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.galtevo.R.layout.row_my_dsr, null, false), bindingComponent);
    }
    public static RowMyDsrBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowMyDsrBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check fails for any other layout's root and for a null tag; the message includes the
        // tag it found.
        if (!"layout/row_my_dsr_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMyDsrBinding(bindingComponent, view);
    }
}
