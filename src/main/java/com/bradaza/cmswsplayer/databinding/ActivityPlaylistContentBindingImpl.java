/*
 * Binds the playlist content screen's views to a PlaylistContentVM and an included toolbar
 * binding, keeping one bit per observed source in a dirty mask. Setting the vm, a LiveData change
 * or invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes a
 * snapshot of the mask and clears it. It re-reads only the LiveData whose bits are set and pushes
 * the values into the radio buttons, text views and visibility of two containers. The included
 * toolbar binding is invalidated, told the lifecycle owner and bound together with this one.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaza.cmswsplayer.R;

/**
 * Holds three root-level containers that have no public field, plus the dirty mask that every
 * setter, change callback and executeBindings share under the instance lock.
 */
public class ActivityPlaylistContentBindingImpl extends ActivityPlaylistContentBinding {

    /**
     * Slot 0, the root, includes the tool_bar layout, and its binding goes into slot 7. The size
     * of 24 must match the count passed to mapBindings, or the cast indexes in the constructor go
     * out of range.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 8 to 23. Slots 1 to 6 are found by
     * mapBindings from the binding tags on the views that do carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 here is the total slot count: slots 0 to 6 hold bound views, 7 holds the include,
        // and 8 to 23 hold the plain id views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"tool_bar"},
            new int[] {7},
            new int[] {com.bradaza.cmswsplayer.R.layout.tool_bar});
        // Each value must match the bindings index that the private constructor casts for the same
        // view. Changing one side alone hands a base-class field the wrong view or causes a
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_source_layout, 8);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_source_tv, 9);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_source_rg, 10);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.settings_layout, 11);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.settings_tv, 12);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.select_type_tv, 13);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.select_type_img, 14);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.select_content_tv, 15);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.select_content_img, 16);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.playback_duration_tv, 17);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.duration_layout, 18);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.hours_picker, 19);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.minutes_picker, 20);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.seconds_picker, 21);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.limit_text, 22);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.progress_bar, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    /**
     * Lets mapBindings walk the inflated view tree once and collect all 24 slots, then hands the
     * array to the private constructor.
     */
    public ActivityPlaylistContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 is the count of observed local fields, and it matches ids 0 to 6 in onFieldChange. The
     * arguments follow the base class's field order, and each cast index points at a slot filled
     * by mapBindings.
     */
    private ActivityPlaylistContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RadioGroup) bindings[10]
            , null
            , (android.widget.TextView) bindings[9]
            , null
            , (android.widget.LinearLayout) bindings[18]
            , null
            , null
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.NumberPicker) bindings[19]
            , (android.widget.TextView) bindings[22]
            , null
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.NumberPicker) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[23]
            , null
            , null
            , (android.widget.NumberPicker) bindings[21]
            , (android.widget.ImageButton) bindings[16]
            , null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , null
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , null
            , (com.bradaza.cmswsplayer.databinding.ToolBarBinding) bindings[7]
            );
        // Clears the binding tags that mapBindings read, so a later scan of this tree does not map
        // these views again.
        this.gocayinBtn.setTag(null);
        this.localBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.selectContentValueTv.setTag(null);
        this.selectTypeValueTv.setTag(null);
        // Registers the toolbar as local field 4, so a change in it reaches onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings. This replaces the
        // all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Bit 0x100 lies in every mask tested in executeBindings, so each view gets rewritten. The
     * toolbar is invalidated as well, because its own flags are separate.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the included toolbar has unapplied changes. The lock
     * is held only while reading mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than 2, so a caller can tell the value was not
     * applied. Only the vm variable is known to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.PlaylistContentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every field mask, so a new vm, including null, makes executeBindings read
     * every LiveData again. It also moves each observer registration to the new vm's objects.
     */
    @Override
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.PlaylistContentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included toolbar, so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change to the handler for its local field id. Ids 0 to 3, 5 and 6 are the ids given
     * to updateLiveDataRegistration in executeBindings, and 4 is the toolbar. Any other id returns
     * false, and no rebind happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmContentSource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmIsContentSet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSelectTypeStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIsDurationSecOnly((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 5 :
                return onChangeVmIsTypeSet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmSelectContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed, which is what a LiveData update reports. It sets
     * bit 0x1 and returns true so a rebind is requested. Any other fieldId is ignored.
     */
    private boolean onChangeVmContentSource(androidx.lifecycle.LiveData<java.lang.Integer> VmContentSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x2, so only the color of the selected content text is recomputed.
     */
    private boolean onChangeVmIsContentSet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsContentSet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4, so only the selected type text is rewritten.
     */
    private boolean onChangeVmSelectTypeStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmSelectTypeStr, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x8, which drives the visibility of the two duration containers.
     */
    private boolean onChangeVmIsDurationSecOnly(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsDurationSecOnly, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x10. No mask in executeBindings tests this bit, and the toolbar's own values are
     * applied by executeBindingsOn.
     */
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x20, so the color of the selected type text is recomputed.
     */
    private boolean onChangeVmIsTypeSet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsTypeSet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x40, so the selected content text is rewritten.
     */
    private boolean onChangeVmSelectContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmSelectContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The mask is read and cleared in one locked step. A change that arrives while views are being
     * set then raises new bits and schedules another pass instead of being lost. Example: only
     * isContentSet changed, so dirtyFlags is 0x2. 0x2 & 0x1ef is nonzero and only the 0x182 block
     * reads a value, so just the text color is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmContentSource = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmContentSource = 0;
        boolean vmContentSourceGetValueCay = false;
        boolean vmContentSourceGetValueLocal = false;
        java.lang.String selectContentStr = null;
        int vmIsContentSetBindingColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsDurationSecOnly = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnly = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnlyViewGONEViewVISIBLE = 0;
        java.lang.String selectTypeStr = null;
        com.bradaza.cmswsplayer.viewModel.PlaylistContentVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsTypeSet = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet = null;
        int vmIsTypeSetBindingColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSelectContent = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSelectTypeStr = null;
        java.lang.Integer vmContentSourceGetValue = null;
        java.lang.Boolean vmIsDurationSecOnlyGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsContentSet = null;

        // 0x1ef covers every source bit except the toolbar's 0x10. The toolbar alone changing
        // skips all of these reads.
        if ((dirtyFlags & 0x1efL) != 0) {


            // 0x181 means contentSource changed, the vm was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (vm != null) {
                        // read vm.contentSource
                        vmContentSource = vm._contentSource();
                    }
                    // Registers the observer under id 0 even when vmContentSource is null.
                    // Registering null drops the observer of an earlier vm.
                    updateLiveDataRegistration(0, vmContentSource);


                    if (vmContentSource != null) {
                        // read vm.contentSource.getValue()
                        vmContentSourceGetValue = vmContentSource.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.contentSource.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmContentSource = androidx.databinding.ViewDataBinding.safeUnbox(vmContentSourceGetValue);


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.contentSource.getValue())) == (0)
                    vmContentSourceGetValueCay = ((androidxDatabindingViewDataBindingSafeUnboxVmContentSource) == (0));
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.contentSource.getValue())) == (1)
                    vmContentSourceGetValueLocal = ((androidxDatabindingViewDataBindingSafeUnboxVmContentSource) == (1));
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    if (vm != null) {
                        // read vm.isContentSet
                        vmIsContentSet = vm.isContentSet;
                    }
                    // Registering under id 1 routes later changes to onChangeVmIsContentSet.
                    updateLiveDataRegistration(1, vmIsContentSet);


                    if (vmIsContentSet != null) {
                        // read vm.isContentSet.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet = vmIsContentSet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isContentSet.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet);

                if((dirtyFlags & 0x182L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isContentSet.getValue()) ? @color/color_606A6F : @color/color_363F44_30
                    vmIsContentSetBindingColor = androidxDatabindingViewDataBindingSafeUnboxVmIsContentSet ? getColorFromResource(selectContentValueTv, R.color.color_606A6F) : getColorFromResource(selectContentValueTv, R.color.color_363F44_30);
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (vm != null) {
                        // read vm.selectTypeStr
                        vmSelectTypeStr = vm.selectTypeStr;
                    }
                    // Unlike the boolean sources, this String is passed on as read, with no
                    // unboxing.
                    updateLiveDataRegistration(2, vmSelectTypeStr);


                    if (vmSelectTypeStr != null) {
                        // read vm.selectTypeStr.getValue()
                        selectTypeStr = vmSelectTypeStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    if (vm != null) {
                        // read vm._isDurationSecOnly()
                        vmIsDurationSecOnly = vm._isDurationSecOnly();
                    }
                    updateLiveDataRegistration(3, vmIsDurationSecOnly);


                    if (vmIsDurationSecOnly != null) {
                        // read vm._isDurationSecOnly().getValue()
                        vmIsDurationSecOnlyGetValue = vmIsDurationSecOnly.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm._isDurationSecOnly().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnly = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDurationSecOnlyGetValue);

                if((dirtyFlags & 0x188L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnly) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm._isDurationSecOnly().getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnlyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnly) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (vm != null) {
                        // read vm.isTypeSet
                        vmIsTypeSet = vm.isTypeSet;
                    }
                    // Uses id 5, not 4, because 4 belongs to the included toolbar.
                    updateLiveDataRegistration(5, vmIsTypeSet);


                    if (vmIsTypeSet != null) {
                        // read vm.isTypeSet.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet = vmIsTypeSet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isTypeSet.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet);

                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isTypeSet.getValue()) ? @color/color_606A6F : @color/color_363F44_30
                    vmIsTypeSetBindingColor = androidxDatabindingViewDataBindingSafeUnboxVmIsTypeSet ? getColorFromResource(selectTypeValueTv, R.color.color_606A6F) : getColorFromResource(selectTypeValueTv, R.color.color_363F44_30);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (vm != null) {
                        // read vm.selectContent
                        vmSelectContent = vm.selectContent;
                    }
                    // Id 6 routes changes to onChangeVmSelectContent. Registration happens before
                    // reading, so an update after this read still triggers a rebind.
                    updateLiveDataRegistration(6, vmSelectContent);


                    if (vmSelectContent != null) {
                        // read vm.selectContent.getValue()
                        selectContentStr = vmSelectContent.getValue();
                    }
            }
        }
        // Writes happen only under the same mask that computed the value. A view is never set from
        // a default the read block skipped.
        if ((dirtyFlags & 0x181L) != 0) {

            // setChecked goes through the data binding adapter for CompoundButton, which skips the
            // call when the state is already the same.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.gocayinBtn, vmContentSourceGetValueCay);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.localBtn, vmContentSourceGetValueLocal);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Both containers share one computed value, so they always show or hide together.
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnlyViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsDurationSecOnlyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectContentValueTv, selectContentStr);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Uses the color computed in the 0x182 block. Without that mask, the default 0 would
            // be written as a transparent color.
            this.selectContentValueTv.setTextColor(vmIsContentSetBindingColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTypeValueTv, selectTypeStr);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.selectTypeValueTv.setTextColor(vmIsTypeSetBindingColor);
        }
        // Runs the included toolbar's pending bindings after this layout's views are set, in the
        // same frame.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
