/*
 * Binds a settings screen to a SetAdvanceVM through the androidx data binding library. Sixteen
 * LiveData values of the view model drive switches, spinners, texts and view visibility, and a
 * click on clearTv asks the view model to delete all files. A LiveData change, a new view model or
 * a full invalidation sets bits in mDirtyFlags. executeBindings later takes and clears those bits
 * under the object lock, reads only the values the bits call for, and updates only the affected
 * views. Bits 0x1 to 0x8000 stand for the sixteen LiveData slots, 0x10000 for a new view model and
 * 0x20000 for a full invalidation. Bits from 0x40000 up live only in a local copy and record which
 * branch of a conditional was taken, so values behind an unused branch are not read.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaza.cmswsplayer.BR;
import com.bradaza.cmswsplayer.R;

public class FragmentSetAdvanceBindingImpl extends FragmentSetAdvanceBinding implements com.bradaza.cmswsplayer.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, so mapBindings has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 19 to 29 of the bindings array for views that mapBindings finds by
     * id; every slot from 0 to 18 holds a view whose tag the constructor clears after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array of 30 built by mapBindings. The super constructor
        // picks views out by these same slots, so changing a slot here means changing the matching
        // cast there.
        sViewsWithIds.put(R.id.storage_layout, 19);
        sViewsWithIds.put(R.id.storage_txt, 20);
        sViewsWithIds.put(R.id.alert_img, 21);
        sViewsWithIds.put(R.id.storage_pgb, 22);
        sViewsWithIds.put(R.id.usage_limit_line, 23);
        sViewsWithIds.put(R.id.image_1, 24);
        sViewsWithIds.put(R.id.image_2, 25);
        sViewsWithIds.put(R.id.image_3, 26);
        sViewsWithIds.put(R.id.image_4, 27);
        sViewsWithIds.put(R.id.display_text, 28);
        sViewsWithIds.put(R.id.file_rv, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View at slot 2; its visibility follows the same maxCapacityVisibility value as image5 and
     * maxCapacityTv.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * View at slot 4; shows SETTING_STRING35 followed by the media file size.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Click listener for clearTv; it forwards to _internalCallbackOnClick with source id 1 and is
     * attached only when the full-invalidation bit 0x20000 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds the array of 30 views from root once and hands it to the private constructor; 30 is
     * one more than the highest slot, 29, in sViewsWithIds.
     */
    public FragmentSetAdvanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the views from the mapped array, clears their tags, creates the click listener and
     * finally queues a full first bind.
     */
    private FragmentSetAdvanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 matches the sixteen local LiveData slots, 0 to 15, that onFieldChange and
        // updateLiveDataRegistration use. The view arguments are positional, so their order has to
        // match the parameter order of the FragmentSetAdvanceBinding constructor.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[21]
            , null
            , (android.widget.Switch) bindings[11]
            , null
            , null
            , (android.widget.Spinner) bindings[9]
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.TextView) bindings[17]
            , (android.widget.Switch) bindings[15]
            , null
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[28]
            , null
            , null
            , (android.widget.TextView) bindings[16]
            , (com.bradaza.cmswsplayer.SwapRecyclerView) bindings[29]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , null
            , null
            , (android.view.View) bindings[18]
            , null
            , (android.widget.TextView) bindings[5]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.bradaza.cmswsplayer.tools.FileStorageProgressBar) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[14]
            , null
            , null
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            );
        // The tags are cleared once the views are held in fields; mapBindings has already read
        // them.
        this.autoLaunchSwitch.setTag(null);
        this.browserSpinner.setTag(null);
        this.browserText.setTag(null);
        this.clearTv.setTag(null);
        this.defaultContentSwitch.setTag(null);
        this.displaySpinner.setTag(null);
        this.fileNumberTv.setTag(null);
        this.image5.setTag(null);
        this.maxCapacityTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.overlay.setTag(null);
        this.preloadFilesTv.setTag(null);
        this.storageSizeTxt.setTag(null);
        this.syncPreloadImg.setTag(null);
        this.syncPreloadStatusTv.setTag(null);
        this.syncPreloadTv.setTag(null);
        this.systemTv.setTag(null);
        // Links this binding to root so it can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback12 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 1);
        // Must come last: it sets bit 0x20000, and the rebind it requests reads the fields and
        // mCallback12 assigned above.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x20000 rather than OR-ing it in. Each mask in
     * executeBindings includes 0x20000, so the next pass recomputes every view, and this bit alone
     * attaches the clearTv listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the -1 start value before the constructor's
     * invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the vm, is accepted; any other id leaves the binding unchanged and
     * returns false. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.SetAdvanceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x10000 (contained in every value mask of executeBindings)
     * and asks for a rebind. A null Vm is accepted and makes every read fall back to null, 0 or
     * false.
     */
    @Override
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.SetAdvanceVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Uses id 2, the same id setVariable accepts, so observers of this binding see the vm
        // change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change. localFieldId is the slot given to
     * updateLiveDataRegistration, and each slot maps to the dirty bit 1 shifted left by the slot;
     * slot 9 gives 0x200. Returns true when a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmBrowserPosition((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmUsedSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFileCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmDisplay((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmPlayModel((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmIsPlaylistSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmMaxCapacityPercentage((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeVmBrowserPosition1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVmSystemSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmPreloadFileSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmMediaFileSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmSyncPreloadMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmTotalSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmDefaultContent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmMaxCapacitySize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmAutoLunch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slots 0 and 7 both observe vm._browserPosition(). Slot 0 drives only the overlay visibility,
     * while slot 7 feeds the file count text, clearTv and defaultContentSwitch, so each group's
     * views are recomputed on their own.
     */
    private boolean onChangeVmBrowserPosition(androidx.lifecycle.LiveData<java.lang.Integer> VmBrowserPosition, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a change reported for a single field
        // id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsedSize(androidx.lifecycle.LiveData<java.lang.String> VmUsedSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of masks 0x32084 and 0x30084, so a new file count makes executeBindings
     * re-read browserPosition, which chooses how the count is shown.
     */
    private boolean onChangeVmFileCount(androidx.lifecycle.LiveData<java.lang.String> VmFileCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplay(androidx.lifecycle.LiveData<java.lang.Integer> VmDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayModel(androidx.lifecycle.LiveData<java.lang.Integer> VmPlayModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsPlaylistSelected(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPlaylistSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 also lies in the syncPreloadMode mask 0x30840, so a new percentage re-reads the
     * sync mode before the percentage itself is read.
     */
    private boolean onChangeVmMaxCapacityPercentage(androidx.lifecycle.LiveData<java.lang.Float> VmMaxCapacityPercentage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second observer of the browserPosition LiveData, under slot 7 with bit 0x80.
     */
    private boolean onChangeVmBrowserPosition1(androidx.lifecycle.LiveData<java.lang.Integer> VmBrowserPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSystemSize(androidx.lifecycle.LiveData<java.lang.String> VmSystemSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPreloadFileSize(androidx.lifecycle.LiveData<java.lang.String> VmPreloadFileSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMediaFileSize(androidx.lifecycle.LiveData<java.lang.String> VmMediaFileSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncPreloadMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmSyncPreloadMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalSize(androidx.lifecycle.LiveData<java.lang.String> VmTotalSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is in masks 0x32084 and 0x32080, so a defaultContent change re-reads
     * browserPosition, which decides whether defaultContent is read at all.
     */
    private boolean onChangeVmDefaultContent(androidx.lifecycle.LiveData<java.lang.Boolean> VmDefaultContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCapacitySize(androidx.lifecycle.LiveData<java.lang.String> VmMaxCapacitySize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives only autoLaunchSwitch.
     */
    private boolean onChangeVmAutoLunch(androidx.lifecycle.LiveData<java.lang.Boolean> VmAutoLunch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by the library when a requested rebind runs. It works in two phases: first it
     * computes values for the dirty bits, then it writes them into the views, so a view is touched
     * only when one of its inputs changed. Each LiveData read is paired with
     * updateLiveDataRegistration, so its slot keeps observing whichever LiveData the current vm
     * returns.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model.
        com.bradaza.cmswsplayer.viewModel.SetAdvanceVM vm = mVm;
        int vmBrowserPositionInt0ViewGONEViewVISIBLE = 0;
        java.lang.String storageSizeTxtAndroidStringSETTINGSTRING33 = null;
        int vmDisplay = 0;
        int vmPlayModelInt0ViewVISIBLEViewGONE = 0;
        int vmIsPlaylistSelectedViewGONEViewVISIBLE = 0;
        boolean vmBrowserPosition1Int0 = false;
        java.lang.String preloadFilesTvAndroidStringSETTINGSTRING80 = null;
        java.lang.String maxCapacityTvAndroidStringSETTINGSTRING87 = null;
        boolean vmAutoLunch = false;
        int vmBrowserPosition1Int0ViewVISIBLEViewINVISIBLE = 0;
        java.lang.String mboundView4AndroidStringSETTINGSTRING35 = null;
        boolean vmBrowserPosition1IntNot0 = false;
        boolean vmSyncPreloadMode = false;
        java.lang.String systemTvAndroidStringSETTINGSTRING34 = null;
        java.lang.String vmSyncPreloadModeSETTINGSTRING55SETTINGSTRING56 = null;

        // 0x3ffff covers the sixteen LiveData bits plus the vm and full-invalidation bits; when
        // none is set, nothing in this block is recomputed.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each block below tests its own LiveData bits together with 0x30000, so a new vm or a
            // full invalidation reaches every block.
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> vmBrowserPosition = null;
                if (vm != null) {
                    // read vm.browserPosition
                    vmBrowserPosition = vm._browserPosition();
                }
                // Re-registers slot 0 with the current vm's LiveData, or with null when vm is
                // null, so later changes come back through onFieldChange.
                updateLiveDataRegistration(0, vmBrowserPosition);

                // read safeUnbox(vm.browserPosition) == 0
                boolean vmBrowserPositionInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmBrowserPosition != null ? vmBrowserPosition.getValue() : null) == 0;
                // Records the side of the position == 0 test in high bits of the local copy only;
                // these bits are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x30001L) != 0) {
                    // A null or zero position unboxes to 0 and gives 8 (View.GONE) for overlay;
                    // any other position gives 0 (View.VISIBLE).
                    if (vmBrowserPositionInt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read (safeUnbox(vm.browserPosition) == 0) ? (8) : (0)
                vmBrowserPositionInt0ViewGONEViewVISIBLE = ((vmBrowserPositionInt0) ? (8) : (0));
            }
            // The storage text depends on two LiveData values, so bit 0x2 or 0x1000 recomputes it,
            // and slots 1 and 12 are re-registered together.
            if ((dirtyFlags & 0x31002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmUsedSize = null;
                androidx.lifecycle.LiveData<java.lang.String> vmTotalSize = null;
                if (vm != null) {
                    // read vm.usedSize
                    vmUsedSize = vm._usedSize();
                    // read vm.totalSize
                    vmTotalSize = vm._totalSize();
                }
                updateLiveDataRegistration(1, vmUsedSize);
                updateLiveDataRegistration(12, vmTotalSize);

                java.lang.String vmUsedSizeValue = vmUsedSize != null ? vmUsedSize.getValue() : null;
                // Both values go into SETTING_STRING33 as format arguments through
                // Resources.getString; a null value reaches the formatter as null.
                java.lang.String vmTotalSizeValue = vmTotalSize != null ? vmTotalSize.getValue() : null;
                // read @string/SETTING_STRING33 formatted with vm.usedSize and vm.totalSize
                storageSizeTxtAndroidStringSETTINGSTRING33 = this.storageSizeTxt.getResources().getString(R.string.SETTING_STRING33, vmUsedSizeValue, vmTotalSizeValue);
            }
            // Slot 3's integer becomes the selected position of displaySpinner; a null value
            // unboxes to 0, the first item.
            if ((dirtyFlags & 0x30008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> vmDisplayData = null;
                if (vm != null) {
                    // read vm.display
                    vmDisplayData = vm._display();
                }
                updateLiveDataRegistration(3, vmDisplayData);

                // read safeUnbox(vm.display)
                vmDisplay = androidx.databinding.ViewDataBinding.safeUnbox(vmDisplayData != null ? vmDisplayData.getValue() : null);
            }
            // A playModel of 0, or null, which unboxes to 0, gives 0 (View.VISIBLE) to the three
            // sync preload views; any other value gives 8 (View.GONE).
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> vmPlayModel = null;
                if (vm != null) {
                    // read vm.playModel
                    vmPlayModel = vm._playModel();
                }
                updateLiveDataRegistration(4, vmPlayModel);

                // read safeUnbox(vm.playModel) == 0
                boolean vmPlayModelInt0 = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayModel != null ? vmPlayModel.getValue() : null) == 0;
                if ((dirtyFlags & 0x30010L) != 0) {
                    if (vmPlayModelInt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read (safeUnbox(vm.playModel) == 0) ? (0) : (8)
                vmPlayModelInt0ViewVISIBLEViewGONE = ((vmPlayModelInt0) ? (0) : (8));
            }
            // true gives 8 (View.GONE) to browserSpinner and browserText; false or null gives 0
            // (View.VISIBLE).
            if ((dirtyFlags & 0x30020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmIsPlaylistSelected = null;
                if (vm != null) {
                    // read vm.isPlaylistSelected
                    vmIsPlaylistSelected = vm._isPlaylistSelected();
                }
                updateLiveDataRegistration(5, vmIsPlaylistSelected);

                // read safeUnbox(vm.isPlaylistSelected)
                boolean vmIsPlaylistSelectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPlaylistSelected != null ? vmIsPlaylistSelected.getValue() : null);
                if ((dirtyFlags & 0x30020L) != 0) {
                    if (vmIsPlaylistSelectedSafeUnbox) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                // read (safeUnbox(vm.isPlaylistSelected)) ? (8) : (0)
                vmIsPlaylistSelectedViewGONEViewVISIBLE = ((vmIsPlaylistSelectedSafeUnbox) ? (8) : (0));
            }
            // The mask holds 0x4 (fileCount) and 0x2000 (defaultContent) besides 0x80. Those
            // values are read only on one side of a browserPosition test, so the position must be
            // read again to pick the side.
            if ((dirtyFlags & 0x32084L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> vmBrowserPosition1 = null;
                if (vm != null) {
                    // read vm.browserPosition
                    vmBrowserPosition1 = vm._browserPosition();
                }
                // Slot 7 registers the same LiveData that slot 0 observes.
                updateLiveDataRegistration(7, vmBrowserPosition1);

                // read safeUnbox(vm.browserPosition)
                int vmBrowserPosition1SafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmBrowserPosition1 != null ? vmBrowserPosition1.getValue() : null);
                // read safeUnbox(vm.browserPosition) != 0
                vmBrowserPosition1IntNot0 = vmBrowserPosition1SafeUnbox != 0;
                // Branch bits for the file count text: 0x8000000 when the position is not 0,
                // 0x4000000 when it is. Both lead to fileCount being read below, but only
                // 0x4000000 builds the text with the bar.
                if ((dirtyFlags & 0x30084L) != 0) {
                    if (vmBrowserPosition1IntNot0) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Branch bits for defaultContentSwitch: 0x100000000 marks position 0, the only
                // case in which defaultContent is read below; 0x200000000 marks any other
                // position, where the switch is forced off.
                if ((dirtyFlags & 0x32080L) != 0) {
                    if (vmBrowserPosition1IntNot0) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // Only slot 7, a new vm or a full invalidation recomputes the clearTv state.
                // Position 0 gives 0 (View.VISIBLE) and any other gives 4 (View.INVISIBLE).
                if ((dirtyFlags & 0x30080L) != 0) {
                    // read safeUnbox(vm.browserPosition) == 0
                    vmBrowserPosition1Int0 = vmBrowserPosition1SafeUnbox == 0;
                    if ((dirtyFlags & 0x30080L) != 0) {
                        if (vmBrowserPosition1Int0) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                    // read (safeUnbox(vm.browserPosition) == 0) ? (0) : (4)
                    vmBrowserPosition1Int0ViewVISIBLEViewINVISIBLE = ((vmBrowserPosition1Int0) ? (0) : (4));
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmSystemSize = null;
                if (vm != null) {
                    // read vm.systemSize
                    vmSystemSize = vm._systemSize();
                }
                updateLiveDataRegistration(8, vmSystemSize);

                // The text is SETTING_STRING34, a space, then the system size; string
                // concatenation writes a null size as the word null.
                java.lang.String vmSystemSizeValue = vmSystemSize != null ? vmSystemSize.getValue() : null;
                // read @string/SETTING_STRING34 + " " + vm.systemSize
                systemTvAndroidStringSETTINGSTRING34 = this.systemTv.getResources().getString(R.string.SETTING_STRING34) + " " + vmSystemSizeValue;
            }
            // Same pattern as the system size text, for preloadFilesTv with SETTING_STRING80 and
            // slot 9.
            if ((dirtyFlags & 0x30200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmPreloadFileSize = null;
                if (vm != null) {
                    // read vm.preloadFileSize
                    vmPreloadFileSize = vm._preloadFileSize();
                }
                updateLiveDataRegistration(9, vmPreloadFileSize);

                java.lang.String vmPreloadFileSizeValue = vmPreloadFileSize != null ? vmPreloadFileSize.getValue() : null;
                // read @string/SETTING_STRING80 + " " + vm.preloadFileSize
                preloadFilesTvAndroidStringSETTINGSTRING80 = this.preloadFilesTv.getResources().getString(R.string.SETTING_STRING80) + " " + vmPreloadFileSizeValue;
            }
            // Same pattern for mboundView4 with SETTING_STRING35 and slot 10.
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmMediaFileSize = null;
                if (vm != null) {
                    // read vm.mediaFileSize
                    vmMediaFileSize = vm._mediaFileSize();
                }
                updateLiveDataRegistration(10, vmMediaFileSize);

                java.lang.String vmMediaFileSizeValue = vmMediaFileSize != null ? vmMediaFileSize.getValue() : null;
                // read @string/SETTING_STRING35 + " " + vm.mediaFileSize
                mboundView4AndroidStringSETTINGSTRING35 = this.mboundView4.getResources().getString(R.string.SETTING_STRING35) + " " + vmMediaFileSizeValue;
            }
            // The mask also holds 0x40 because maxCapacityPercentage is read only while sync
            // preload mode is true, so a percentage change re-reads the mode first.
            if ((dirtyFlags & 0x30840L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmSyncPreloadModeData = null;
                if (vm != null) {
                    // read vm.syncPreloadMode
                    vmSyncPreloadModeData = vm._syncPreloadMode();
                }
                updateLiveDataRegistration(11, vmSyncPreloadModeData);

                // read safeUnbox(vm.syncPreloadMode)
                vmSyncPreloadMode = androidx.databinding.ViewDataBinding.safeUnbox(vmSyncPreloadModeData != null ? vmSyncPreloadModeData.getValue() : null);
                // Branch bits for the status text, set only when the mode itself, the vm or all
                // bindings changed.
                if ((dirtyFlags & 0x30800L) != 0) {
                    if (vmSyncPreloadMode) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // 0x80000000 marks the mode as true and is the only trigger for reading
                // maxCapacityPercentage below; 0x40000000 marks false.
                if ((dirtyFlags & 0x30840L) != 0) {
                    if (vmSyncPreloadMode) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // true selects SETTING_STRING55; false or null selects SETTING_STRING56.
                if ((dirtyFlags & 0x30800L) != 0) {
                    // read safeUnbox(vm.syncPreloadMode) ? @string/SETTING_STRING55 : @string/SETTING_STRING56
                    vmSyncPreloadModeSETTINGSTRING55SETTINGSTRING56 = this.syncPreloadStatusTv.getResources().getString(vmSyncPreloadMode ? R.string.SETTING_STRING55 : R.string.SETTING_STRING56);
                }
            }
            // Slot 14 text: SETTING_STRING87, a space, then the size.
            if ((dirtyFlags & 0x34000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> vmMaxCapacitySize = null;
                if (vm != null) {
                    // read vm.maxCapacitySize
                    vmMaxCapacitySize = vm._maxCapacitySize();
                }
                updateLiveDataRegistration(14, vmMaxCapacitySize);

                java.lang.String vmMaxCapacitySizeValue = vmMaxCapacitySize != null ? vmMaxCapacitySize.getValue() : null;
                // read @string/SETTING_STRING87 + " " + vm.maxCapacitySize
                maxCapacityTvAndroidStringSETTINGSTRING87 = this.maxCapacityTv.getResources().getString(R.string.SETTING_STRING87) + " " + vmMaxCapacitySizeValue;
            }
            // Slot 15's boolean goes straight to autoLaunchSwitch; null unboxes to false, which
            // leaves it unchecked.
            if ((dirtyFlags & 0x38000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmAutoLunchData = null;
                if (vm != null) {
                    // read vm.autoLunch
                    vmAutoLunchData = vm._autoLunch();
                }
                updateLiveDataRegistration(15, vmAutoLunchData);

                // read safeUnbox(vm.autoLunch)
                vmAutoLunch = androidx.databinding.ViewDataBinding.safeUnbox(vmAutoLunchData != null ? vmAutoLunchData.getValue() : null);
            }
        }

        // This and the values after it are computed outside the 0x3ffff block because they depend
        // on branch bits set inside that block.
        java.lang.String vmFileCountValue = null;
        java.lang.String vmFileCountPlus = null;
        // 0xc000000 covers both file-count branch bits, so fileCount is read whenever mask 0x30084
        // was hit.
        if ((dirtyFlags & 0xc000000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> vmFileCount = null;
            if (vm != null) {
                // read vm.fileCount
                vmFileCount = vm._fileCount();
            }
            // Slot 2 is re-registered only here, on one of the two branches.
            updateLiveDataRegistration(2, vmFileCount);

            if (vmFileCount != null) {
                vmFileCountValue = vmFileCount.getValue();
            }
            // Only position 0 builds the count followed by two spaces and a bar; with count 12 the
            // text is "12  |", while position 3 shows just "12".
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read vm.fileCount + "  |"
                vmFileCountPlus = vmFileCountValue + "  |";
            }
        }
        // Stays false unless sync preload mode was true in this pass.
        boolean vmMaxCapacityPercentageNot1 = false;
        // Reads slot 6 only on the sync-mode-true branch; a null percentage unboxes to 0.0f, which
        // counts as not 1.
        if ((dirtyFlags & 0x80000000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Float> vmMaxCapacityPercentage = null;
            if (vm != null) {
                // read vm.maxCapacityPercentage
                vmMaxCapacityPercentage = vm._maxCapacityPercentage();
            }
            updateLiveDataRegistration(6, vmMaxCapacityPercentage);

            // read safeUnbox(vm.maxCapacityPercentage) != 1.0f
            vmMaxCapacityPercentageNot1 = androidx.databinding.ViewDataBinding.safeUnbox(vmMaxCapacityPercentage != null ? vmMaxCapacityPercentage.getValue() : null) != 1.0f;
        }
        boolean vmDefaultContent = false;
        // Reads slot 13 only when browserPosition is 0; other positions never read defaultContent.
        if ((dirtyFlags & 0x100000000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> vmDefaultContentData = null;
            if (vm != null) {
                // read vm.defaultContent
                vmDefaultContentData = vm._defaultContent();
            }
            updateLiveDataRegistration(13, vmDefaultContentData);

            // read safeUnbox(vm.defaultContent)
            vmDefaultContent = androidx.databinding.ViewDataBinding.safeUnbox(vmDefaultContentData != null ? vmDefaultContentData.getValue() : null);
        }

        // read (safeUnbox(vm.browserPosition) != 0) ? vm.fileCount : vm.fileCount + "  |"
        java.lang.String fileNumberText = ((dirtyFlags & 0x30084L) != 0) ? (vmBrowserPosition1IntNot0 ? vmFileCountValue : vmFileCountPlus) : null;

        int maxCapacityVisibility = 0;
        // Uses the sync mode and the percentage from above to give one visibility to the three max
        // capacity views.
        if ((dirtyFlags & 0x30840L) != 0) {
            // the percentage is only read while sync preload mode is on
            if (!vmSyncPreloadMode) {
                // With sync mode off the percentage counts as 1, so the max capacity views hide.
                vmMaxCapacityPercentageNot1 = false;
            }
            // Branch bits 0x800000 and 0x400000 record the result in the local copy only.
            if ((dirtyFlags & 0x30840L) != 0) {
                if (vmMaxCapacityPercentageNot1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // Worked cases: mode on with percentage 0.5 gives 0 (View.VISIBLE); mode on with 1.0
            // gives 8 (View.GONE); mode off gives 8 whatever the percentage.
            maxCapacityVisibility = ((vmMaxCapacityPercentageNot1) ? (0) : (8));
        }
        boolean defaultContentChecked = false;
        // The switch is checked only when browserPosition is 0 and defaultContent is true;
        // position 3 forces it unchecked whatever defaultContent holds.
        if ((dirtyFlags & 0x32080L) != 0) {
            // read (safeUnbox(vm.browserPosition) != 0) ? false : safeUnbox(vm.defaultContent)
            defaultContentChecked = vmBrowserPosition1IntNot0 ? false : vmDefaultContent;
        }

        // batch finished
        if ((dirtyFlags & 0x38000L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoLaunchSwitch, vmAutoLunch);
        }
        // Second phase: each block writes one group of views when its mask was hit, using the
        // values computed above.
        if ((dirtyFlags & 0x30020L) != 0) {
            // api target 1

            this.browserSpinner.setVisibility(vmIsPlaylistSelectedViewGONEViewVISIBLE);
            this.browserText.setVisibility(vmIsPlaylistSelectedViewGONEViewVISIBLE);
        }
        // At position 0 clearTv is focusable and visible and defaultContentSwitch is enabled;
        // otherwise clearTv is not focusable and invisible, and the switch is disabled.
        if ((dirtyFlags & 0x30080L) != 0) {
            // api target 1

            this.clearTv.setFocusable(vmBrowserPosition1Int0);
            this.clearTv.setVisibility(vmBrowserPosition1Int0ViewVISIBLEViewINVISIBLE);
            this.defaultContentSwitch.setEnabled(vmBrowserPosition1Int0);
        }
        // Only a full invalidation attaches the listener; setVm alone keeps the existing one,
        // which reads mVm at click time.
        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            this.clearTv.setOnClickListener(mCallback12);
        }
        // Applies the position-gated defaultContent value computed above.
        if ((dirtyFlags & 0x32080L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultContentSwitch, defaultContentChecked);
        }
        // Moves the spinner to the integer from slot 3.
        if ((dirtyFlags & 0x30008L) != 0) {
            // api target 1

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.displaySpinner, vmDisplay);
        }
        // fileNumberText is null when mask 0x30084 missed, but this block runs only when it hit.
        if ((dirtyFlags & 0x30084L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNumberTv, fileNumberText);
        }
        // Three views share one visibility, so they appear and hide together.
        if ((dirtyFlags & 0x30840L) != 0) {
            // api target 1

            this.image5.setVisibility(maxCapacityVisibility);
            this.maxCapacityTv.setVisibility(maxCapacityVisibility);
            this.mboundView2.setVisibility(maxCapacityVisibility);
        }
        // Text from slot 14; visibility is set separately above from the sync mode and percentage.
        if ((dirtyFlags & 0x34000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxCapacityTv, maxCapacityTvAndroidStringSETTINGSTRING87);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringSETTINGSTRING35);
        }
        // Only slot 0, not slot 7, drives the overlay.
        if ((dirtyFlags & 0x30001L) != 0) {
            // api target 1

            this.overlay.setVisibility(vmBrowserPositionInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.preloadFilesTv, preloadFilesTvAndroidStringSETTINGSTRING80);
        }
        // Written when either the used size or the total size changed.
        if ((dirtyFlags & 0x31002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storageSizeTxt, storageSizeTxtAndroidStringSETTINGSTRING33);
        }
        // All three sync preload views follow playModel alone.
        if ((dirtyFlags & 0x30010L) != 0) {
            // api target 1

            this.syncPreloadImg.setVisibility(vmPlayModelInt0ViewVISIBLEViewGONE);
            this.syncPreloadStatusTv.setVisibility(vmPlayModelInt0ViewVISIBLEViewGONE);
            this.syncPreloadTv.setVisibility(vmPlayModelInt0ViewVISIBLEViewGONE);
        }
        // Status text follows the sync mode even when playModel hides the view.
        if ((dirtyFlags & 0x30800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.syncPreloadStatusTv, vmSyncPreloadModeSETTINGSTRING55SETTINGSTRING56);
        }
        // Slot 8 text; null sizes show as the word null.
        if ((dirtyFlags & 0x30100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systemTv, systemTvAndroidStringSETTINGSTRING34);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.bradaza.cmswsplayer.viewModel.SetAdvanceVM vm = mVm;

        // With a null vm the click does nothing. sourceId is not checked because mCallback12, with
        // id 1, is the only callback that reaches here.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // Hands the delete request to the view model; any resulting size or count changes come
            // back through the observed LiveData slots.
            vm.deleteAllFile();
        }
    }

}
