/*
 * Binds a FileStorageVM to the landscape TV file-storage layout by recording changes as bits in
 * one dirty-flag word and later pushing only the affected drawables, text and visibility into the
 * views. setVm, invalidateAll and the LiveData change handlers reached through onFieldChange only
 * set bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-reads the matching view-model LiveData, re-registers observers, and applies the results.
 * Derived bits computed partway through executeBindings decide whether later sections run, so the
 * order of its sections matters. Superclass view slots that receive null have no view in this
 * layout.
 */
package com.bradaza.cmswsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaza.cmswsplayer.ExpandableGridView;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.data.DownloadData;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;

import java.util.List;

public class ActivityFileStorageBindingLandTelevisionImpl extends ActivityFileStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // close_btn has no binding expression but still needs a field, so it is mapped here to
        // index 16; the tagged views take indexes 0 to 15, which is why the bindings array has 17
        // slots.
        sViewsWithIds.put(R.id.close_btn, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityFileStorageBindingLandTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 17-element array by view index, and the
        // private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFileStorageBindingLandTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching local field ids 0 to 8 in onFieldChange;
        // each null fills a superclass view field that this layout does not contain.
        super(bindingComponent, root, 9
            , (ImageButton) bindings[2]
            , null
            , (ImageButton) bindings[16]
            , null
            , (TextView) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (ImageButton) bindings[8]
            , (ExpandableGridView) bindings[15]
            , (TextView) bindings[14]
            , null
            , (ExpandableGridView) bindings[13]
            , (TextView) bindings[12]
            , (ExpandableGridView) bindings[11]
            , (TextView) bindings[10]
            , null
            , (ImageButton) bindings[6]
            , (TextView) bindings[5]
            , null
            , null
            , (ConstraintLayout) bindings[7]
            , null
            , (TextView) bindings[3]
            , null
            );
        // The bound views carry layout tags that mapBindings used to find them; clearing them
        // after mapping leaves the views with no binding tag.
        this.addBtn.setTag(null);
        this.countTv.setTag(null);
        this.defaultImg.setTag(null);
        this.defaultTv.setTag(null);
        this.deleteBtn.setTag(null);
        this.downloadFailedGrid.setTag(null);
        this.downloadFailedTv.setTag(null);
        this.downloadedGrid.setTag(null);
        this.downloadedTv.setTag(null);
        this.downloadingGrid.setTag(null);
        this.downloadingTv.setTag(null);
        this.fileManagerBtn.setTag(null);
        this.managerTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectToolbar.setTag(null);
        this.storageTv.setTag(null);
        // Tagging the root with this binding lets later lookups on the same view return this
        // instance instead of binding again.
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial state without waiting for a
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 is flag 10, and it is inside every section mask
                // (0x6fd, 0x601, 0x6a4, 0x604, 0x608, 0x610, 0x620, 0x640, 0x684), so every
                // section recomputes.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writers use, so a flag set by a change handler is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the vm variable, the same id passed to notifyPropertyChanged in setVm; any other
        // id returns false so the caller knows the variable was not accepted.
        if (2 == variableId) {
            setVm((FileStorageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FileStorageVM Vm) {
        // Bit 0x200 (flag 9) is in every section mask, so swapping the view model re-reads all of
        // its LiveData and moves each observer registration onto the new objects.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler ORs in
        // bit 1 << slot; a true result tells the base class that a rebind is needed, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 2 :
                return onChangeVmDownloadingList((androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>>) object, fieldId);
            case 3 :
                return onChangeVmSelectCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmSelectMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmType1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmDownloadFailedList((androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>>) object, fieldId);
            case 7 :
                return onChangeVmDownloadedList((androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>>) object, fieldId);
            case 8 :
                return onChangeMultipleSelectToolbar((com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed value itself changed; bit 0x1 feeds only the delete-button
     * section (mask 0x601), and any other fieldId is ignored.
     */
    private boolean onChangeVmType(androidx.lifecycle.LiveData<java.lang.Integer> VmType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds both the combined downloads section (mask 0x6a4) and the narrower
     * downloading-grid section (mask 0x604).
     */
    private boolean onChangeVmDownloadingList(androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>> VmDownloadingList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectCount(androidx.lifecycle.LiveData<java.lang.Integer> VmSelectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectMode(androidx.lifecycle.LiveData<java.lang.Boolean> VmSelectMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 observes the same vm._type() LiveData as slot 0, but its bit 0x20 drives the add
     * button, the file-manager views and the storage text (mask 0x620).
     */
    private boolean onChangeVmType1(androidx.lifecycle.LiveData<java.lang.Integer> VmType1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDownloadFailedList(androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>> VmDownloadFailedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is inside mask 0x6a4, so a change to the downloaded list also re-evaluates the
     * default image and text.
     */
    private boolean onChangeVmDownloadedList(androidx.lifecycle.LiveData<java.util.List<com.bradaza.cmswsplayer.data.DownloadData>> VmDownloadedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleSelectToolbar(com.bradaza.cmswsplayer.databinding.MultipleSelectToolbarBinding MultipleSelectToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during
        // binding sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileStorageVM vm = mVm;
        Drawable deleteBtnDrawable = null;
        boolean downloadingNotEmpty = false;
        int downloadingVisibility = 0;
        String selectCountText = null;
        int selectToolbarVisibility = 0;
        int fileManagerVisibility = 0;
        LiveData<Integer> vmType1 = null;
        Integer vmType1Value = null;
        boolean vmType1IsOne = false;
        Drawable addBtnDrawable = null;
        String storageTvText = null;
        int downloadFailedVisibility = 0;

        // 0x6fd covers every view-model bit plus flags 9 and 10 but not 0x2 or 0x100, so a change
        // to either toolbar alone skips all recomputation.
        if ((dirtyFlags & 0x6fdL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                    LiveData<Integer> vmType = null;
                    if (vm != null) {
                        // read vm.type
                        vmType = vm._type();
                    }
                    // Points observer slot 0 at the current LiveData, or removes it when vm is
                    // null, so later changes arrive as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, vmType);

                    // read vm.type.getValue() == 1
                    boolean vmTypeIsOne = ViewDataBinding.safeUnbox(vmType != null ? vmType.getValue() : null) == 1;
                if((dirtyFlags & 0x601L) != 0) {
                    if(vmTypeIsOne) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read vm.type.getValue() == 1 ? @drawable/ic_check_tv : @drawable/ic_delete_tv
                    deleteBtnDrawable = AppCompatResources.getDrawable(this.deleteBtn.getContext(), vmTypeIsOne ? R.drawable.ic_check_tv : R.drawable.ic_delete_tv);
            }

            // Mask 0x6a4 combines the downloading (0x4), type (0x20) and downloaded (0x80) bits
            // with flags 9 and 10, because the default image and text depend on all three.
            if ((dirtyFlags & 0x6a4L) != 0) {
                    LiveData<List<DownloadData>> vmDownloadingList = null;
                    if (vm != null) {
                        // read vm.downloadingList
                        vmDownloadingList = vm._downloadingList();
                    }
                    updateLiveDataRegistration(2, vmDownloadingList);

                    // read vm.downloadingList.getValue()
                    List<DownloadData> downloadingListValue = (vmDownloadingList != null) ? vmDownloadingList.getValue() : null;
                    // read vm.downloadingList.getValue().size() > 0
                    downloadingNotEmpty = (downloadingListValue != null ? downloadingListValue.size() : 0) > 0;
                if((dirtyFlags & 0x6a4L) != 0) {
                    if(downloadingNotEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            // Bit 0x20000 marks an empty downloading list, and it is the only
                            // trigger for reading the downloaded list below.
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x604L) != 0) {
                    if(downloadingNotEmpty) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // Only mask 0x604 reaches here, so a type or downloaded-list change does not touch
                // the downloading grid.
                if((dirtyFlags & 0x604L) != 0) {
                    // read vm.downloadingList.getValue().size() > 0 ? View.VISIBLE : View.GONE
                    downloadingVisibility = downloadingNotEmpty ? View.VISIBLE : View.GONE;
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                    LiveData<Integer> vmSelectCount = null;
                    if (vm != null) {
                        // read vm.selectCount
                        vmSelectCount = vm._selectCount();
                    }
                    updateLiveDataRegistration(3, vmSelectCount);

                    // read String.valueOf(vm.selectCount.getValue())
                    selectCountText = String.valueOf(ViewDataBinding.safeUnbox(vmSelectCount != null ? vmSelectCount.getValue() : null));
            }

            if ((dirtyFlags & 0x610L) != 0) {
                    LiveData<Boolean> vmSelectMode = null;
                    if (vm != null) {
                        // read vm.selectMode
                        vmSelectMode = vm._selectMode();
                    }
                    updateLiveDataRegistration(4, vmSelectMode);

                    // read vm.selectMode.getValue()
                    boolean selectMode = ViewDataBinding.safeUnbox(vmSelectMode != null ? vmSelectMode.getValue() : null);
                if((dirtyFlags & 0x610L) != 0) {
                    if(selectMode) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read vm.selectMode.getValue() ? View.VISIBLE : View.GONE
                selectToolbarVisibility = selectMode ? View.VISIBLE : View.GONE;
            }

            // Re-reads vm._type() into slot 5 and keeps the raw value and the == 1 test in outer
            // variables, because the default-text step below reuses them.
            if ((dirtyFlags & 0x620L) != 0) {
                    if (vm != null) {
                        // read vm.type
                        vmType1 = vm._type();
                    }
                    updateLiveDataRegistration(5, vmType1);

                    // read vm.type.getValue()
                    vmType1Value = (vmType1 != null) ? vmType1.getValue() : null;
                    int vmType1Int = ViewDataBinding.safeUnbox(vmType1Value);
                    // read vm.type.getValue() == 1
                    vmType1IsOne = vmType1Int == 1;
                    // read vm.type.getValue() == 0
                    boolean vmType1IsZero = vmType1Int == 0;
                if((dirtyFlags & 0x620L) != 0) {
                    if(vmType1IsOne) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x620L) != 0) {
                    if(vmType1IsZero) {
                            dirtyFlags |= 0x104000000L;
                    }
                    else {
                            dirtyFlags |= 0x82000000L;
                    }
                }

                    // read vm.type.getValue() == 1 ? View.VISIBLE : View.GONE
                    fileManagerVisibility = vmType1IsOne ? View.VISIBLE : View.GONE;
                    // read vm.type.getValue() == 0 ? @drawable/ic_add_tv : @drawable/ic_expand_back_tv
                    addBtnDrawable = AppCompatResources.getDrawable(this.addBtn.getContext(), vmType1IsZero ? R.drawable.ic_add_tv : R.drawable.ic_expand_back_tv);
                    // read vm.type.getValue() == 0 ? @string/SETTING_STRING32 : @string/SETTING_STRING48
                    storageTvText = this.storageTv.getResources().getString(vmType1IsZero ? R.string.SETTING_STRING32 : R.string.SETTING_STRING48);
            }

            if ((dirtyFlags & 0x640L) != 0) {
                    LiveData<List<DownloadData>> vmDownloadFailedList = null;
                    if (vm != null) {
                        // read vm.downloadFailedList
                        vmDownloadFailedList = vm._downloadFailedList();
                    }
                    updateLiveDataRegistration(6, vmDownloadFailedList);

                    // read vm.downloadFailedList.getValue()
                    List<DownloadData> downloadFailedListValue = (vmDownloadFailedList != null) ? vmDownloadFailedList.getValue() : null;
                    // read vm.downloadFailedList.getValue().size() > 0
                    boolean downloadFailedNotEmpty = (downloadFailedListValue != null ? downloadFailedListValue.size() : 0) > 0;
                if((dirtyFlags & 0x640L) != 0) {
                    if(downloadFailedNotEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read vm.downloadFailedList.getValue().size() > 0 ? View.VISIBLE : View.GONE
                    downloadFailedVisibility = downloadFailedNotEmpty ? View.VISIBLE : View.GONE;
            }
        }

        // At this point hasDownloads means only that the downloaded list is non-empty, and it is
        // computed only when the downloading list was found empty.
        boolean hasDownloads = false;
        if ((dirtyFlags & 0x20000L) != 0) {
                LiveData<List<DownloadData>> vmDownloadedList = null;
                if (vm != null) {
                    // read vm.downloadedList
                    vmDownloadedList = vm._downloadedList();
                }
                updateLiveDataRegistration(7, vmDownloadedList);

                // read vm.downloadedList.getValue()
                List<DownloadData> downloadedListValue = (vmDownloadedList != null) ? vmDownloadedList.getValue() : null;
                // read vm.downloadedList.getValue().size() > 0
                hasDownloads = (downloadedListValue != null ? downloadedListValue.size() : 0) > 0;
        }

        int defaultImgVisibility = 0;
        int downloadedVisibility = 0;
        // A non-empty downloading list forces hasDownloads to true; for example, 2 downloading
        // items and 0 downloaded items still hide the default image and show the downloaded grid
        // and label.
        if ((dirtyFlags & 0x6a4L) != 0) {
            // downloading list not empty, or else downloaded list not empty
            if (downloadingNotEmpty) {
                hasDownloads = true;
            }
            if((dirtyFlags & 0x6a4L) != 0) {
                if(hasDownloads) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x684L) != 0) {
                if(hasDownloads) {
                        dirtyFlags |= 0x40400000L;
                }
                else {
                        dirtyFlags |= 0x20200000L;
                }
            }

            if((dirtyFlags & 0x684L) != 0) {
                defaultImgVisibility = hasDownloads ? View.GONE : View.VISIBLE;
                downloadedVisibility = hasDownloads ? View.VISIBLE : View.GONE;
            }
        }
        else {
            // When no download-related bit is dirty, hasDownloads is reset to false, but the steps
            // that use it sit behind the same 0x6a4 mask and are skipped.
            hasDownloads = false;
        }

        // Bit 0x2000 is set only when there are no downloads, and only then does type decide
        // whether the default text shows; the slot 5 registration is renewed here.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (vm != null) {
                    // read vm.type
                    vmType1 = vm._type();
                }
                updateLiveDataRegistration(5, vmType1);

                // read vm.type.getValue() == 1
                vmType1IsOne = ViewDataBinding.safeUnbox(vmType1 != null ? vmType1.getValue() : vmType1Value) == 1;
            if((dirtyFlags & 0x620L) != 0) {
                if(vmType1IsOne) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
        }

        int defaultTvVisibility = 0;
        if ((dirtyFlags & 0x6a4L) != 0) {
            // hide the default text when there are downloads or vm.type == 1
            boolean hideDefaultTv = hasDownloads ? true : vmType1IsOne;
            if((dirtyFlags & 0x6a4L) != 0) {
                if(hideDefaultTv) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            defaultTvVisibility = hideDefaultTv ? View.GONE : View.VISIBLE;
        }

        // Each view is written only when its section's mask is dirty; variables left at 0
        // (View.VISIBLE) or null in skipped sections are never applied, because the same mask
        // guards both the computation and the write.
        if ((dirtyFlags & 0x620L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.addBtn, addBtnDrawable);
            this.fileManagerBtn.setVisibility(fileManagerVisibility);
            this.managerTv.setVisibility(fileManagerVisibility);
            TextViewBindingAdapter.setText(this.storageTv, storageTvText);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.countTv, selectCountText);
        }
        if ((dirtyFlags & 0x684L) != 0) {
            this.defaultImg.setVisibility(defaultImgVisibility);
            this.downloadedGrid.setVisibility(downloadedVisibility);
            this.downloadedTv.setVisibility(downloadedVisibility);
        }
        // The default text follows the broad 0x6a4 mask because its visibility also depends on the
        // type bit 0x20.
        if ((dirtyFlags & 0x6a4L) != 0) {
            this.defaultTv.setVisibility(defaultTvVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.deleteBtn, deleteBtnDrawable);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.downloadFailedGrid.setVisibility(downloadFailedVisibility);
            this.downloadFailedTv.setVisibility(downloadFailedVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.downloadingGrid.setVisibility(downloadingVisibility);
            this.downloadingTv.setVisibility(downloadingVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.selectToolbar.setVisibility(selectToolbarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): vm.type
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vm.downloadingList
        flag 3 (0x8L): vm.selectCount
        flag 4 (0x10L): vm.selectMode
        flag 5 (0x20L): vm.type
        flag 6 (0x40L): vm.downloadFailedList
        flag 7 (0x80L): vm.downloadedList
        flag 8 (0x100L): multipleSelectToolbar
        flag 9 (0x200L): vm
        flag 10 (0x400L): null
    flag mapping end*/
}
