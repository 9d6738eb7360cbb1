/*
 * Wraps the activity_media_monitor_detail layout, giving typed access to its media preview views,
 * progress bar, image pager and indicator, six detail text views and the binding of the included
 * toolbar_without_tabs layout. Unlike a flat layout, the toolbar include sits inside a nested
 * LinearLayout rather than directly under the CoordinatorLayout root. bind checks the root's tag,
 * and the constructor maps sixteen slots into fields and marks everything dirty. Rebind
 * bookkeeping is one long of flags, and each invalidate, pending and execute step is also passed
 * to the toolbar binding.
 */
package com.galtevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevo.R;

public class ActivityMediaMonitorDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: the root is slot 0, and the LinearLayout holding the include is slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include is registered on slot 1, not on the root, so its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_without_tabs"},
            new int[] {2},
            new int[] {R.layout.toolbar_without_tabs});
        // Views with ids take slots 3 to 15 in the order below, and each constructor cast reads
        // the same slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_audio_layout, 3);
        sViewsWithIds.put(R.id.mmd_iv, 4);
        sViewsWithIds.put(R.id.mmd_play_iv, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.media_monitor_viewpager, 7);
        sViewsWithIds.put(R.id.image_viewpager_layout, 8);
        sViewsWithIds.put(R.id.mm_pager_indicator, 9);
        sViewsWithIds.put(R.id.mmd_txt_client_name, 10);
        sViewsWithIds.put(R.id.mmd_txt_property_name, 11);
        sViewsWithIds.put(R.id.mmd_txt_identification, 12);
        sViewsWithIds.put(R.id.mmd_txt_area, 13);
        sViewsWithIds.put(R.id.mmd_txt_city, 14);
        sViewsWithIds.put(R.id.mmd_txt_remarks, 15);
    }
    // views
    public final com.galtevo.databinding.ToolbarWithoutTabsBinding appToolbar;
    public final android.support.v4.view.ViewPager imageViewpagerLayout;
    /**
     * Root and inner container have no ids; both are kept private so their layout tags can be
     * cleared.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.RelativeLayout mediaMonitorViewpager;
    public final android.widget.LinearLayout mmPagerIndicator;
    public final android.widget.ImageView mmdIv;
    public final android.widget.ImageView mmdPlayIv;
    public final android.widget.TextView mmdTxtArea;
    public final android.widget.TextView mmdTxtCity;
    public final android.widget.TextView mmdTxtClientName;
    public final android.widget.TextView mmdTxtIdentification;
    public final android.widget.TextView mmdTxtPropertyName;
    public final android.widget.TextView mmdTxtRemarks;
    public final android.widget.ProgressBar progress;
    public final android.widget.LinearLayout videoAudioLayout;

    /**
     * All bits set initially: 0x1 is a toolbar change, 0x2 a full invalidation, and any set bit
     * means pending work.
     */
    private long mDirtyFlags = -1L;
    public ActivityMediaMonitorDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; index 0 is the toolbar binding, matching
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Builds the slot array from root; a mismatch between a slot index and the view type in
        // the layout shows up as a ClassCastException in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appToolbar = (com.galtevo.databinding.ToolbarWithoutTabsBinding) bindings[2];
        this.imageViewpagerLayout = (android.support.v4.view.ViewPager) bindings[8];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Both tagged containers are cleared, the root here and slot 1 next, before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mediaMonitorViewpager = (android.widget.RelativeLayout) bindings[7];
        this.mmPagerIndicator = (android.widget.LinearLayout) bindings[9];
        this.mmdIv = (android.widget.ImageView) bindings[4];
        this.mmdPlayIv = (android.widget.ImageView) bindings[5];
        this.mmdTxtArea = (android.widget.TextView) bindings[13];
        this.mmdTxtCity = (android.widget.TextView) bindings[14];
        this.mmdTxtClientName = (android.widget.TextView) bindings[10];
        this.mmdTxtIdentification = (android.widget.TextView) bindings[12];
        this.mmdTxtPropertyName = (android.widget.TextView) bindings[11];
        this.mmdTxtRemarks = (android.widget.TextView) bindings[15];
        this.progress = (android.widget.ProgressBar) bindings[6];
        this.videoAudioLayout = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just the full-invalidation bit; requestRebind below then
                // asks for a pass.
                mDirtyFlags = 0x2L;
        }
        appToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use, so a concurrent update is seen either
            // before or after, never half written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending state is consulted as well, so a dirty toolbar alone makes
        // this return true.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
          // No variable id is recognised; callers always get false back.
          boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is only reached for local field 0, the toolbar registered by the
                // constructor.
                return onChangeAppToolbar((com.galtevo.databinding.ToolbarWithoutTabsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galtevo.databinding.ToolbarWithoutTabsBinding AppToolbarIn, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            // Bit 0x1 is ORed in, so an earlier full invalidation stays recorded;
                            // returning true lets the base class request a rebind.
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
            // Zeroing inside the lock pairs with the OR in onChangeAppToolbar: a change after this
            // point sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No view here is bound to data, so the pass only flushes the nested toolbar binding.
        appToolbar.executePendingBindings();
    }

    public static ActivityMediaMonitorDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    public static ActivityMediaMonitorDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then handed to bind, which throws if the root lacks
        // this layout's tag.
        final View _view = inflater.inflate(com.galtevo.R.layout.activity_media_monitor_detail, null, false);
        return bind(_view, bindingComponent);
    }

    public static ActivityMediaMonitorDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaMonitorDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id, optional parent and attach choice to DataBindingUtil instead of
        // validating the tag here.
        return android.databinding.DataBindingUtil.<ActivityMediaMonitorDetailBinding>inflate(inflater, com.galtevo.R.layout.activity_media_monitor_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a root view inflated from activity_media_monitor_detail; throws a RuntimeException for any other view.
     */
    public static ActivityMediaMonitorDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A null tag or a tag from any other layout fails this comparison and throws, with the
        // offending tag in the message.
        if (!"layout/activity_media_monitor_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMediaMonitorDetailBinding(bindingComponent, view);
    }

    public static ActivityMediaMonitorDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
