/*
 * Concrete binding that turns the FileStorageVM's LiveData into view states for the file storage
 * screen. Each observed source owns one bit of mDirtyFlags: toolbar 0x1, select count 0x2, select
 * mode 0x4, type 0x8, downloaded list 0x10, multiple-select toolbar 0x20, vm variable 0x40 and
 * full invalidation 0x80. Change callbacks and setVm set bits and ask for a rebind;
 * executeBindings later takes and clears the bits and recomputes only the views whose mask they
 * intersect. Bits from 0x100 upward are set only on the local copy inside executeBindings, where
 * they record which branch of a condition was taken. The two included toolbars are bound as child
 * bindings and get their hideLayout value from here.
 */
package com.bradaza.cmswsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

import java.util.List;

public class ActivityFileStorageBindingImpl extends ActivityFileStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots are mapped. Slot 0 is the root layout, whose two includes land in
        // slots 10 and 11 as the tool_bar and multiple_select_toolbar bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"tool_bar", "multiple_select_toolbar"},
            new int[] {10, 11},
            new int[] {com.bradaza.cmswsplayer.R.layout.tool_bar,
                com.bradaza.cmswsplayer.R.layout.multiple_select_toolbar});
        // No views are looked up by id alone, so every slot is filled from the layout's binding
        // tags and includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every read and write of this field happens under synchronized(this). The -1 start value is
     * replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityFileStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 12 views or included bindings
        // indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFileStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots that onFieldChange handles, 0 to 5. Mapped slots are
        // cast to the base constructor's parameters in order, and parameters with no mapped slot
        // receive null.
        super(bindingComponent, root, 6
            , null,(android.widget.ImageButton) bindings[7]
            , null,(android.widget.ImageButton) bindings[6]
            , null,(android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , null, null, null,(androidx.recyclerview.widget.RecyclerView) bindings[9]
            , null, null, null, null,(com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            ,(android.widget.ImageButton) bindings[8]
            , null,(com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBinding) bindings[11]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , null,(android.widget.TextView) bindings[5]
            , null,(com.bradaza.cmswsplayer.databinding.ToolBarBinding) bindings[10]
            );
        // Binding tags are cleared once mapping is done, which frees the views' tags for other
        // use.
        this.cancelBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.defaultImg.setTag(null);
        this.defaultTv.setTag(null);
        this.downloadListRv.setTag(null);
        this.fab.setTag(null);
        this.fileManagerBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so a rebind request from the include is routed
        // through this binding.
        setContainedBinding(this.multipleSelectToolbar);
        this.selectBar.setTag(null);
        this.selectTv.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so that a later bind call on the same view finds
        // it.
        setRootTag(root);
        // Schedules the first full bind; no model values reach the views until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x80 is part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated separately.
        toolbar.invalidateAll();
        multipleSelectToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; the included bindings are
            // asked afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (multipleSelectToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.FileStorageVM) variable);
        }
        else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.FileStorageVM Vm) {
        // The field is written before the dirty bit is set, so a rebind that sees 0x40 reads the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property-change listeners on this binding that vm changed, then schedules
        // executeBindings instead of updating views now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings need the same owner, because data binding observes LiveData only
        // while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        multipleSelectToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or slots 0 and 5 for the
        // contained toolbar bindings. Returning true makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 1 :
                return onChangeVmSelectCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmSelectMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmDownloadedList((androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>>) object, fieldId);
            case 5 :
                return onChangeMultipleSelectToolbar((com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole object changed; a change to a single property of the included
        // binding returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectCount(androidx.lifecycle.LiveData<java.lang.Integer> VmSelectCount, int fieldId) {
        // A LiveData update reports fieldId 0, so every value change on this slot sets its bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmSelectMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmType(androidx.lifecycle.LiveData<java.lang.Integer> VmType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDownloadedList(androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>> VmDownloadedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleSelectToolbar(com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBinding MultipleSelectToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileStorageVM vm = mVm;
        java.lang.Integer vmSelectCountGetValue = null;
        boolean vmSelectCountInt0 = false;
        int vmSelectCountInt0VisibleGone = 0;
        int vmSelectCountEquals0VisibleGone = 0;
        boolean vmSelectModeGetValue = false;
        int vmSelectModeGoneVisible = 0;
        LiveData<java.lang.Integer> vmType = null;
        java.lang.Integer vmTypeGetValue = null;
        int vmTypeInt1VisibleGone = 0;
        int vmDownloadedListSizeInt0VisibleGone = 0;
        int vmDownloadedListSize0VisibleGone = 0;

        // 0xde covers the four LiveData bits plus 0x40 and 0x80, so a change to only the toolbars
        // (0x1 or 0x20) skips every model read.
        if ((dirtyFlags & 0xdeL) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData<java.lang.Integer> vmSelectCount = null;
                    // A null vm leaves the LiveData null, and safeUnbox then turns the missing
                    // value into a count of 0.
                    if (vm != null) {
                        // read vm._selectCount()
                        vmSelectCount = vm._selectCount();
                    }
                    // Moves the slot 1 observer onto the current LiveData and drops the one on any
                    // previous vm's LiveData; passing null only unregisters.
                    updateLiveDataRegistration(1, vmSelectCount);

                    if (vmSelectCount != null) {
                        // read vm._selectCount().getValue()
                        vmSelectCountGetValue = vmSelectCount.getValue();
                    }
                    int vmSelectCountValue = safeUnbox(vmSelectCountGetValue);
                    // read vm._selectCount().getValue() > 0
                    vmSelectCountInt0 = vmSelectCountValue > 0;
                    // read vm._selectCount().getValue() == 0
                    boolean vmSelectCountInt00 = vmSelectCountValue == 0;
                if((dirtyFlags & 0xc2L) != 0) {
                    // Count 3 sets 0x20800, whose 0x20000 bit picks the formatted text below and
                    // whose visibility shows cancel and confirm. Count 0 sets 0x10400 and hides
                    // both.
                    if(vmSelectCountInt0) {
                            dirtyFlags |= 0x20800L;
                    }
                    else {
                            dirtyFlags |= 0x10400L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    // Only a count of exactly 0 shows the file manager button. A negative count
                    // hides it together with cancel and confirm.
                    if(vmSelectCountInt00) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read vm._selectCount().getValue() > 0 ? View.VISIBLE : View.GONE
                    vmSelectCountInt0VisibleGone = vmSelectCountInt0 ? View.VISIBLE : View.GONE;
                    // read vm._selectCount().getValue() == 0 ? View.VISIBLE : View.GONE
                    vmSelectCountEquals0VisibleGone = vmSelectCountInt00 ? View.VISIBLE : View.GONE;
            }
            // Runs when either select mode or type changed, because the toolbar choice below
            // depends on both; the fab alone follows 0xc4.
            if ((dirtyFlags & 0xccL) != 0) {

                    LiveData<java.lang.Boolean> vmSelectMode = null;
                    if (vm != null) {
                        // read vm._selectMode()
                        vmSelectMode = vm._selectMode();
                    }
                    updateLiveDataRegistration(2, vmSelectMode);

                    // read vm._selectMode().getValue()
                    vmSelectModeGetValue = safeUnbox(vmSelectMode != null ? vmSelectMode.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    // Like the bit below, this only records the branch; 0x800000 later decides
                    // whether the type is compared with 0.
                    if(vmSelectModeGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xccL) != 0) {
                    if(vmSelectModeGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    // read vm._selectMode().getValue() ? View.GONE : View.VISIBLE
                    vmSelectModeGoneVisible = ((dirtyFlags & 0xc4L) != 0 && vmSelectModeGetValue) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm._type()
                        vmType = vm._type();
                    }
                    // Slot 3 is registered here and again below when select mode is on, and both
                    // calls keep the same LiveData observed.
                    updateLiveDataRegistration(3, vmType);

                    if (vmType != null) {
                        // read vm._type().getValue()
                        vmTypeGetValue = vmType.getValue();
                    }

                // read vm._type().getValue() == 1
                boolean vmTypeInt1 = (safeUnbox(vmTypeGetValue)) == 1;
                if((dirtyFlags & 0xc8L) != 0) {
                    // Only type 1 shows selectBar. Any other value, including a null type read as
                    // 0, hides it.
                    if(vmTypeInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read vm._type().getValue() == 1 ? View.VISIBLE : View.GONE
                    vmTypeInt1VisibleGone = vmTypeInt1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    LiveData<List<DownloadData>> vmDownloadedList = null;
                    if (vm != null) {
                        // read vm._downloadedList()
                        vmDownloadedList = vm._downloadedList();
                    }
                    updateLiveDataRegistration(4, vmDownloadedList);

                    // A null LiveData or a null list counts as size 0, which shows the default
                    // image and text and hides the RecyclerView.
                    List<DownloadData> vmDownloadedListGetValue = null;
                    if (vmDownloadedList != null) {
                        // read vm._downloadedList().getValue()
                        vmDownloadedListGetValue = vmDownloadedList.getValue();
                    }

                    int vmDownloadedListSize = 0;
                    if (vmDownloadedListGetValue != null) {
                        // read vm._downloadedList().getValue().size()
                        vmDownloadedListSize = vmDownloadedListGetValue.size();
                    }
                // read vm._downloadedList().getValue().size() > 0
                boolean vmDownloadedListSizeInt0 = vmDownloadedListSize > 0;
                // read vm._downloadedList().getValue().size() == 0
                boolean vmDownloadedListSize0 = vmDownloadedListSize == 0;
                if((dirtyFlags & 0xd0L) != 0) {
                    if(vmDownloadedListSizeInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(vmDownloadedListSize0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read vm._downloadedList().getValue().size() > 0 ? View.VISIBLE : View.GONE
                    vmDownloadedListSizeInt0VisibleGone = vmDownloadedListSizeInt0 ? View.VISIBLE : View.GONE;
                    // read vm._downloadedList().getValue().size() == 0 ? View.VISIBLE : View.GONE
                    vmDownloadedListSize0VisibleGone = vmDownloadedListSize0 ? View.VISIBLE : View.GONE;
            }
        }
        // vm._type().getValue() == 0, only needed while select mode is on
        boolean vmTypeInt0 = false;
        // Set only when select mode is on. The type is read again because the type block may not
        // have run on this pass, and a null LiveData falls back to the value read earlier.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (vm != null) {
                vmType = vm._type();
            }
            updateLiveDataRegistration(3, vmType);
            vmTypeInt0 = safeUnbox(vmType != null ? vmType.getValue() : vmTypeGetValue) == 0;
        }
        // Count 5 gives R.string.SETTING_STRING49 formatted with 5; a count of 0 or less falls
        // through to SETTING_STRING48 below.
        java.lang.String selectText = (dirtyFlags & 0x20000L) != 0
                ? this.selectTv.getResources().getString(R.string.SETTING_STRING49, vmSelectCountGetValue)
                : null;
        if ((dirtyFlags & 0xc2L) != 0) {
            if (!vmSelectCountInt0) {
                selectText = this.selectTv.getResources().getString(R.string.SETTING_STRING48);
            }
        }
        else {
            // When the count did not change, the text stays null but is never applied, since
            // setText is guarded by the same 0xc2 mask.
            selectText = null;
        }
        boolean hideToolbar = false;
        boolean hideMultipleSelectToolbar = false;
        // Select mode off shows the toolbar and hides the multiple-select toolbar. Select mode on
        // with type 0 swaps them, while any other type keeps the toolbar shown.
        if ((dirtyFlags & 0xccL) != 0) {
            if (vmSelectModeGetValue) {
                hideToolbar = vmTypeInt0;
            }
            hideMultipleSelectToolbar = !hideToolbar;
        }
        // Each group of views is written only when its source bit, 0x40 or 0x80 is set, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.cancelBtn.setVisibility(vmSelectCountInt0VisibleGone);
            this.confirmBtn.setVisibility(vmSelectCountInt0VisibleGone);
            this.fileManagerBtn.setVisibility(vmSelectCountEquals0VisibleGone);
            TextViewBindingAdapter.setText(this.selectTv, selectText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.defaultImg.setVisibility(vmDownloadedListSize0VisibleGone);
            this.defaultTv.setVisibility(vmDownloadedListSize0VisibleGone);
            this.downloadListRv.setVisibility(vmDownloadedListSizeInt0VisibleGone);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.fab.setVisibility(vmSelectModeGoneVisible);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // setHideLayout sets a variable on each include, and within this block the two values
            // are always opposite.
            this.multipleSelectToolbar.setHideLayout(hideMultipleSelectToolbar);
            this.toolbar.setHideLayout(hideToolbar);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.selectBar.setVisibility(vmTypeInt1VisibleGone);
        }
        // The included bindings run last, so the hide values set above reach their views in this
        // same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(multipleSelectToolbar);
    }
}
