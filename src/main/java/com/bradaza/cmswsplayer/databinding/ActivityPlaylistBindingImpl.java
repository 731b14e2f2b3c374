/*
 * Binds the default activity_playlist layout to a PlaylistVM: the playlist name LiveData fills
 * titleText, and the content list LiveData decides whether playlistRv or defaultImg is shown.
 * Setting vm, a LiveData change, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. The included toolbar binding is registered as a child, so it is invalidated and
 * executed along with this one and gets the same lifecycle owner.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPlaylistBindingImpl extends ActivityPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in total, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root view (slot 0) holds one include: the tool_bar layout lands in slot 4, which
        // becomes the toolbar field.
        sIncludes.setIncludes(0, 
            new String[] {"tool_bar"},
            new int[] {4},
            new int[] {com.bradaza.cmswsplayer.R.layout.tool_bar});
        // These views are located by resource id rather than by binding tag, and each is stored in
        // the slot listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.title_bar, 5);
        sViewsWithIds.put(com.bradaza.cmswsplayer.R.id.title_edit_btn, 6);
    }
    /**
     * This is the root ConstraintLayout from slot 0; here it is used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the inflated tree into 7 slots (0 root, 1 titleText, 2 defaultImg, 3 playlistRv, 4
     * toolbar, 5 titleBar, 6 titleEditBtn) and hands them to the private constructor.
     */
    public ActivityPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes three local field slots (0 toolbar, 1 vm content list, 2 vm playlist name,
        // matching onFieldChange). Each view this layout lacks is passed as null, so backBtn,
        // contentGv, playlistLayout and the other unlisted fields stay null in this variant.
        super(bindingComponent, root, 3
            , null, null, null, null
            , null, null, (android.widget.ImageView) bindings[2], null, null
            , null, (androidx.recyclerview.widget.RecyclerView) bindings[3], null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6], (android.widget.TextView) bindings[1], null, (com.bradaza.cmswsplayer.databinding.ToolBarBinding) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find the bound views.
        this.defaultImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playlistRv.setTag(null);
        this.titleText.setTag(null);
        // Makes toolbar a child binding so its rebinds are driven from this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so a later bind on that view can return it.
        setRootTag(root);
        // Forces the first executeBindings to refresh every bound view.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the invalidateAll bit 0x10, which every mask in
     * executeBindings includes. It then cascades to toolbar and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any local dirty bit is set or when the toolbar child still has
     * pending bindings.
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
     * Variable id 2 is vm; any other id is left unset and reported with false.
     */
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
     * Stores the model without comparing it to the old one, so even setting the same vm marks bit
     * 0x8. That bit appears in both the content-list mask 0x1a and the name mask 0x1c, so the next
     * pass re-reads and re-registers both LiveData fields.
     */
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.PlaylistVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 2 (vm) changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the toolbar's LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable by its local field id: 0 toolbar, 1 vm content
     * list, 2 vm playlist name. Unknown ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
            case 1 :
                return onChangeVmContentList((androidx.lifecycle.LiveData<java.util.ArrayList<com.bradaza.cmswsplayer.data.PlaylistContentData>>) object, fieldId);
            case 2 :
                return onChangeVmPlaylistName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId 0) marks a dirty bit and returns true; any other
     * field id is ignored.
     */
    private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule, setting bit 0x2 for the content list.
     */
    private boolean onChangeVmContentList(androidx.lifecycle.LiveData<java.util.ArrayList<com.bradaza.cmswsplayer.data.PlaylistContentData>> VmContentList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule, setting bit 0x4 for the playlist name.
     */
    private boolean onChangeVmPlaylistName(androidx.lifecycle.MutableLiveData<java.lang.String> VmPlaylistName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only the outputs whose inputs are dirty, using the flag mapping below.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPlaylistNameGet = null;
        int vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE = 0;
        int vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE1 = 0;
        // mVm is read once into a local so the whole pass sees the same model.
        com.bradaza.cmswsplayer.viewModel.PlaylistVM vm = mVm;
        int vmContentListGetSize = 0;
        java.util.ArrayList<com.bradaza.cmswsplayer.data.PlaylistContentData> vmContentListGet = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.bradaza.cmswsplayer.data.PlaylistContentData>> vmContentList = null;
        boolean vmContentListGetSizeInt0 = false;
        boolean vmContentListGetSizeInt01 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPlaylistName = null;

        // 0x1e means content list, playlist name, vm or invalidateAll; a toolbar-only change (0x1)
        // skips straight to executing the toolbar.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a covers the content list, vm and invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.contentList
                        vmContentList = vm._contentList();
                    }
                // Observes the current content list LiveData as local field 1, so its changes come
                // back through onFieldChange. Passing null when vm is null drops any earlier
                // observation.
                updateLiveDataRegistration(1, vmContentList);


                if (vmContentList != null) {
                    // read vm.contentList.getValue()
                    vmContentListGet = vmContentList.getValue();
                }

                    // A null vm, a null LiveData or a null list value all leave the size at 0.
                    // Example: a list of 3 items gives size 3, so playlistRv becomes VISIBLE and
                    // defaultImg GONE; an empty or missing list gives the reverse.
                    if (vmContentListGet != null) {
                        // read vm.contentList.getValue().size()
                        vmContentListGetSize = vmContentListGet.size();
                    }


                    // read vm.contentList.getValue().size() > 0
                    vmContentListGetSizeInt0 = (vmContentListGetSize) > (0);
                    // read vm.contentList.getValue().size() == 0
                    vmContentListGetSizeInt01 = (vmContentListGetSize) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmContentListGetSizeInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmContentListGetSizeInt01) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.contentList.getValue().size() > 0 ? View.VISIBLE : View.GONE
                    vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE = ((vmContentListGetSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.contentList.getValue().size() == 0 ? View.VISIBLE : View.GONE
                    vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE1 = ((vmContentListGetSizeInt01) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c covers the playlist name, vm and invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.playlistName
                        vmPlaylistName = vm.playlistName;
                    }
                // Observes the name LiveData as local field 2; a null vm leaves the name null.
                updateLiveDataRegistration(2, vmPlaylistName);


                if (vmPlaylistName != null) {
                    // read vm.playlistName.getValue()
                    vmPlaylistNameGet = vmPlaylistName.getValue();
                }
            }
        }
        // Each view is written only when its input group is dirty, using the values computed
        // above.
        if ((dirtyFlags & 0x1aL) != 0) {

            // defaultImg shows exactly when the size is 0 and playlistRv exactly when it is above
            // 0, so one of the two is always VISIBLE.
            this.defaultImg.setVisibility(vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE1);
            this.playlistRv.setVisibility(vmContentListGetSizeInt0SizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text has not
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmPlaylistNameGet);
        }
        // The included toolbar is executed on every pass, whatever bits were set.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): vm.contentList
        flag 2 (0x4L): vm.playlistName
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): !(vm.contentList.getValue().size() == 0)
        flag 6 (0x40L): vm.contentList.getValue().size() == 0
        flag 7 (0x80L): !(vm.contentList.getValue().size() > 0)
        flag 8 (0x100L): vm.contentList.getValue().size() > 0
    flag mapping end*/
}
