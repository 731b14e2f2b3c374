/*
 * Keeps the sync preload settings screen in step with a SyncPreloadVM. Each LiveData the view
 * model exposes is observed under a small local id, and a change sets one bit in mDirtyFlags.
 * executeBindings later reads only the values whose bits are set and pushes text, colors,
 * visibility, checked state and spinner selection into the views. The sync preload mode drives
 * most of the screen: when it is off, the dependent texts turn grey and the frequency, seek bar,
 * start time and usage limit rows are hidden. Edited usage limit text flows back into the view
 * model, and the included toolbar binding receives the lifecycle owner, invalidation and its own
 * execution pass.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.SyncPreloadVM;

/**
 * Binds one variable, the view model held in mVm, set through setVm or setVariable. In
 * mDirtyFlags, bits 0x1 to 0x200 belong to the observed values by local id, bit 0x400 means the
 * view model object was replaced and bit 0x800 means a full rebind.
 */
public class ActivitySyncPreloadBindingImpl extends ActivitySyncPreloadBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // Records one include: the tool_bar layout sits inside the root view (slot 0) and its
        // binding is stored in slot 22 of the 34-slot bindings array filled by mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"tool_bar"},
            new int[] {22},
            new int[] {com.bradaza.cmswsplayer.R.layout.tool_bar});
        // Views that have ids but no bound expressions are mapped to slots 23 to 33 so the
        // constructor can pass them upward; these slot numbers must stay in step with the indexes
        // read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_config_layout, 23);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_config_text, 24);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.every_time_edit_text, 25);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.every_time_limit_text, 26);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.every_start_time_text, 27);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.solid_line1, 28);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.solid_line4, 29);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.btn_layout, 30);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.remove_all_btn, 31);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.remove_all_text, 32);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.progress_bar, 33);
    }
    // views
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener usageLimitEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.usageLimit.value
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usageLimitEditText);
            // Runs when the user edits usageLimitEditText, and the edit is dropped if either the
            // view model or its usageLimit is null. Setting the value fires onChangeVmUsageLimit,
            // which sets bit 0x1, so the next pass writes that text back into the same field.
            SyncPreloadVM vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmUsageLimit = vm.usageLimit;
                if (vmUsageLimit != null) {
                    vmUsageLimit.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Walks the inflated root once with mapBindings to fill all 34 slots, then hands the filled
     * array to the private constructor.
     */
    public ActivitySyncPreloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySyncPreloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed upward is the number of observed local ids, 0 to 9, matching the cases in
        // onFieldChange. Each null fills a superclass view slot that gets no view here, and each
        // cast index must match the slot assigned during mapping.
        super(bindingComponent, root, 10
            , (AppCompatButton) bindings[21]
            , null
            , (LinearLayout) bindings[30]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[24]
            , null
            , (View) bindings[9]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (EditText) bindings[25]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[26]
            , (Spinner) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , null
            , null
            , null
            , null
            , null
            , (Switch) bindings[16]
            , (TextView) bindings[20]
            , null
            , (ProgressBar) bindings[33]
            , (AppCompatButton) bindings[31]
            , (TextView) bindings[32]
            , (AppCompatSeekBar) bindings[11]
            , (View) bindings[28]
            , (View) bindings[29]
            , null
            , null
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , null
            , null
            , null
            , null
            , (ToolBarBinding) bindings[22]
            , null
            , null
            , (EditText) bindings[18]
            , (TextView) bindings[17]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so
        // later tag lookups see no leftover layout markers.
        this.applyBtn.setTag(null);
        this.checkFreqText.setTag(null);
        this.dotLine1.setTag(null);
        this.everyStartTimeLayout.setTag(null);
        this.everyStartTimeValueText.setTag(null);
        this.everyText.setTag(null);
        this.everyTimeLayout.setTag(null);
        this.everyTimeSpinner.setTag(null);
        this.gbText.setTag(null);
        this.lastCheckTimeText.setTag(null);
        this.lastCheckTitleText.setTag(null);
        this.lastSyncTimeText.setTag(null);
        this.lastSyncTimeValueText.setTag(null);
        this.maxCapacityLimitSwitch.setTag(null);
        this.maxCapacityLimitText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.syncPreloadSwitch.setTag(null);
        this.syncProgressText.setTag(null);
        this.syncProgressValueText.setTag(null);
        // Registers the toolbar binding as a child of this one, so that a change in it reaches
        // onChangeToolbar as local id 7.
        setContainedBinding(this.toolbar);
        this.usageLimitEditText.setTag(null);
        this.usageLimitText.setTag(null);
        // The root is tagged with this binding before the first full bind is scheduled, and
        // nothing from the view model appears until that pass runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning just 0x800 is enough because every mask that guards a view update below
        // includes 0x800, so the next pass reads every value and also re-attaches the text
        // watcher.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The toolbar is invalidated as well, so its own views are rebound in the same pass
        // through executeBindingsOn.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are checked under the same lock that all writers use, and a pending
            // toolbar pass counts as pending work here too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, by routing it to setVm. Any other id returns false and
        // changes nothing, and an object of the wrong type fails the cast.
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.SyncPreloadVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(SyncPreloadVM Vm) {
        // Replacing the view model sets 0x400, which lies in every mask that reads a view model
        // value, so the next pass moves every LiveData observer to the new object. With a null Vm,
        // each read yields null, false or 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same owner so that its own LiveData observers follow the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local id used with updateLiveDataRegistration back to the value it observes. A
        // mismatch between these ids and the ones in executeBindings would set the wrong dirty
        // bit, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUsageLimit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmLastCheckTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmSyncProgress((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmLastSyncTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmSyncPreloadMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmIsApplicable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmStartTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 8 :
                return onChangeVmMaxCapacityLimit((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmEvery((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUsageLimit(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsageLimit, int fieldId) {
        // Each handler of this shape sets its own bit only for field id 0, the whole-value change
        // that a LiveData reports, and returns true so a rebind is requested. Any other field id
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastCheckTime(androidx.lifecycle.LiveData<java.lang.String> VmLastCheckTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncProgress(androidx.lifecycle.LiveData<java.lang.String> VmSyncProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastSyncTime(androidx.lifecycle.LiveData<java.lang.String> VmLastSyncTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSyncPreloadMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmSyncPreloadMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsApplicable(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsApplicable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartTime(androidx.lifecycle.LiveData<java.lang.String> VmStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        // The toolbar bit 0x80 lies outside every read mask, so a toolbar change leads to a pass
        // that touches none of this layout's views and only re-executes the toolbar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxCapacityLimit(androidx.lifecycle.LiveData<java.lang.Boolean> VmMaxCapacityLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEvery(androidx.lifecycle.LiveData<java.lang.Integer> VmEvery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // mVm is read once, and every read below uses this local even if setVm runs during the
        // pass.
        SyncPreloadVM vm = mVm;
        Integer everyValue;
        int lastCheckTimeColor;
        String syncProgressValue;
        int lastCheckTitleColor;
        int syncProgressColor;
        int lastSyncTimeValueColor;
        String usageLimitValue;
        int applyBtnColor;
        boolean isApplicable;
        int maxCapacityLimitSwitchColor;
        String startTimeValue;
        boolean notSyncPreloadMode;
        Boolean syncPreloadModeValue;
        LiveData<Boolean> syncPreloadModeData;
        int syncProgressValueColor;
        int checkFreqColor;
        int lastSyncTimeColor;
        int syncPreloadVisibility;
        boolean maxCapacityLimit;
        String lastSyncTimeValue;
        boolean syncPreloadMode;
        LiveData<Integer> everyData;
        String lastCheckTimeValue;
        int every;
        // 0xf7f is every bit except the toolbar's 0x80. When none of them is set, all locals take
        // neutral defaults and each guarded update below is skipped.
        if ((dirtyFlags & 0xf7fL) != 0L) {
            // A mask such as 0xc01 joins a value's own bit with 0x400 and 0x800, so the usage
            // limit is re-read only when it changed, the view model was replaced or a full rebind
            // is due.
            if ((dirtyFlags & 0xc01L) != 0L) {
                // read vm.usageLimit
                MutableLiveData<String> vmUsageLimit;
                if (vm != null) {
                    vmUsageLimit = vm.usageLimit;
                } else {
                    vmUsageLimit = null;
                }
                // This registers even when the LiveData is null, which drops any observer kept
                // under id 0 from an earlier view model.
                updateLiveDataRegistration(0, vmUsageLimit);
                if (vmUsageLimit != null) {
                    usageLimitValue = vmUsageLimit.getValue();
                } else {
                    usageLimitValue = null;
                }
            } else {
                usageLimitValue = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                // read vm.lastCheckTime
                LiveData<String> vmLastCheckTime;
                if (vm != null) {
                    vmLastCheckTime = vm._lastCheckTime();
                } else {
                    vmLastCheckTime = null;
                }
                updateLiveDataRegistration(1, vmLastCheckTime);
                if (vmLastCheckTime != null) {
                    lastCheckTimeValue = vmLastCheckTime.getValue();
                } else {
                    lastCheckTimeValue = null;
                }
            } else {
                lastCheckTimeValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                // read vm.syncProgress
                LiveData<String> vmSyncProgress;
                if (vm != null) {
                    vmSyncProgress = vm._syncProgress();
                } else {
                    vmSyncProgress = null;
                }
                updateLiveDataRegistration(2, vmSyncProgress);
                if (vmSyncProgress != null) {
                    syncProgressValue = vmSyncProgress.getValue();
                } else {
                    syncProgressValue = null;
                }
            } else {
                syncProgressValue = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                // read vm.lastSyncTime
                LiveData<String> vmLastSyncTime;
                if (vm != null) {
                    vmLastSyncTime = vm._lastSyncTime();
                } else {
                    vmLastSyncTime = null;
                }
                updateLiveDataRegistration(3, vmLastSyncTime);
                if (vmLastSyncTime != null) {
                    lastSyncTimeValue = vmLastSyncTime.getValue();
                } else {
                    lastSyncTimeValue = null;
                }
            } else {
                lastSyncTimeValue = null;
            }
            // The mode is read under 0xe10, which adds the every bit 0x200, because the start time
            // row needs both the mode and every.
            if ((dirtyFlags & 0xe10L) != 0L) {
                // read vm.syncPreloadMode
                if (vm != null) {
                    syncPreloadModeData = vm._syncPreloadMode();
                } else {
                    syncPreloadModeData = null;
                }
                updateLiveDataRegistration(4, syncPreloadModeData);
                if (syncPreloadModeData != null) {
                    syncPreloadModeValue = syncPreloadModeData.getValue();
                } else {
                    syncPreloadModeValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing mode is treated as off.
                syncPreloadMode = ViewDataBinding.safeUnbox(syncPreloadModeValue);
                if ((dirtyFlags & 0xc10L) != 0L) {
                    if (syncPreloadMode) {
                        dirtyFlags |= 0x2a2a02a000L;
                    } else {
                        dirtyFlags |= 0x1515015000L;
                    }
                }
                // Colors and the shared visibility are only computed when the mode, the view model
                // or a full rebind is dirty. A change in every alone reads the mode but leaves
                // these at 0, and the matching 0xc10 guard below then skips those views.
                if ((dirtyFlags & 0xc10L) != 0L) {
                    // When preload is on, each text gets its own color resource, and when it is
                    // off all of them use color_b8bfc8.
                    syncProgressColor = syncPreloadMode ? getColorFromResource(this.syncProgressText, R.color.color_363F44)
                            : getColorFromResource(this.syncProgressText, R.color.color_b8bfc8);
                    checkFreqColor = syncPreloadMode ? getColorFromResource(this.checkFreqText, R.color.color_363F44)
                            : getColorFromResource(this.checkFreqText, R.color.color_b8bfc8);
                    lastSyncTimeValueColor = syncPreloadMode ? getColorFromResource(this.lastSyncTimeValueText, R.color.color_33B3ED)
                            : getColorFromResource(this.lastSyncTimeValueText, R.color.color_b8bfc8);
                    syncProgressValueColor = syncPreloadMode ? getColorFromResource(this.syncProgressValueText, R.color.color_33B3ED)
                            : getColorFromResource(this.syncProgressValueText, R.color.color_b8bfc8);
                    lastCheckTitleColor = syncPreloadMode ? getColorFromResource(this.lastCheckTitleText, R.color.color_606A6F)
                            : getColorFromResource(this.lastCheckTitleText, R.color.color_b8bfc8);
                    lastSyncTimeColor = syncPreloadMode ? getColorFromResource(this.lastSyncTimeText, R.color.color_363F44)
                            : getColorFromResource(this.lastSyncTimeText, R.color.color_b8bfc8);
                    if (syncPreloadMode) {
                        lastCheckTimeColor = getColorFromResource(this.lastCheckTimeText, R.color.color_33B3ED);
                    } else {
                        lastCheckTimeColor = getColorFromResource(this.lastCheckTimeText, R.color.color_b8bfc8);
                    }
                    if (syncPreloadMode) {
                        maxCapacityLimitSwitchColor = getColorFromResource(this.maxCapacityLimitSwitch, R.color.color_363F44);
                    } else {
                        maxCapacityLimitSwitchColor = getColorFromResource(this.maxCapacityLimitSwitch, R.color.color_b8bfc8);
                    }
                    // One visibility value serves the divider, the frequency text and row, and the
                    // seek bar: VISIBLE when preload is on and GONE when it is off.
                    syncPreloadVisibility = syncPreloadMode ? View.VISIBLE : View.GONE;
                } else {
                    lastCheckTimeColor = 0;
                    maxCapacityLimitSwitchColor = 0;
                    lastCheckTitleColor = 0;
                    checkFreqColor = 0;
                    syncProgressValueColor = 0;
                    syncProgressColor = 0;
                    lastSyncTimeColor = 0;
                    syncPreloadVisibility = 0;
                    lastSyncTimeValueColor = 0;
                }
                notSyncPreloadMode = !syncPreloadMode;
                if ((dirtyFlags & 0xe10L) != 0L) {
                    // Bit 0x40000 is set when the mode is on and is tested below to decide whether
                    // every must be fetched for the start time row.
                    if (!syncPreloadMode) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                syncPreloadModeData = null;
                syncPreloadModeValue = null;
                lastCheckTimeColor = 0;
                maxCapacityLimitSwitchColor = 0;
                lastCheckTitleColor = 0;
                checkFreqColor = 0;
                syncProgressValueColor = 0;
                syncProgressColor = 0;
                lastSyncTimeColor = 0;
                syncPreloadVisibility = 0;
                syncPreloadMode = false;
                lastSyncTimeValueColor = 0;
                notSyncPreloadMode = false;
            }
            long isApplicableDirty = dirtyFlags & 0xc20L;
            if (isApplicableDirty != 0L) {
                // read vm.isApplicable
                LiveData<Boolean> vmIsApplicable;
                if (vm != null) {
                    vmIsApplicable = vm._isApplicable();
                } else {
                    vmIsApplicable = null;
                }
                updateLiveDataRegistration(5, vmIsApplicable);
                // A null or missing isApplicable counts as false, which disables the apply button.
                isApplicable = ViewDataBinding.safeUnbox(vmIsApplicable != null ? vmIsApplicable.getValue() : null);
                if (isApplicableDirty != 0L) {
                    dirtyFlags |= isApplicable ? 0x800000L : 0x400000L;
                }
                int applyBtnColorRes;
                if (isApplicable) {
                    // An applicable state gives white button text, and a non-applicable one gives
                    // color_363F44_50.
                    applyBtnColorRes = R.color.white;
                } else {
                    applyBtnColorRes = R.color.color_363F44_50;
                }
                applyBtnColor = getColorFromResource(this.applyBtn, applyBtnColorRes);
            } else {
                isApplicable = false;
                applyBtnColor = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                // read vm.startTime
                LiveData<String> vmStartTime;
                if (vm != null) {
                    vmStartTime = vm._startTime();
                } else {
                    vmStartTime = null;
                }
                updateLiveDataRegistration(6, vmStartTime);
                if (vmStartTime != null) {
                    startTimeValue = vmStartTime.getValue();
                } else {
                    startTimeValue = null;
                }
            } else {
                startTimeValue = null;
            }
            // maxCapacityLimit is read under 0xd10, which adds the mode bit 0x10, because the
            // usage limit rows need both flags.
            long maxCapacityLimitDirty = dirtyFlags & 0xd10L;
            if (maxCapacityLimitDirty != 0L) {
                // read vm.maxCapacityLimit
                LiveData<Boolean> vmMaxCapacityLimit;
                if (vm != null) {
                    vmMaxCapacityLimit = vm._maxCapacityLimit();
                } else {
                    vmMaxCapacityLimit = null;
                }
                updateLiveDataRegistration(8, vmMaxCapacityLimit);
                maxCapacityLimit = ViewDataBinding.safeUnbox(vmMaxCapacityLimit != null ? vmMaxCapacityLimit.getValue() : null);
                if (maxCapacityLimitDirty != 0L) {
                    if (maxCapacityLimit) {
                        // Bit 0x8000000000 is set when the limit is on and is tested below to
                        // fetch the mode.
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                maxCapacityLimit = false;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                // read vm.every
                if (vm != null) {
                    everyData = vm._every();
                } else {
                    everyData = null;
                }
                updateLiveDataRegistration(9, everyData);
                if (everyData != null) {
                    everyValue = everyData.getValue();
                } else {
                    everyValue = null;
                }
                // every is used as the spinner position, and a null value becomes position 0.
                every = ViewDataBinding.safeUnbox(everyValue);
            } else {
                every = 0;
                everyValue = null;
                everyData = null;
            }
        } else {
            // Only the toolbar bit was dirty here, so every local takes a default that no guarded
            // update below will apply.
            startTimeValue = null;
            lastCheckTimeValue = null;
            lastSyncTimeValue = null;
            syncPreloadModeData = null;
            everyValue = null;
            everyData = null;
            usageLimitValue = null;
            syncPreloadModeValue = null;
            syncProgressValue = null;
            maxCapacityLimit = false;
            lastCheckTimeColor = 0;
            isApplicable = false;
            syncProgressColor = 0;
            applyBtnColor = 0;
            lastSyncTimeColor = 0;
            maxCapacityLimitSwitchColor = 0;
            lastCheckTitleColor = 0;
            syncPreloadVisibility = 0;
            checkFreqColor = 0;
            syncProgressValueColor = 0;
            lastSyncTimeValueColor = 0;
            syncPreloadMode = false;
            notSyncPreloadMode = false;
            every = 0;
        }
        // vm.maxCapacityLimit is true: vm.syncPreloadMode decides the usage limit visibility
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            // A change in maxCapacityLimit alone skips the mode block and leaves syncPreloadMode
            // false. For example, if the limit is switched on while preload is on and only 0x100
            // is dirty, the usage limit rows would be hidden without this fresh read.
            LiveData<Boolean> vmSyncPreloadMode = vm != null ? vm._syncPreloadMode() : syncPreloadModeData;
            updateLiveDataRegistration(4, vmSyncPreloadMode);
            syncPreloadMode = ViewDataBinding.safeUnbox(vmSyncPreloadMode != null ? vmSyncPreloadMode.getValue() : syncPreloadModeValue);
            if ((dirtyFlags & 0xc10L) != 0L) {
                if (syncPreloadMode) {
                    dirtyFlags |= 0x2a2a02a000L;
                } else {
                    dirtyFlags |= 0x1515015000L;
                }
            }
        }
        // vm.syncPreloadMode is true: vm.every decides the start time visibility
        long everyDirty = dirtyFlags & 0x40000L;
        int startTimeVisibility;
        // A mode change alone (0x10) skips the every block and leaves every at 0, so every is
        // fetched here before deciding whether the start time row shows. With a null vm, the
        // earlier everyData and everyValue are used instead.
        if (everyDirty != 0L) {
            if (vm != null) {
                everyData = vm._every();
            }
            updateLiveDataRegistration(9, everyData);
            every = ViewDataBinding.safeUnbox(everyData != null ? everyData.getValue() : everyValue);
            // The start time row shows only at spinner position 1. For example, mode on with every
            // 1 gives VISIBLE, and every 2 gives GONE.
            boolean isEveryOne = every == 1;
            if (everyDirty != 0L) {
                dirtyFlags |= isEveryOne ? 0x80000000L : 0x40000000L;
            }
            if (!isEveryOne) {
                startTimeVisibility = View.GONE;
            } else {
                startTimeVisibility = View.VISIBLE;
            }
        } else {
            startTimeVisibility = View.VISIBLE;
        }
        // Preload off hides the start time row whatever every is. The VISIBLE set in the other
        // branch never reaches the view, because the update below uses the same 0xe10 guard.
        if ((dirtyFlags & 0xe10L) != 0L) {
            if (notSyncPreloadMode) {
                startTimeVisibility = View.GONE;
            }
        } else {
            startTimeVisibility = View.VISIBLE;
        }
        long usageLimitDirty = dirtyFlags & 0xd10L;
        int usageLimitVisibility;
        if (usageLimitDirty != 0L) {
            boolean showUsageLimit;
            // The usage limit rows show only when both the capacity limit and preload mode are
            // true. For example, limit on with preload off gives GONE, and limit off gives GONE
            // whatever the mode is.
            if (maxCapacityLimit) {
                showUsageLimit = syncPreloadMode;
            } else {
                showUsageLimit = false;
            }
            if (usageLimitDirty != 0L) {
                dirtyFlags |= showUsageLimit ? 0x200000L : 0x100000L;
            }
            usageLimitVisibility = showUsageLimit ? View.VISIBLE : View.GONE;
        } else {
            usageLimitVisibility = View.VISIBLE;
        }
        // Each update below sits behind the mask that covers its inputs, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.applyBtn.setEnabled(isApplicable);
            this.applyBtn.setTextColor(applyBtnColor);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.checkFreqText.setTextColor(checkFreqColor);
            this.dotLine1.setVisibility(syncPreloadVisibility);
            this.everyText.setVisibility(syncPreloadVisibility);
            this.everyTimeLayout.setVisibility(syncPreloadVisibility);
            this.lastCheckTimeText.setTextColor(lastCheckTimeColor);
            this.lastCheckTitleText.setTextColor(lastCheckTitleColor);
            this.lastSyncTimeText.setTextColor(lastSyncTimeColor);
            this.lastSyncTimeValueText.setTextColor(lastSyncTimeValueColor);
            // The capacity switch is enabled only while preload is on, while its checked state
            // comes from maxCapacityLimit under the separate 0xd00 guard further down.
            this.maxCapacityLimitSwitch.setEnabled(syncPreloadMode);
            this.maxCapacityLimitSwitch.setTextColor(maxCapacityLimitSwitchColor);
            this.seekBar.setVisibility(syncPreloadVisibility);
            // The preload switch shows the mode as read, with a null value unchecking it.
            CompoundButtonBindingAdapter.setChecked(this.syncPreloadSwitch, syncPreloadMode);
            this.syncProgressText.setTextColor(syncProgressColor);
            this.syncProgressValueText.setTextColor(syncProgressValueColor);
        }
        if ((dirtyFlags & 0xe10L) != 0L) {
            this.everyStartTimeLayout.setVisibility(startTimeVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            // The start time text is set whenever startTime, the view model or a full rebind is
            // dirty, even while its row is hidden.
            TextViewBindingAdapter.setText(this.everyStartTimeValueText, startTimeValue);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            // Selects the spinner item at index every, so a null or missing value selects index 0.
            AdapterViewBindingAdapter.setSelection(this.everyTimeSpinner, every);
        }
        if ((dirtyFlags & 0xd10L) != 0L) {
            // The same visibility is applied to all four usage limit views so they appear and
            // disappear together.
            this.gbText.setVisibility(usageLimitVisibility);
            this.maxCapacityLimitText.setVisibility(usageLimitVisibility);
            this.usageLimitEditText.setVisibility(usageLimitVisibility);
            this.usageLimitText.setVisibility(usageLimitVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(this.lastCheckTimeText, lastCheckTimeValue);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.lastSyncTimeValueText, lastSyncTimeValue);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.maxCapacityLimitSwitch, maxCapacityLimit);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewBindingAdapter.setText(this.syncProgressValueText, syncProgressValue);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            // Writes the view model text into the field. This also runs after each user edit,
            // because the inverse listener sets the value and so sets bit 0x1.
            TextViewBindingAdapter.setText(this.usageLimitEditText, usageLimitValue);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            // The inverse text listener is attached only on full rebinds (bit 0x800), which the
            // constructor triggers, so ordinary value changes do not re-attach it.
            TextViewBindingAdapter.setTextWatcher(this.usageLimitEditText, null, null, null, usageLimitEditTextandroidTextAttrChanged);
        }
        // The toolbar's own pending bindings run last, after this layout's views have been
        // updated.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
