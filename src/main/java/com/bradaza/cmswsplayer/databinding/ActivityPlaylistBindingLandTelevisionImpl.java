/*
 * Binds the television landscape variant of activity_playlist to a PlaylistVM; the only bound
 * value is the playlist name shown in playlistTitleValueTv. Setting vm, a change to the name
 * LiveData, or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the bits, re-registers the name observer and updates the text. This layout
 * has no included layouts, so the inherited toolbar field is null here, as are defaultImg,
 * playlistRv, titleText and the title bar views.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPlaylistBindingLandTelevisionImpl extends ActivityPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This variant has no included layouts.
        sIncludes = null;
        // Every view except the root and playlistTitleValueTv is found by resource id, in slots 2
        // to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.playlist_layout, 2);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.back_btn, 3);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.title_tv, 4);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.playlist_title_tv, 5);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_layout, 6);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_tv, 7);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.clear_content_tv, 8);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.clear_content_btn, 9);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.content_gv, 10);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.delete_playlist_btn, 11);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.frameLayout, 12);
    }
    /**
     * This is the root ConstraintLayout from slot 0; here it is used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the view tree into 13 slots: 0 root, 1 playlistTitleValueTv, and 2 to 12 for the
     * id-located views above.
     */
    public ActivityPlaylistBindingLandTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPlaylistBindingLandTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two local field slots, matching the cases in onFieldChange. Views absent from
        // this layout are passed as null.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[3], (android.widget.ImageButton) bindings[9], (android.widget.TextView) bindings[8], (com.bradaza.cmswsplayer.SwapHorizontalGridView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (android.widget.TextView) bindings[7], null, (androidx.appcompat.widget.AppCompatButton) bindings[11], (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2], null, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1], null
            , null, null, (android.widget.TextView) bindings[4], null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag used to find the one bound view.
        this.playlistTitleValueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets pending bits to the invalidateAll bit 0x8; there is no child binding to cascade to.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work only while a local dirty bit is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: vm
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.PlaylistVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which is part of mask 0xd, so every vm assignment re-reads and re-registers
     * the name LiveData on the next pass.
     */
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.PlaylistVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Local field 0 is the playlist name; other ids fall through to their own handlers or return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlaylistName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId 0) sets bit 0x1 and returns true.
     */
    private boolean onChangeVmPlaylistName(androidx.lifecycle.MutableLiveData<java.lang.String> VmPlaylistName, int fieldId) {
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
     * 0xd combines the name (0x1), vm (0x4) and invalidateAll (0x8) bits. A pass with none of
     * them, such as one with only bit 0x2, changes no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes made during the pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPlaylistNameGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPlaylistName = null;
        // mVm is read once so the whole pass sees the same model.
        com.bradaza.cmswsplayer.viewModel.PlaylistVM vm = mVm;

        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.playlistName
                        vmPlaylistName = vm.playlistName;
                    }
                // Observes the name LiveData as local field 0. With a null vm the registration is
                // cleared and the text is set to null.
                updateLiveDataRegistration(0, vmPlaylistName);


                if (vmPlaylistName != null) {
                    // read vm.playlistName.getValue()
                    vmPlaylistNameGet = vmPlaylistName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setText skips the update when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistTitleValueTv, vmPlaylistNameGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.playlistName
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vm
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
