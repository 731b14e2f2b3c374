/*
 * Binds a settings screen's views to a SetAdvanceVM. It shows storage sizes and the file count as
 * text, shows boolean values as one of two string resources, and derives row visibility, switch
 * state and focusability from LiveData values. Each observed LiveData owns one bit of mDirtyFlags
 * (slot n is bit 1<<n, for slots 0 to 14), 0x8000 marks a new view model and 0x10000 marks a full
 * invalidation. A LiveData change or setVm sets its bit and requests a rebind. executeBindings
 * then takes and clears the flags under the lock, recomputes only the values whose mask holds a
 * set bit, re-registers the LiveData it read and writes the results to the views. A click on the
 * delete button goes through mCallback7 into _internalCallbackOnClick, which asks the view model
 * to delete all files.
 */
package com.bradaza.cmswsplayer.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.SwapHorizontalGridView;
import com.bradaza.cmswsplayer.generated.callback.OnClickListener;
import com.bradaza.cmswsplayer.tools.FileStorageProgressBar;
import com.bradaza.cmswsplayer.viewModel.SetAdvanceVM;

/**
 * The view fields and mVm are inherited from FragmentSetAdvanceBinding. This class only fills
 * them, tracks which inputs changed and turns view-model values into view state.
 */
public class FragmentSetAdvanceBindingLandTelevisionImpl extends FragmentSetAdvanceBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 18 to 36 of the bindings
     * array. Slots 0 to 17 hold the views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.storage_layout, 19);
        sViewsWithIds.put(R.id.more_btn, 20);
        sViewsWithIds.put(R.id.storage_txt, 21);
        sViewsWithIds.put(R.id.alert_txt, 22);
        sViewsWithIds.put(R.id.storage_pgb, 23);
        sViewsWithIds.put(R.id.usage_limit_line, 24);
        sViewsWithIds.put(R.id.image_2, 25);
        sViewsWithIds.put(R.id.image_3, 26);
        sViewsWithIds.put(R.id.image_4, 27);
        sViewsWithIds.put(R.id.default_layout, 28);
        sViewsWithIds.put(R.id.default_text, 29);
        sViewsWithIds.put(R.id.delete_tv, 30);
        sViewsWithIds.put(R.id.display_text, 31);
        sViewsWithIds.put(R.id.display_value_tv, 32);
        sViewsWithIds.put(R.id.auto_launch_text, 33);
        sViewsWithIds.put(R.id.reset_pin_tv, 34);
        sViewsWithIds.put(R.id.privacy_policy_tv, 35);
        sViewsWithIds.put(R.id.terms_of_service_tv, 36);
    }
    /**
     * Root of the layout (slot 0). mboundView2 (slot 2) is the container whose visibility follows
     * the capacity-limit row.
     */
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView2;
    /**
     * Built once in the constructor, and attached to deleteBtn only during a full-invalidation
     * binding pass.
     */
    private final View.OnClickListener mCallback7;
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x10000. Bits 0x1 to 0x4000
     * are LiveData slots 0 to 14, 0x8000 is setVm and 0x10000 is invalidateAll; every read and
     * write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 37-slot array, one slot per view the layout
     * needs, before the private constructor hands them on.
     */
    public FragmentSetAdvanceBindingLandTelevisionImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentSetAdvanceBindingLandTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of LiveData observer slots, matching cases 0 to 14 in onFieldChange.
        // The casts must follow the base constructor's parameter order, and the null entries fill
        // base-class view fields that this layout does not supply.
        super(bindingComponent, root, 15
            , null
            , (TextView) bindings[22]
            , null
            , (TextView) bindings[33]
            , (TextView) bindings[15]
            , null
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , null
            , (Switch) bindings[8]
            , (ConstraintLayout) bindings[28]
            , (TextView) bindings[29]
            , (ImageButton) bindings[10]
            , (TextView) bindings[30]
            , null
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (SwapHorizontalGridView) bindings[11]
            , (TextView) bindings[9]
            , null
            , null
            , (View) bindings[25]
            , (View) bindings[26]
            , (View) bindings[27]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (ImageButton) bindings[20]
            , (View) bindings[12]
            , (TextView) bindings[5]
            , null
            , (TextView) bindings[35]
            , (TextView) bindings[34]
            , (ConstraintLayout) bindings[19]
            , (FileStorageProgressBar) bindings[23]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , null
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , null
            , null
            , (TextView) bindings[3]
            , (TextView) bindings[36]
            , (TextView) bindings[18]
            , (Guideline) bindings[24]
            );
        // Clears the tags of the views located by tag, so they no longer hold the binding's lookup
        // markers.
        this.autoLaunchValueTv.setTag(null);
        this.browserText.setTag(null);
        this.browserValueTv.setTag(null);
        this.defaultContentSwitch.setTag(null);
        this.deleteBtn.setTag(null);
        this.fileGv.setTag(null);
        this.fileNumberTv.setTag(null);
        this.image5.setTag(null);
        this.maxCapacityTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaFileTv.setTag(null);
        this.overlay.setTag(null);
        this.preloadFileTv.setTag(null);
        this.storageSizeTxt.setTag(null);
        this.syncPreloadModeText.setTag(null);
        this.syncPreloadModeValueTv.setTag(null);
        this.systemTv.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Source id 1 is passed with this object as the Listener; _internalCallbackOnClick does
        // not branch on the id because this is the only callback.
        mCallback7 = new OnClickListener(this, 1);
        // Schedules the first full binding pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x10000 is part of every section mask in
                // executeBindings, so all values are recomputed and all views rewritten anyway.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including a bare 0x10000 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false so the caller knows this
        // binding has no such variable.
        if (2 == variableId) {
            setVm((SetAdvanceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(SetAdvanceVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case sets
        // the matching bit 1<<localFieldId; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBrowserPosition((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmUsedSize((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmFileCount((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPlayModel((LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmIsPlaylistSelected((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmMaxCapacityPercentage((LiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeVmBrowserPosition1((LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmSystemSize((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmPreloadFileSize((LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmMediaFileSize((LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmSyncPreloadMode((LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmTotalSize((LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmDefaultContent((LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmMaxCapacitySize((LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmAutoLunch((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 observes browserPosition for the overlay; slot 6 (onChangeVmBrowserPosition1)
     * observes it again for the default-content switch, so one value change can set both bits 0x1
     * and 0x40.
     */
    private boolean onChangeVmBrowserPosition(LiveData<java.lang.Integer> VmBrowserPosition, int fieldId) {
        // A LiveData observer reports its value change with fieldId 0; only that case marks the
        // slot dirty and tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUsedSize(LiveData<java.lang.String> VmUsedSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFileCount(LiveData<java.lang.String> VmFileCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayModel(LiveData<java.lang.Integer> VmPlayModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsPlaylistSelected(LiveData<java.lang.Boolean> VmIsPlaylistSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCapacityPercentage(LiveData<java.lang.Float> VmMaxCapacityPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBrowserPosition1(LiveData<java.lang.Integer> VmBrowserPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSystemSize(LiveData<java.lang.String> VmSystemSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPreloadFileSize(LiveData<java.lang.String> VmPreloadFileSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMediaFileSize(LiveData<java.lang.String> VmMediaFileSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncPreloadMode(LiveData<java.lang.Boolean> VmSyncPreloadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalSize(LiveData<java.lang.String> VmTotalSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDefaultContent(LiveData<java.lang.Boolean> VmDefaultContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCapacitySize(LiveData<java.lang.String> VmMaxCapacitySize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAutoLunch(LiveData<java.lang.Boolean> VmAutoLunch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change arriving while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; if it is null every LiveData below stays null, its slot is
        // unregistered and values fall back to 0, false or null.
        SetAdvanceVM vm = mVm;
        int overlayVisibility = 0;
        java.lang.String storageSizeString = null;
        java.lang.String vmFileCountGetValue = null;
        int syncPreloadModeVisibility = 0;
        int browserVisibility = 0;
        boolean vmBrowserPosition1IsZero = false;
        java.lang.String systemString = null;
        java.lang.String preloadString = null;
        boolean vmSyncPreloadModeSafeUnbox = false;
        java.lang.String syncPreloadModeString = null;
        java.lang.String maxCapacityString = null;
        java.lang.String mediaFileString = null;
        java.lang.String autoLaunchString = null;
        boolean vmBrowserPosition1NotZero = false;

        // 0x1ffff covers all 17 base bits, so this block runs for any input change. The derived
        // bits from 0x20000 up are only set on the local copy below.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Each section mask combines its own slot bit with 0x8000 and 0x10000; here 0x18001
            // means slot 0, a new view model or a full invalidation.
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData<java.lang.Integer> vmBrowserPosition = null;
                if (vm != null) {
                    // read vm.browserPosition()
                    vmBrowserPosition = vm._browserPosition();
                }
                // Re-points slot 0's observer at the current LiveData, so after setVm the new
                // model's LiveData is watched instead of the old one's.
                updateLiveDataRegistration(0, vmBrowserPosition);

                // read vm.browserPosition() == 0
                boolean vmBrowserPositionIsZero = ViewDataBinding.safeUnbox(vmBrowserPosition != null ? vmBrowserPosition.getValue() : null) == 0;
                if((dirtyFlags & 0x18001L) != 0) {
                    if(vmBrowserPositionIsZero) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read vm.browserPosition() == 0 ? View.GONE : View.VISIBLE
                overlayVisibility = (vmBrowserPositionIsZero) ? (View.GONE) : (View.VISIBLE);
            }
            // One text depends on two LiveData, so a change in either used size (0x2) or total
            // size (0x800) re-formats it.
            if ((dirtyFlags & 0x18802L) != 0) {
                LiveData<java.lang.String> vmUsedSize = null;
                LiveData<java.lang.String> vmTotalSize = null;
                if (vm != null) {
                    // read vm.usedSize()
                    vmUsedSize = vm._usedSize();
                    // read vm.totalSize()
                    vmTotalSize = vm._totalSize();
                }
                updateLiveDataRegistration(1, vmUsedSize);
                updateLiveDataRegistration(11, vmTotalSize);

                java.lang.String vmUsedSizeGetValue = vmUsedSize != null ? vmUsedSize.getValue() : null;
                java.lang.String vmTotalSizeGetValue = vmTotalSize != null ? vmTotalSize.getValue() : null;

                // read @string/SETTING_STRING33
                storageSizeString = storageSizeTxt.getResources().getString(R.string.SETTING_STRING33, vmUsedSizeGetValue, vmTotalSizeGetValue);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<java.lang.String> vmFileCount = null;
                if (vm != null) {
                    // read vm.fileCount()
                    vmFileCount = vm._fileCount();
                }
                updateLiveDataRegistration(2, vmFileCount);

                // With no LiveData the file count text is set to null.
                if (vmFileCount != null) {
                    // read vm.fileCount()
                    vmFileCountGetValue = vmFileCount.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<java.lang.Integer> vmPlayModel = null;
                if (vm != null) {
                    // read vm.playModel()
                    vmPlayModel = vm._playModel();
                }
                updateLiveDataRegistration(3, vmPlayModel);

                // read vm.playModel() != 0
                boolean vmPlayModelNotZero = ViewDataBinding.safeUnbox(vmPlayModel != null ? vmPlayModel.getValue() : null) != 0;
                if((dirtyFlags & 0x18008L) != 0) {
                    if(vmPlayModelNotZero) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read vm.playModel() != 0 ? View.GONE : View.VISIBLE
                syncPreloadModeVisibility = (vmPlayModelNotZero) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<java.lang.Boolean> vmIsPlaylistSelected = null;
                if (vm != null) {
                    // read vm.isPlaylistSelected()
                    vmIsPlaylistSelected = vm._isPlaylistSelected();
                }
                updateLiveDataRegistration(4, vmIsPlaylistSelected);

                // A null value unboxes to false, so the browser rows stay visible unless a
                // playlist is selected.
                boolean vmIsPlaylistSelectedSafeUnbox = ViewDataBinding.safeUnbox(vmIsPlaylistSelected != null ? vmIsPlaylistSelected.getValue() : null);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(vmIsPlaylistSelectedSafeUnbox) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read vm.isPlaylistSelected() ? View.GONE : View.VISIBLE
                browserVisibility = (vmIsPlaylistSelectedSafeUnbox) ? (View.GONE) : (View.VISIBLE);
            }
            // The mask also holds 0x1000 (default content), because the switch's checked state
            // needs the browser position; a default-content change therefore re-reads the position
            // here.
            if ((dirtyFlags & 0x19040L) != 0) {
                LiveData<java.lang.Integer> vmBrowserPosition1 = null;
                if (vm != null) {
                    // read vm.browserPosition()
                    vmBrowserPosition1 = vm._browserPosition();
                }
                updateLiveDataRegistration(6, vmBrowserPosition1);

                // Unlike slot 0, which only drives the overlay, this copy feeds the switch's
                // checked, enabled and focusable states.
                int vmBrowserPosition1SafeUnbox = ViewDataBinding.safeUnbox(vmBrowserPosition1 != null ? vmBrowserPosition1.getValue() : null);
                vmBrowserPosition1NotZero = vmBrowserPosition1SafeUnbox != 0;
                if((dirtyFlags & 0x19040L) != 0) {
                    // The 0x8000000 bit, set when the position is zero, is what later allows
                    // defaultContent to be read.
                    if(vmBrowserPosition1NotZero) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // True only when the position, model or invalidation bits are set and the position
                // is 0. A pass triggered only by default content leaves it false, but the enable
                // and focus writes below need the same bits, so they are skipped then.
                vmBrowserPosition1IsZero = (dirtyFlags & 0x18040L) != 0 && vmBrowserPosition1SafeUnbox == 0;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<java.lang.String> vmSystemSize = null;
                if (vm != null) {
                    // read vm.systemSize()
                    vmSystemSize = vm._systemSize();
                }
                updateLiveDataRegistration(7, vmSystemSize);

                java.lang.String vmSystemSizeGetValue = vmSystemSize != null ? vmSystemSize.getValue() : null;

                // read @string/SETTING_STRING34 + " " + vm.systemSize()
                systemString = systemTv.getResources().getString(R.string.SETTING_STRING34) + " " + vmSystemSizeGetValue;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData<java.lang.String> vmPreloadFileSize = null;
                if (vm != null) {
                    // read vm.preloadFileSize()
                    vmPreloadFileSize = vm._preloadFileSize();
                }
                updateLiveDataRegistration(8, vmPreloadFileSize);

                java.lang.String vmPreloadFileSizeGetValue = vmPreloadFileSize != null ? vmPreloadFileSize.getValue() : null;

                // read @string/SETTING_STRING80 + " " + vm.preloadFileSize()
                preloadString = preloadFileTv.getResources().getString(R.string.SETTING_STRING80) + " " + vmPreloadFileSizeGetValue;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData<java.lang.String> vmMediaFileSize = null;
                if (vm != null) {
                    // read vm.mediaFileSize()
                    vmMediaFileSize = vm._mediaFileSize();
                }
                updateLiveDataRegistration(9, vmMediaFileSize);

                java.lang.String vmMediaFileSizeGetValue = vmMediaFileSize != null ? vmMediaFileSize.getValue() : null;

                // read @string/SETTING_STRING35 + " " + vm.mediaFileSize()
                mediaFileString = mediaFileTv.getResources().getString(R.string.SETTING_STRING35) + " " + vmMediaFileSizeGetValue;
            }
            // The mask includes 0x20 (capacity percentage) because the capacity row's visibility
            // needs both values, so a percentage change also re-reads sync preload mode.
            if ((dirtyFlags & 0x18420L) != 0) {
                LiveData<java.lang.Boolean> vmSyncPreloadMode = null;
                if (vm != null) {
                    // read vm.syncPreloadMode()
                    vmSyncPreloadMode = vm._syncPreloadMode();
                }
                updateLiveDataRegistration(10, vmSyncPreloadMode);

                vmSyncPreloadModeSafeUnbox = ViewDataBinding.safeUnbox(vmSyncPreloadMode != null ? vmSyncPreloadMode.getValue() : null);
                if((dirtyFlags & 0x18420L) != 0) {
                    if(vmSyncPreloadModeSafeUnbox) {
                            // The 0x4000000 bit, set when sync preload mode is on, is the only
                            // gate for reading the capacity percentage further down.
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x18400L) != 0) {
                    if(vmSyncPreloadModeSafeUnbox) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // The value text is rebuilt only when sync mode itself, the model or an
                // invalidation changed, not on a percentage-only change. True selects
                // SETTING_STRING55, and false or null selects SETTING_STRING56.
                if((dirtyFlags & 0x18400L) != 0) {
                        // read vm.syncPreloadMode() ? @string/SETTING_STRING55 : @string/SETTING_STRING56
                        syncPreloadModeString = syncPreloadModeValueTv.getResources().getString((vmSyncPreloadModeSafeUnbox) ? (R.string.SETTING_STRING55) : (R.string.SETTING_STRING56));
                }
            }
            // Slot 13 (0x2000) with the model and invalidation bits; the text is the label, a
            // space and the size, and a null size appends the word null.
            if ((dirtyFlags & 0x1a000L) != 0) {
                LiveData<java.lang.String> vmMaxCapacitySize = null;
                if (vm != null) {
                    // read vm.maxCapacitySize()
                    vmMaxCapacitySize = vm._maxCapacitySize();
                }
                updateLiveDataRegistration(13, vmMaxCapacitySize);

                java.lang.String vmMaxCapacitySizeGetValue = vmMaxCapacitySize != null ? vmMaxCapacitySize.getValue() : null;

                // read @string/SETTING_STRING87 + " " + vm.maxCapacitySize()
                maxCapacityString = maxCapacityTv.getResources().getString(R.string.SETTING_STRING87) + " " + vmMaxCapacitySizeGetValue;
            }
            // Slot 14 (0x4000) with the model and invalidation bits; a null value unboxes to false
            // and selects SETTING_STRING56.
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData<java.lang.Boolean> vmAutoLunch = null;
                if (vm != null) {
                    // read vm.autoLunch()
                    vmAutoLunch = vm._autoLunch();
                }
                updateLiveDataRegistration(14, vmAutoLunch);

                boolean vmAutoLunchSafeUnbox = ViewDataBinding.safeUnbox(vmAutoLunch != null ? vmAutoLunch.getValue() : null);
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(vmAutoLunchSafeUnbox) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read vm.autoLunch() ? @string/SETTING_STRING55 : @string/SETTING_STRING56
                Resources autoLaunchValueTvResources = autoLaunchValueTv.getResources();
                autoLaunchString = (vmAutoLunchSafeUnbox) ? autoLaunchValueTvResources.getString(R.string.SETTING_STRING55) : autoLaunchValueTvResources.getString(R.string.SETTING_STRING56);
            }
        }
        // Stays false when sync preload mode is off, because the block below then does not run.
        boolean vmMaxCapacityPercentageNotFull = false;
        // Entered only when sync preload mode was read as true in this pass, so the percentage
        // LiveData is registered in slot 5 only while that mode is on.
        if ((dirtyFlags & 0x4000000L) != 0) {
                LiveData<java.lang.Float> vmMaxCapacityPercentage = null;
                if (vm != null) {
                    // read vm.maxCapacityPercentage()
                    vmMaxCapacityPercentage = vm._maxCapacityPercentage();
                }
                updateLiveDataRegistration(5, vmMaxCapacityPercentage);

                // read vm.maxCapacityPercentage() != 1.0f
                vmMaxCapacityPercentageNotFull = ViewDataBinding.safeUnbox(vmMaxCapacityPercentage != null ? vmMaxCapacityPercentage.getValue() : null) != 1.0f;
        }
        boolean vmDefaultContentSafeUnbox = false;
        // Entered only when the browser position was read as 0, so defaultContent is registered in
        // slot 12 only then.
        if ((dirtyFlags & 0x8000000L) != 0) {
                LiveData<java.lang.Boolean> vmDefaultContent = null;
                if (vm != null) {
                    // read vm.defaultContent()
                    vmDefaultContent = vm._defaultContent();
                }
                updateLiveDataRegistration(12, vmDefaultContent);

                vmDefaultContentSafeUnbox = ViewDataBinding.safeUnbox(vmDefaultContent != null ? vmDefaultContent.getValue() : null);
        }
        // Worked cases: sync on with 0.5f gives VISIBLE, sync on with 1.0f gives GONE, and sync
        // off gives GONE whatever the percentage.
        int maxCapacityVisibility = 0;
        if ((dirtyFlags & 0x18420L) != 0) {
            // the capacity limit row shows only in sync preload mode with a limit below 100%
            if (!vmSyncPreloadModeSafeUnbox) {
                vmMaxCapacityPercentageNotFull = false;
            }
            if((dirtyFlags & 0x18420L) != 0) {
                if(vmMaxCapacityPercentageNotFull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            maxCapacityVisibility = (vmMaxCapacityPercentageNotFull) ? (View.VISIBLE) : (View.GONE);
        }
        // True whenever any input of the switch's checked state may have changed in this pass.
        boolean defaultContentChecked = (dirtyFlags & 0x19040L) != 0;
        // read vm.browserPosition() == 0 ? vm.defaultContent() : false
        if (!defaultContentChecked || vmBrowserPosition1NotZero) {
            vmDefaultContentSafeUnbox = false;
        }
        // From here each view write is guarded by the same mask as the value it uses, so views
        // whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x1c000L) != 0) {
            TextViewBindingAdapter.setText(this.autoLaunchValueTv, autoLaunchString);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.browserText.setVisibility(browserVisibility);
            this.browserValueTv.setVisibility(browserVisibility);
        }
        if (defaultContentChecked) {
            CompoundButtonBindingAdapter.setChecked(this.defaultContentSwitch, vmDefaultContentSafeUnbox);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // At browser position 0 the switch is enabled and it, the delete button and the file
            // grid can take focus; any other position removes their focusability.
            this.defaultContentSwitch.setEnabled(vmBrowserPosition1IsZero);
            this.defaultContentSwitch.setFocusable(vmBrowserPosition1IsZero);
            this.deleteBtn.setFocusable(vmBrowserPosition1IsZero);
            this.fileGv.setFocusable(vmBrowserPosition1IsZero);
        }
        // The click listener is attached only on a full invalidation, which the constructor always
        // triggers once.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.deleteBtn.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.fileNumberTv, vmFileCountGetValue);
        }
        if ((dirtyFlags & 0x18420L) != 0) {
            // The icon, the capacity text and the mboundView2 container all share the visibility
            // worked out above.
            this.image5.setVisibility(maxCapacityVisibility);
            this.maxCapacityTv.setVisibility(maxCapacityVisibility);
            this.mboundView2.setVisibility(maxCapacityVisibility);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.maxCapacityTv, maxCapacityString);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.mediaFileTv, mediaFileString);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.overlay.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.preloadFileTv, preloadString);
        }
        if ((dirtyFlags & 0x18802L) != 0) {
            TextViewBindingAdapter.setText(this.storageSizeTxt, storageSizeString);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.syncPreloadModeText.setVisibility(syncPreloadModeVisibility);
            this.syncPreloadModeValueTv.setVisibility(syncPreloadModeVisibility);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // Guarded by 0x18400 rather than 0x18420, matching the mask under which
            // syncPreloadModeString was set.
            TextViewBindingAdapter.setText(this.syncPreloadModeValueTv, syncPreloadModeString);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.systemTv, systemString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SetAdvanceVM vm = mVm;
        if (vm != null) {
            vm.deleteAllFile();
        }
    }
}
