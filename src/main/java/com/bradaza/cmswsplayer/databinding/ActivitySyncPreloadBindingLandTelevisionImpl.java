/*
 * Binds a SyncPreloadVM's LiveData values to the views of a sync and preload settings screen whose
 * root is a ConstraintLayout. The constructor locates the views, clears their binding tags and
 * marks everything dirty. Setting the view model, or a change in any observed LiveData, sets one
 * bit in mDirtyFlags, and the base class is then asked for a rebind. executeBindings takes and
 * clears those bits under the instance lock. It re-registers and reads only the sources whose bit,
 * the vm bit or the invalidate-all bit is set, derives texts, visibilities, colors and enabled
 * states, and then writes them to the views. The local field ids passed to
 * updateLiveDataRegistration must match the cases in onFieldChange and the bit order in the flag
 * mapping at the end of the class.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.R;

public class ActivitySyncPreloadBindingLandTelevisionImpl extends ActivitySyncPreloadBinding  {

    /**
     * Null, so mapBindings gets no table of included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding tag to their slots in the bindings array,
     * 17 to 29; mapBindings fills slots 0 to 16 from the views' own tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.back_btn, 17);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.title, 18);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.line1, 19);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_config_text, 20);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.remove_all_btn, 21);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.remove_all_text, 22);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_config_title_tv, 23);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.every_text, 24);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.line2, 25);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.time_text, 26);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.time_value_tv, 27);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.line3, 28);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.progress_bar, 29);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root's view tree once and fills a 30-slot array (slots 0 to 29), which
     * the private constructor unpacks.
     */
    public ActivitySyncPreloadBindingLandTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySyncPreloadBindingLandTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields, matching ids 0 to 10 in onFieldChange. Each
        // null fills a base-class view parameter for which this layout provides no view, so this
        // class must not use those fields.
        super(bindingComponent, root, 11
            , (AppCompatButton) bindings[10]
            , (android.widget.ImageButton) bindings[17]
            , null
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[24]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (ConstraintLayout) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[29]
            , (AppCompatButton) bindings[21]
            , (android.widget.TextView) bindings[22]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , null
            , (android.widget.TextView) bindings[7]
            , (ConstraintLayout) bindings[11]
            , null
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find the views in slots 0 to 16, so the tags do
        // not stay on the views once binding is set up.
        this.applyBtn.setTag(null);
        this.checkFreqText.setTag(null);
        this.lastSyncTimeText.setTag(null);
        this.lastSyncTimeValueTv.setTag(null);
        this.maxCapacityLimitLayout.setTag(null);
        this.maxCapacityLimitSwitch.setTag(null);
        this.maxCapacityLimitText.setTag(null);
        this.maxCapacityLimitValueTv.setTag(null);
        // The root is kept in a field of this class because the base constructor takes no
        // root-layout argument; slot 0 always holds the root passed in.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startTimeText.setTag(null);
        this.startTimeValueText.setTag(null);
        this.syncPreloadSwitch.setTag(null);
        this.syncProgressText.setTag(null);
        this.syncProgressValueTv.setTag(null);
        this.updateCheckValueTv.setTag(null);
        this.updateFreqLayout.setTag(null);
        this.usageLimitText.setTag(null);
        // Links this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 12 (0x1000) rather than ORing it in. Every mask checked in
     * executeBindings includes 0x1000, for example 0x1801 & 0x1000 is nonzero, so the next pass
     * recomputes and writes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set by invalidateAll, setVm or an onChange handler, and
     * false only once executeBindings has zeroed the flags.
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
     * Only variable id 2 is accepted and passed to setVm, where a non-SyncPreloadVM object fails
     * the cast with ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.SyncPreloadVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 11 (0x800), which every block mask in executeBindings contains, so replacing the
     * model re-reads and re-registers all of its LiveData. Null is accepted and binds defaults:
     * null texts, contentConfig 0 and false for the switches.
     */
    @Override
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.SyncPreloadVM Vm) {
        super.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateLiveDataRegistration (0
     * usageLimit through 10 every) and chooses which dirty bit to set. Returning true tells the
     * base class a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUsageLimit((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLastCheckTime((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmSyncProgress((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmContentConfig((LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmLastSyncTime((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmSyncPreloadMode((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmIsApplicable((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmStartTime((LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 9 :
                return onChangeVmMaxCapacityLimit((LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmEvery((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change a LiveData reports. It sets
     * its own bit under the lock so that it cannot interleave with executeBindings taking and
     * clearing the flags; any other fieldId returns false.
     */
    private boolean onChangeVmUsageLimit(MutableLiveData<java.lang.String> VmUsageLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastCheckTime(LiveData<java.lang.String> VmLastCheckTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncProgress(LiveData<java.lang.String> VmSyncProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmContentConfig(LiveData<java.lang.Integer> VmContentConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastSyncTime(LiveData<java.lang.String> VmLastSyncTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncPreloadMode(LiveData<java.lang.Boolean> VmSyncPreloadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsApplicable(LiveData<java.lang.Boolean> VmIsApplicable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartTime(LiveData<java.lang.String> VmStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCapacityLimit(LiveData<java.lang.Boolean> VmMaxCapacityLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEvery(LiveData<java.lang.Integer> VmEvery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two passes. For each source whose bit, the vm bit 0x800 or the invalidate bit 0x1000
     * is set, it re-registers the LiveData and computes derived values, then writes them to the
     * views under the same masks. Example: a usageLimit change sets 0x1, and 0x1 & 0x1801 is
     * nonzero, so only the two usage-limit texts are rebuilt and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmUsageLimitGetValue = null;
        java.lang.String usageLimitTextString = null;
        java.lang.String maxCapacityLimitValueString = null;
        java.lang.String vmLastCheckTimeGetValue = null;
        java.lang.String updateCheckValueString = null;
        java.lang.String vmSyncProgressGetValue = null;
        int vmContentConfigGetValue = 0;
        int vmContentConfigGetValueInt1ViewVISIBLEViewGONE = 0;
        int vmContentConfigGetValueInt0ViewVISIBLEViewGONE = 0;
        java.lang.String vmLastSyncTimeGetValue = null;
        boolean vmSyncPreloadModeGetValue = false;
        int syncPreloadModeGetValueCheckFreqTextRemoveAllBtn = 0;
        int updateCheckValueTvColor = 0;
        int syncProgressValueTvColor = 0;
        int lastSyncTimeValueTvColor = 0;
        int maxCapacityLimitValueTvColor = 0;
        boolean vmIsApplicableGetValue = false;
        int applyBtnColor = 0;
        java.lang.String vmStartTimeGetValue = null;
        boolean vmMaxCapacityLimitGetValue = false;
        int vmEveryGetValueInt1ViewVISIBLEViewGONE = 0;
        // Every block below reads this single snapshot of the model.
        com.bradaza.cmswsplayer.viewModel.SyncPreloadVM vm = mVm;

        if ((dirtyFlags & 0x1801L) != 0) {
                MutableLiveData<java.lang.String> vmUsageLimit = null;
                if (vm != null) {
                    vmUsageLimit = vm.usageLimit;
                }
                // Registering slot 0 replaces the observer on any earlier LiveData, and passing
                // null when there is no model drops the observation. The slot number must match
                // case 0 of onFieldChange.
                updateLiveDataRegistration(0, vmUsageLimit);

                if (vmUsageLimit != null) {
                    vmUsageLimitGetValue = vmUsageLimit.getValue();
                }

                // A null value is concatenated as the text "null". Example: value "75" gives "75"
                // directly followed by the PRELOAD_STRING11 text.
                usageLimitTextString = vmUsageLimitGetValue + usageLimitText.getResources().getString(R.string.PRELOAD_STRING11);
                // Builds resource text, a space, the value and a percent sign; value "80" yields
                // text ending in " 80%".
                maxCapacityLimitValueString = maxCapacityLimitValueTv.getResources().getString(R.string.PRELOAD_STRING9) + " " + vmUsageLimitGetValue + "%";
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<java.lang.String> vmLastCheckTime = null;
                if (vm != null) {
                    vmLastCheckTime = vm._lastCheckTime();
                }
                updateLiveDataRegistration(1, vmLastCheckTime);

                if (vmLastCheckTime != null) {
                    vmLastCheckTimeGetValue = vmLastCheckTime.getValue();
                }

                // Joins a resource string and the last-check value with " - "; the result is
                // written to updateCheckValueTv in the second pass.
                updateCheckValueString = updateCheckValueTv.getResources().getString(R.string.PRELOAD_STRING4) + " - " + vmLastCheckTimeGetValue;
        }
        if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<java.lang.String> syncProgress = null;
                if (vm != null) {
                    syncProgress = vm._syncProgress();
                }
                updateLiveDataRegistration(2, syncProgress);

                if (syncProgress != null) {
                    vmSyncProgressGetValue = syncProgress.getValue();
                }
        }

        if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<java.lang.Integer> vmContentConfig = null;
                if (vm != null) {
                    vmContentConfig = vm._contentConfig();
                }
                updateLiveDataRegistration(3, vmContentConfig);

                // safeUnbox turns a missing model, a missing LiveData or a null value into 0, so
                // with no data the update-frequency layout shows and the max-capacity layout
                // hides.
                vmContentConfigGetValue = ViewDataBinding.safeUnbox(vmContentConfig != null ? vmContentConfig.getValue() : null);
                boolean vmContentConfigGetValueInt1 = vmContentConfigGetValue == 1;
                boolean vmContentConfigGetValueInt0 = vmContentConfigGetValue == 0;
            if((dirtyFlags & 0x1808L) != 0) {
                if(vmContentConfigGetValueInt1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1808L) != 0) {
                if(vmContentConfigGetValueInt0) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }

                // Example: value 1 shows maxCapacityLimitLayout and hides updateFreqLayout, value
                // 0 does the reverse, and any other value, such as 2, hides both.
                vmContentConfigGetValueInt1ViewVISIBLEViewGONE = vmContentConfigGetValueInt1 ? View.VISIBLE : View.GONE;
                vmContentConfigGetValueInt0ViewVISIBLEViewGONE = vmContentConfigGetValueInt0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<java.lang.String> vmLastSyncTime = null;
                if (vm != null) {
                    vmLastSyncTime = vm._lastSyncTime();
                }
                updateLiveDataRegistration(4, vmLastSyncTime);

                if (vmLastSyncTime != null) {
                    vmLastSyncTimeGetValue = vmLastSyncTime.getValue();
                }
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<java.lang.Boolean> vmSyncPreloadMode = null;
                if (vm != null) {
                    vmSyncPreloadMode = vm._syncPreloadMode();
                }
                updateLiveDataRegistration(5, vmSyncPreloadMode);

                // safeUnbox maps null to false, so an unset mode leaves the switch unchecked,
                // disables the labels and gives the value texts color_606A6F.
                vmSyncPreloadModeGetValue = ViewDataBinding.safeUnbox(vmSyncPreloadMode != null ? vmSyncPreloadMode.getValue() : null);
            if((dirtyFlags & 0x1820L) != 0) {
                if(vmSyncPreloadModeGetValue) {
                        dirtyFlags |= 0x415044000L;
                }
                else {
                        dirtyFlags |= 0x20A822000L;
                }
            }

                // Chooses the view that gets focus when moving down from the switch:
                // check_freq_text while the mode is on, remove_all_btn while it is off.
                syncPreloadModeGetValueCheckFreqTextRemoveAllBtn = vmSyncPreloadModeGetValue ? R.id.check_freq_text : R.id.remove_all_btn;
                // Colors are resolved through each view's own resources. On gives color_b8bfc8 and
                // off gives color_606A6F, for all four value texts alike.
                updateCheckValueTvColor = vmSyncPreloadModeGetValue ? getColorFromResource(updateCheckValueTv, R.color.color_b8bfc8) : getColorFromResource(updateCheckValueTv, R.color.color_606A6F);
                syncProgressValueTvColor = vmSyncPreloadModeGetValue ? getColorFromResource(syncProgressValueTv, R.color.color_b8bfc8) : getColorFromResource(syncProgressValueTv, R.color.color_606A6F);
                lastSyncTimeValueTvColor = vmSyncPreloadModeGetValue ? getColorFromResource(lastSyncTimeValueTv, R.color.color_b8bfc8) : getColorFromResource(lastSyncTimeValueTv, R.color.color_606A6F);
                maxCapacityLimitValueTvColor = vmSyncPreloadModeGetValue ? getColorFromResource(maxCapacityLimitValueTv, R.color.color_b8bfc8) : getColorFromResource(maxCapacityLimitValueTv, R.color.color_606A6F);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<java.lang.Boolean> vmIsApplicable = null;
                if (vm != null) {
                    vmIsApplicable = vm._isApplicable();
                }
                updateLiveDataRegistration(6, vmIsApplicable);

                vmIsApplicableGetValue = ViewDataBinding.safeUnbox(vmIsApplicable != null ? vmIsApplicable.getValue() : null);
            if((dirtyFlags & 0x1840L) != 0) {
                if(vmIsApplicableGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // A null value counts as not applicable, so the button is disabled and its text
                // takes color_363F44_50 instead of white.
                applyBtnColor = getColorFromResource(applyBtn, vmIsApplicableGetValue ? R.color.white : R.color.color_363F44_50);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<java.lang.String> vmStartTime = null;
                if (vm != null) {
                    vmStartTime = vm._startTime();
                }
                updateLiveDataRegistration(7, vmStartTime);

                if (vmStartTime != null) {
                    vmStartTimeGetValue = vmStartTime.getValue();
                }
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<java.lang.Boolean> vmMaxCapacityLimit = null;
                if (vm != null) {
                    vmMaxCapacityLimit = vm._maxCapacityLimit();
                }
                updateLiveDataRegistration(9, vmMaxCapacityLimit);

                // Null becomes false, so the capacity switch is unchecked and usageLimitText is
                // disabled.
                vmMaxCapacityLimitGetValue = ViewDataBinding.safeUnbox(vmMaxCapacityLimit != null ? vmMaxCapacityLimit.getValue() : null);
            if((dirtyFlags & 0x1a00L) != 0) {
                if(vmMaxCapacityLimitGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<java.lang.Integer> vmEvery = null;
                if (vm != null) {
                    vmEvery = vm._every();
                }
                updateLiveDataRegistration(10, vmEvery);

                // Only an exact value of 1 shows the start-time label and value. 0, null (unboxed
                // to 0) and any other number hide both with GONE, which also frees their space in
                // the layout.
                boolean vmEveryIsOne = ViewDataBinding.safeUnbox(vmEvery != null ? vmEvery.getValue() : null) == 1;
            if((dirtyFlags & 0x1c00L) != 0) {
                if(vmEveryIsOne) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                vmEveryGetValueInt1ViewVISIBLEViewGONE = vmEveryIsOne ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1c00L) != 0) {
                // Second pass: each write uses the same mask as the block that computed its value,
                // so a view is written only in a pass that recomputed what it shows.
                this.startTimeText.setVisibility(vmEveryGetValueInt1ViewVISIBLEViewGONE);
                this.startTimeValueText.setVisibility(vmEveryGetValueInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                // TextViewBindingAdapter.setText returns without touching the view when the new
                // text equals the current one.
                TextViewBindingAdapter.setText(lastSyncTimeValueTv, vmLastSyncTimeGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
                this.maxCapacityLimitLayout.setVisibility(vmContentConfigGetValueInt1ViewVISIBLEViewGONE);
                this.updateFreqLayout.setVisibility(vmContentConfigGetValueInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
                // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
                // differs, so rebinding the same value does not fire the switch's change listener
                // again.
                CompoundButtonBindingAdapter.setChecked(maxCapacityLimitSwitch, vmMaxCapacityLimitGetValue);
                this.usageLimitText.setEnabled(vmMaxCapacityLimitGetValue);
        }
        // Enabled state and text color both follow isApplicable and are written together, so they
        // stay in step.
        if ((dirtyFlags & 0x1840L) != 0) {
                this.applyBtn.setEnabled(vmIsApplicableGetValue);
                this.applyBtn.setTextColor(applyBtnColor);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
                TextViewBindingAdapter.setText(this.startTimeValueText, vmStartTimeGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
                TextViewBindingAdapter.setText(this.syncProgressValueTv, vmSyncProgressGetValue);
        }
        // One mode value drives four label enabled states, the switch's checked state and
        // down-focus target, and four value-text colors.
        if ((dirtyFlags & 0x1820L) != 0) {
                this.checkFreqText.setEnabled(vmSyncPreloadModeGetValue);
                this.lastSyncTimeText.setEnabled(vmSyncPreloadModeGetValue);
                this.lastSyncTimeValueTv.setTextColor(lastSyncTimeValueTvColor);
                this.maxCapacityLimitText.setEnabled(vmSyncPreloadModeGetValue);
                this.maxCapacityLimitValueTv.setTextColor(maxCapacityLimitValueTvColor);
                CompoundButtonBindingAdapter.setChecked(syncPreloadSwitch, vmSyncPreloadModeGetValue);
                this.syncPreloadSwitch.setNextFocusDownId(syncPreloadModeGetValueCheckFreqTextRemoveAllBtn);
                this.syncProgressText.setEnabled(vmSyncPreloadModeGetValue);
                this.syncProgressValueTv.setTextColor(syncProgressValueTvColor);
                this.updateCheckValueTv.setTextColor(updateCheckValueTvColor);
        }
        // Both usage-limit texts come from one usageLimit read, so they always change together.
        if ((dirtyFlags & 0x1801L) != 0) {
                TextViewBindingAdapter.setText(maxCapacityLimitValueTv, maxCapacityLimitValueString);
                TextViewBindingAdapter.setText(usageLimitText, usageLimitTextString);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                TextViewBindingAdapter.setText(updateCheckValueTv, updateCheckValueString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.usageLimit
        flag 1 (0x2L): vm.lastCheckTime
        flag 2 (0x4L): vm.syncProgress
        flag 3 (0x8L): vm.contentConfig
        flag 4 (0x10L): vm.lastSyncTime
        flag 5 (0x20L): vm.syncPreloadMode
        flag 6 (0x40L): vm.isApplicable
        flag 7 (0x80L): vm.startTime
        flag 8 (0x100L): toolbar
        flag 9 (0x200L): vm.maxCapacityLimit
        flag 10 (0x400L): vm.every
        flag 11 (0x800L): vm
        flag 12 (0x1000L): invalidateAll
    */
}
