/*
 * Wraps the activity_media_monitor_add form layout, exposing its autocomplete text fields, three
 * media image views, a KcsFlowLayout container, the submit button and the binding of the included
 * toolbar_without_tabs layout. A root reaches the constructor either through inflate or through
 * bind, which rejects roots without this layout's tag. The constructor maps thirteen slots into
 * typed fields and marks everything dirty. The class binds no data of its own, so its invalidate,
 * pending and execute steps each end in a matching call on the toolbar binding.
 */
package com.galtevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevo.R;

public class ActivityMediaMonitorAddBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: slot 0 is the LinearLayout root, which contains the toolbar include
        // whose binding goes to slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_without_tabs"},
            new int[] {1},
            new int[] {R.layout.toolbar_without_tabs});
        // Slots 2 to 12 follow the id order below; the casts in the constructor read the same
        // numbers, so reordering one side without the other puts the wrong view in a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clientname_edt, 2);
        sViewsWithIds.put(R.id.propertyname_edt, 3);
        sViewsWithIds.put(R.id.identification_edt, 4);
        sViewsWithIds.put(R.id.area_edt, 5);
        sViewsWithIds.put(R.id.city_edt, 6);
        sViewsWithIds.put(R.id.remarks_edt, 7);
        sViewsWithIds.put(R.id.media_monitor_img_camera, 8);
        sViewsWithIds.put(R.id.media_monitor_img_audio, 9);
        sViewsWithIds.put(R.id.media_monitor_img_video, 10);
        sViewsWithIds.put(R.id.captureLnrImageContainer, 11);
        sViewsWithIds.put(R.id.addmedia_submit_button, 12);
    }
    // views
    public final android.support.v7.widget.AppCompatButton addmediaSubmitButton;
    public final com.galtevo.databinding.ToolbarWithoutTabsBinding appToolbar;
    public final android.widget.AutoCompleteTextView areaEdt;
    public final com.galtevo.utils.KcsFlowLayout captureLnrImageContainer;
    public final android.widget.AutoCompleteTextView cityEdt;
    public final android.widget.AutoCompleteTextView clientnameEdt;
    public final android.widget.AutoCompleteTextView identificationEdt;
    /**
     * Kept only so the constructor can clear its tag; it has no id, so it is reached through its
     * slot.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mediaMonitorImgAudio;
    public final android.widget.ImageView mediaMonitorImgCamera;
    public final android.widget.ImageView mediaMonitorImgVideo;
    public final android.widget.AutoCompleteTextView propertynameEdt;
    public final android.widget.AutoCompleteTextView remarksEdt;

    /**
     * All bits set at construction, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityMediaMonitorAddBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, index 0, which is the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addmediaSubmitButton = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.appToolbar = (com.galtevo.databinding.ToolbarWithoutTabsBinding) bindings[1];
        this.areaEdt = (android.widget.AutoCompleteTextView) bindings[5];
        this.captureLnrImageContainer = (com.galtevo.utils.KcsFlowLayout) bindings[11];
        this.cityEdt = (android.widget.AutoCompleteTextView) bindings[6];
        this.clientnameEdt = (android.widget.AutoCompleteTextView) bindings[2];
        this.identificationEdt = (android.widget.AutoCompleteTextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.mediaMonitorImgAudio = (android.widget.ImageView) bindings[9];
        this.mediaMonitorImgCamera = (android.widget.ImageView) bindings[8];
        this.mediaMonitorImgVideo = (android.widget.ImageView) bindings[10];
        this.propertynameEdt = (android.widget.AutoCompleteTextView) bindings[3];
        this.remarksEdt = (android.widget.AutoCompleteTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2 set, discarding a pending 0x1; the toolbar is invalidated
                // separately in the next line.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own flags, so without this call it would not rebind with
        // this layout.
        appToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this class's own flags are
        // zero.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
          // Every variable id is refused with false; this layout binds no variables.
          boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; an unknown id falls through and returns false, so no
                // rebind is scheduled.
                return onChangeAppToolbar((com.galtevo.databinding.ToolbarWithoutTabsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galtevo.databinding.ToolbarWithoutTabsBinding AppToolbarIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            // ORing keeps a pending 0x2 from invalidateAll while recording the
                            // toolbar change as bit 0x1.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and the field zeroed atomically, so a flag set by another
            // thread after this point triggers a later pass.
            mDirtyFlags = 0;
        }
        // All view work for this layout happens inside the toolbar binding, so executing means
        // flushing it.
        appToolbar.executePendingBindings();
    }

    public static ActivityMediaMonitorAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    public static ActivityMediaMonitorAddBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters are not applied; bind then validates the
        // tag.
        final View _view = inflater.inflate(com.galtevo.R.layout.activity_media_monitor_add, null, false);
        return bind(_view, bindingComponent);
    }

    public static ActivityMediaMonitorAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaMonitorAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the layout id and the optional parent rather than
        // calling bind directly.
        return android.databinding.DataBindingUtil.<ActivityMediaMonitorAddBinding>inflate(inflater, com.galtevo.R.layout.activity_media_monitor_add, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a root view inflated from activity_media_monitor_add; throws a RuntimeException for any other view.
     */
    public static ActivityMediaMonitorAddBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A root inflated from another layout carries that layout's tag and is rejected here; a
        // null tag fails the same check.
        if (!"layout/activity_media_monitor_add_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMediaMonitorAddBinding(bindingComponent, view);
    }

    public static ActivityMediaMonitorAddBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
