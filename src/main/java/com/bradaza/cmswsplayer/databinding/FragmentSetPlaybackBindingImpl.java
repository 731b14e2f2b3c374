/*
 * Keeps the playback settings screen and its SetPlaybackVM in step in both directions. A change to
 * an observed LiveData reaches onFieldChange, which ORs that slot's bit into mDirtyFlags so a
 * rebind is scheduled. executeBindings then takes and clears the mask, reads only the LiveData
 * whose bits are set, re-registers their observers, and writes text, selections and visibilities.
 * User input runs the other way: the text watchers and item-selected listeners installed on the
 * first pass call the inverse listeners, which write into the vm. The two buttons reach
 * _internalCallbackOnClick through mCallback1 and mCallback2. mDirtyFlags is the shared state and
 * is read or changed only inside synchronized(this).
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.BR;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.SetPlaybackVM;

/**
 * Binds the phone playback settings layout to a SetPlaybackVM. The play-mode sections are shown by
 * vm.model (0 CWS, 1 GoCayin, 2 meeting post, 3 lite URL, 4 poster), the edit fields and the room
 * spinners write back into the vm, and the fragment itself fills the spinner adapters and shows
 * the field errors. Bits 0 to 15 of the dirty mask stand for the observed LiveData, bit 16
 * (0x10000) for the vm itself, bit 17 (0x20000) for a full rebind and bits 18 to 20 (0x40000,
 * 0x80000, 0x100000) for the LiveData of slots 16 to 18.
 */
public class FragmentSetPlaybackBindingImpl extends FragmentSetPlaybackBinding implements com.bradaza.cmswsplayer.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views the fragment reaches by id only. Their slots, 32 to 43, follow the tagged views in
        // slots 0 to 31.
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are only slot indexes into the bindings array; for example, protocol_spinner
        // lands in slot 32 and is cast to Spinner in the constructor.
        sViewsWithIds.put(R.id.protocol_spinner, 32);
        sViewsWithIds.put(R.id.group_spinner, 33);
        sViewsWithIds.put(R.id.login_btn, 34);
        sViewsWithIds.put(R.id.logout_btn, 35);
        sViewsWithIds.put(R.id.gocayin_poster_spinner, 36);
        sViewsWithIds.put(R.id.gocayin_slideshow_spinner, 37);
        sViewsWithIds.put(R.id.gocayin_slideshow_img, 38);
        sViewsWithIds.put(R.id.gocayin_playlist_spinner, 39);
        sViewsWithIds.put(R.id.gocayin_playlist_img, 40);
        sViewsWithIds.put(R.id.gocayin_playlist_edit_text, 41);
        sViewsWithIds.put(R.id.gocayin_playlist_delete_text, 42);
        sViewsWithIds.put(R.id.poster_spinner, 43);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Containers that the layout tags for binding but gives no id, so the base class has no field
     * for them. executeBindings only toggles their visibility: 7 is the group row, 11 and 13 the
     * room and room set rows, 15 the lite URL section, 21, 27, 28 and 29 the content rows, and 23
     * and 25 the cloud room and room set rows.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both click listeners are made once in the constructor with ids 1 and 2, and each hands the
     * click back to _internalCallbackOnClick with that id. They are set on the buttons only in the
     * pass that carries the 0x20000 bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener ipEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.ip.getValue()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ipEditText);
            // mVm is read once into a local. With no vm bound, or a null LiveData, the typed text
            // is stored nowhere; a later setVm marks the vm bit, and the next pass writes the vm's
            // value back over the field.
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmIp = vm.ip;
                if (vmIp != null) {
                    // setValue must run on the main thread, where text watchers fire. The LiveData
                    // then notifies slot 1, which sets bit 0x2 and schedules a pass that writes
                    // the same text back to ipEditText.
                    vmIp.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener usernameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.username.getValue()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameEditText);
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmUsername = vm.username;
                if (vmUsername != null) {
                    // Lands in slot 2 (bit 0x4), so the next pass writes the username back to its
                    // field.
                    vmUsername.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener pwdEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwdEditText);
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmPassword = vm.password;
                if (vmPassword != null) {
                    // Slot 3, bit 0x8; the PasswordEditText is read here through the same text
                    // adapter as the plain fields.
                    vmPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener hostnameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.hostname.getValue()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(hostnameEditText);
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmHostname = vm.hostname;
                if (vmHostname != null) {
                    vmHostname.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener urlEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.liteUrl.getValue()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(urlEditText);
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.String> vmLiteUrl = vm.liteUrl;
                if (vmLiteUrl != null) {
                    vmLiteUrl.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener roomSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.meetingRoom.getValue()
            int callbackArg_0 = roomSpinner.getSelectedItemPosition();
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.Integer> vmMeetingRoom = vm.meetingRoom;
                if (vmMeetingRoom != null) {
                    // Autoboxed to Integer. Slot 14 then marks bit 0x4000, and the next pass calls
                    // setSelection on roomSpinner with the same position.
                    vmMeetingRoom.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener roomSetSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.meetingRoom1.getValue()
            int callbackArg_0 = roomSetSpinner.getSelectedItemPosition();
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.Integer> vmMeetingRoom1 = vm.meetingRoom1;
                if (vmMeetingRoom1 != null) {
                    // Slot 15, bit 0x8000: the room set position for the server rooms.
                    vmMeetingRoom1.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener gocayinRoomRoomSetSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.gocayinRoomRoomSet.getValue()
            int callbackArg_0 = gocayinRoomRoomSetSpinner.getSelectedItemPosition();
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.Integer> vmGocayinRoomRoomSet = vm.gocayinRoomRoomSet;
                if (vmGocayinRoomRoomSet != null) {
                    // The value picks which cloud row shows: 0 shows the room row, 1 the room set
                    // row, and -1 or any other value hides both, as the slot 10 block of
                    // executeBindings computes.
                    vmGocayinRoomRoomSet.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener gocayinRoomSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.gocayinMeetingRoom.getValue()
            int callbackArg_0 = gocayinRoomSpinner.getSelectedItemPosition();
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.Integer> vmGocayinMeetingRoom = vm.gocayinMeetingRoom;
                if (vmGocayinMeetingRoom != null) {
                    vmGocayinMeetingRoom.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener gocayinRoomSetSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.gocayinMeetingRoom1.getValue()
            int callbackArg_0 = gocayinRoomSetSpinner.getSelectedItemPosition();
            SetPlaybackVM vm = mVm;
            if (vm != null) {
                MutableLiveData<java.lang.Integer> vmGocayinMeetingRoom1 = vm.gocayinMeetingRoom1;
                if (vmGocayinMeetingRoom1 != null) {
                    // The two cloud room spinners write slots 11 and 12 (bits 0x800 and 0x1000);
                    // every pass that carries those bits reapplies their positions with
                    // setSelection.
                    vmGocayinMeetingRoom1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set so the binding reports pending work even before the constructor's
     * invalidateAll() narrows it to 0x20000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the inflated view tree once and returns the views by
     * slot.
     */
    public FragmentSetPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the size of the bindings array: slots 0 to 31 come from binding tags and slots 32
        // to 43 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentSetPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of LiveData observer slots, 0 to 18 in onFieldChange and
        // updateLiveDataRegistration. The null arguments are views that only the TV layout has.
        super(bindingComponent, root, 19
            , null
            , null
            , (android.widget.TextView) bindings[19]
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.Spinner) bindings[20]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (android.widget.TextView) bindings[42]
            , null
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , null
            , (android.widget.Spinner) bindings[39]
            , null
            , null
            , (android.widget.Spinner) bindings[36]
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[22]
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[26]
            , null
            , null
            , (android.widget.Spinner) bindings[24]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[38]
            , null
            , (android.widget.Spinner) bindings[37]
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[33]
            , null
            , null
            , (android.widget.EditText) bindings[8]
            , null
            , null
            , (android.widget.EditText) bindings[3]
            , null
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , null
            , null
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[1]
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , null
            , (android.widget.Spinner) bindings[43]
            , null
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[32]
            , null
            , null
            , (com.bradaza.cmswsplayer.tools.PasswordEditText) bindings[5]
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[10]
            , null
            , null
            , null
            , (android.widget.Spinner) bindings[14]
            , null
            , null
            , (android.widget.Spinner) bindings[12]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.EditText) bindings[16]
            , null
            , null
            , (android.widget.EditText) bindings[4]
            , null
            , null
            );
        // Each tagged view has its binding tag cleared once mapBindings has placed it in its slot.
        this.accountValueTv.setTag(null);
        this.connectionBtn.setTag(null);
        this.contentSpinner.setTag(null);
        this.displayLayoutCms.setTag(null);
        this.displayLayoutGocayin.setTag(null);
        this.displayLayoutGocayinLogin.setTag(null);
        this.displayLayoutPoster.setTag(null);
        this.displayLayoutRoom.setTag(null);
        this.gocayinRoomRoomSetSpinner.setTag(null);
        this.gocayinRoomSetSpinner.setTag(null);
        this.gocayinRoomSpinner.setTag(null);
        this.hostnameEditText.setTag(null);
        this.ipEditText.setTag(null);
        // Slot 0 is the root ScrollView; this class uses it only to clear its tag.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.modelSpinner.setTag(null);
        this.playBtn.setTag(null);
        this.pwdEditText.setTag(null);
        this.roomRoomSetSpinner.setTag(null);
        this.roomSetSpinner.setTag(null);
        this.roomSpinner.setTag(null);
        this.urlEditText.setTag(null);
        this.usernameEditText.setTag(null);
        // Marks the root view with this binding so the view can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 2);
        // Runs last, after the listeners exist, so the first pass has mCallback1 and mCallback2 to
        // set and reads every LiveData under the 0x20000 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: every mask tested in executeBindings
                // contains 0x20000, so all blocks run.
                mDirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData slot, the vm or a full rebind, counts as
            // pending; zero means the last pass applied everything.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the vm variable id; any other id is not part of this layout.
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.SetPlaybackVM) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.SetPlaybackVM Vm) {
        // mVm is assigned outside the lock. The listeners and executeBindings read it later, so
        // the new vm takes effect on the next event or pass.
        this.mVm = Vm;
        synchronized(this) {
            // The vm bit is part of every mask, so a new vm re-reads and re-registers all LiveData.
            mDirtyFlags |= 0x10000L;
        }
        // 2 is the vm variable id, as in setVariable; listeners on this binding's properties learn
        // that vm changed.
        notifyPropertyChanged(2);
        // Schedules the pass that, through the 0x10000 bit in every mask, re-reads all nineteen
        // LiveData and moves their observers to the new vm's objects.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slot n sets dirty bit 1 << n.
        switch (localFieldId) {
            case 0 :
                // Example: slot 0 is vm.model, so a new model value sets bit 0x1.
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x1L);
            case 1 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x4L);
            case 3 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x8L);
            case 4 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x10L);
            case 5 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x20L);
            case 6 :
                return onChangeField((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId, 0x40L);
            case 7 :
                return onChangeField((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId, 0x80L);
            case 8 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId, 0x100L);
            case 9 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x200L);
            case 10 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x400L);
            case 11 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x800L);
            case 12 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x1000L);
            case 13 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x2000L);
            case 14 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x4000L);
            case 15 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x8000L);
            // Slots 16 to 18 skip bits 16 and 17, which the vm and the full rebind hold, so slot
            // 16 maps to 0x40000, slot 17 to 0x80000 and slot 18 to 0x100000.
            case 16 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x40000L);
            case 17 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x80000L);
            case 18 :
                return onChangeField((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId, 0x100000L);
        }
        // An unknown slot reports no change, so no pass is scheduled.
        return false;
    }
    /**
     * Slots 0 to 15 observe vm.model, vm.ip, vm.username, vm.password, vm.hostname, vm.liteUrl,
     * vm._isConnected(), vm._isLoggedIn(), vm.gocayinAccountName, vm.content,
     * vm.gocayinRoomRoomSet, vm.gocayinMeetingRoom, vm.gocayinMeetingRoom1, vm.roomRoomSet,
     * vm.meetingRoom, vm.meetingRoom1, vm.gocayinPlaylist, vm.gocayinPoster and vm.gocayinSlideshow, in that order. Only whole-value changes mark them dirty.
     */
    private boolean onChangeField(LiveData<?> liveData, int fieldId, long flag) {
        // LiveData observers report a value change with BR._all; any other field id leaves the
        // mask alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            // Returning true lets the base class request a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared while still locked, so a LiveData change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        SetPlaybackVM vm = mVm;
        // Locals start at 0, null or false and keep that value when their read block is skipped.
        // Every write to a view below runs under a mask contained in the masks of the values it
        // uses, so a default never reaches a view.
        int vmModelInt = 0;
        java.lang.String vmIpGetValue = null;
        java.lang.String vmUsernameGetValue = null;
        java.lang.String vmPasswordGetValue = null;
        java.lang.String vmHostnameGetValue = null;
        java.lang.String vmLiteUrlGetValue = null;
        boolean vmIsConnectedGet = false;
        boolean vmIsLoggedInGet = false;
        java.lang.String vmGocayinAccountNameGetValue = null;
        int vmContentInt = 0;
        int vmGocayinRoomRoomSetInt = 0;
        int vmGocayinMeetingRoomInt = 0;
        int vmGocayinMeetingRoom1Int = 0;
        int vmRoomRoomSetInt = 0;
        int vmMeetingRoomInt = 0;
        int vmMeetingRoom1Int = 0;
        int vmGocayinPlaylistInt = 0;
        int vmGocayinPosterInt = 0;
        int vmGocayinSlideshowInt = 0;
        int cmsVisibility = 0;
        int urlVisibility = 0;
        int posterVisibility = 0;
        int groupVisibility = 0;
        int roomVisibility = 0;
        java.lang.String connectionBtnText = null;
        int gocayinLoginVisibility = 0;
        int gocayinVisibility = 0;
        int contentRoomVisibility = 0;
        int contentPosterVisibility = 0;
        int contentSlideshowVisibility = 0;
        int contentPlaylistVisibility = 0;
        int gocayinRoomRowVisibility = 0;
        int gocayinRoomSetRowVisibility = 0;
        int roomRowVisibility = 0;
        int roomSetRowVisibility = 0;

        // 0x1fffff covers bits 0 to 20, every bit in use, so this outer test passes for any
        // non-empty mask.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // vm.model is read whenever it or the connected/logged-in state it is combined with
            // changes.
            if ((dirtyFlags & 0x300c1L) != 0) {
                MutableLiveData<java.lang.Integer> vmModel = null;
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Moves slot 0's observer onto this LiveData, or drops it when vm or vm.model is
                // null. safeUnbox then turns a missing value into 0, so a null model shows the
                // model 0 sections.
                updateLiveDataRegistration(0, vmModel);
                // read vm.model.getValue()
                vmModelInt = ViewDataBinding.safeUnbox(vmModel != null ? vmModel.getValue() : null);
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                MutableLiveData<java.lang.String> vmIp = null;
                if (vm != null) {
                    // read vm.ip
                    vmIp = vm.ip;
                }
                // Once registered, later ip changes mark bit 0x2; a null LiveData leaves
                // vmIpGetValue null.
                updateLiveDataRegistration(1, vmIp);
                if (vmIp != null) {
                    vmIpGetValue = vmIp.getValue();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                MutableLiveData<java.lang.String> vmUsername = null;
                if (vm != null) {
                    // read vm.username
                    vmUsername = vm.username;
                }
                updateLiveDataRegistration(2, vmUsername);
                if (vmUsername != null) {
                    vmUsernameGetValue = vmUsername.getValue();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                MutableLiveData<java.lang.String> vmPassword = null;
                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.password;
                }
                updateLiveDataRegistration(3, vmPassword);
                if (vmPassword != null) {
                    vmPasswordGetValue = vmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                MutableLiveData<java.lang.String> vmHostname = null;
                if (vm != null) {
                    // read vm.hostname
                    vmHostname = vm.hostname;
                }
                updateLiveDataRegistration(4, vmHostname);
                if (vmHostname != null) {
                    vmHostnameGetValue = vmHostname.getValue();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                MutableLiveData<java.lang.String> vmLiteUrl = null;
                if (vm != null) {
                    // read vm.liteUrl
                    vmLiteUrl = vm.liteUrl;
                }
                updateLiveDataRegistration(5, vmLiteUrl);
                if (vmLiteUrl != null) {
                    vmLiteUrlGetValue = vmLiteUrl.getValue();
                }
            }
            // Connection state is read when the model changes too, because groupVisibility and
            // roomVisibility combine both values, and a skipped read would leave vmIsConnectedGet
            // false.
            if ((dirtyFlags & 0x30041L) != 0) {
                LiveData<java.lang.Boolean> vmIsConnected = null;
                if (vm != null) {
                    // read vm._isConnected()
                    vmIsConnected = vm._isConnected();
                }
                updateLiveDataRegistration(6, vmIsConnected);
                // A null value unboxes to false, so the connected-only rows stay hidden.
                vmIsConnectedGet = ViewDataBinding.safeUnbox(vmIsConnected != null ? vmIsConnected.getValue() : null);
            }
            if ((dirtyFlags & 0x30081L) != 0) {
                LiveData<java.lang.Boolean> vmIsLoggedIn = null;
                if (vm != null) {
                    // read vm._isLoggedIn()
                    vmIsLoggedIn = vm._isLoggedIn();
                }
                // Likewise read when the model changes, since the login and account sections
                // depend on both values.
                updateLiveDataRegistration(7, vmIsLoggedIn);
                vmIsLoggedInGet = ViewDataBinding.safeUnbox(vmIsLoggedIn != null ? vmIsLoggedIn.getValue() : null);
            }
            // Slot 8 holds the cloud account name that accountValueTv shows.
            if ((dirtyFlags & 0x30100L) != 0) {
                MutableLiveData<java.lang.String> vmGocayinAccountName = null;
                if (vm != null) {
                    // read vm.gocayinAccountName
                    vmGocayinAccountName = vm.gocayinAccountName;
                }
                updateLiveDataRegistration(8, vmGocayinAccountName);
                if (vmGocayinAccountName != null) {
                    vmGocayinAccountNameGetValue = vmGocayinAccountName.getValue();
                }
            }
            // The content visibilities are computed inside this read block, so they are valid only
            // under 0x30200, the mask of the block that applies them.
            if ((dirtyFlags & 0x30200L) != 0) {
                MutableLiveData<java.lang.Integer> vmContent = null;
                if (vm != null) {
                    // read vm.content
                    vmContent = vm.content;
                }
                updateLiveDataRegistration(9, vmContent);
                vmContentInt = ViewDataBinding.safeUnbox(vmContent != null ? vmContent.getValue() : null);

                // content 0 = meeting room, 1 = poster, 2 = slideshow, 3 = playlist
                contentRoomVisibility = ((vmContentInt == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Example: content 2 leaves only the slideshow row mboundView28 visible, while a
                // null content unboxes to 0 and shows the room row.
                contentPosterVisibility = ((vmContentInt == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                contentSlideshowVisibility = ((vmContentInt == 2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                contentPlaylistVisibility = ((vmContentInt == 3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinRoomRoomSet = null;
                if (vm != null) {
                    // read vm.gocayinRoomRoomSet
                    vmGocayinRoomRoomSet = vm.gocayinRoomRoomSet;
                }
                updateLiveDataRegistration(10, vmGocayinRoomRoomSet);
                vmGocayinRoomRoomSetInt = ViewDataBinding.safeUnbox(vmGocayinRoomRoomSet != null ? vmGocayinRoomRoomSet.getValue() : null);

                // 0 shows the room row and 1 the room set row
                gocayinRoomRowVisibility = ((vmGocayinRoomRoomSetInt == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                gocayinRoomSetRowVisibility = ((vmGocayinRoomRoomSetInt == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinMeetingRoom = null;
                if (vm != null) {
                    // read vm.gocayinMeetingRoom
                    vmGocayinMeetingRoom = vm.gocayinMeetingRoom;
                }
                // The room positions are only read here; the row visibilities come from slot 10.
                updateLiveDataRegistration(11, vmGocayinMeetingRoom);
                vmGocayinMeetingRoomInt = ViewDataBinding.safeUnbox(vmGocayinMeetingRoom != null ? vmGocayinMeetingRoom.getValue() : null);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinMeetingRoom1 = null;
                if (vm != null) {
                    // read vm.gocayinMeetingRoom1
                    vmGocayinMeetingRoom1 = vm.gocayinMeetingRoom1;
                }
                updateLiveDataRegistration(12, vmGocayinMeetingRoom1);
                vmGocayinMeetingRoom1Int = ViewDataBinding.safeUnbox(vmGocayinMeetingRoom1 != null ? vmGocayinMeetingRoom1.getValue() : null);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                MutableLiveData<java.lang.Integer> vmRoomRoomSet = null;
                if (vm != null) {
                    // read vm.roomRoomSet
                    vmRoomRoomSet = vm.roomRoomSet;
                }
                updateLiveDataRegistration(13, vmRoomRoomSet);
                vmRoomRoomSetInt = ViewDataBinding.safeUnbox(vmRoomRoomSet != null ? vmRoomRoomSet.getValue() : null);

                // The same 0/1 switch for the server rooms: 0 shows mboundView11, 1 shows
                // mboundView13, and anything else hides both.
                roomRowVisibility = ((vmRoomRoomSetInt == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                roomSetRowVisibility = ((vmRoomRoomSetInt == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                MutableLiveData<java.lang.Integer> vmMeetingRoom = null;
                if (vm != null) {
                    // read vm.meetingRoom
                    vmMeetingRoom = vm.meetingRoom;
                }
                // The position in roomSpinner, written back by that spinner's inverse listener.
                updateLiveDataRegistration(14, vmMeetingRoom);
                vmMeetingRoomInt = ViewDataBinding.safeUnbox(vmMeetingRoom != null ? vmMeetingRoom.getValue() : null);
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                MutableLiveData<java.lang.Integer> vmMeetingRoom1 = null;
                if (vm != null) {
                    // read vm.meetingRoom1
                    vmMeetingRoom1 = vm.meetingRoom1;
                }
                updateLiveDataRegistration(15, vmMeetingRoom1);
                vmMeetingRoom1Int = ViewDataBinding.safeUnbox(vmMeetingRoom1 != null ? vmMeetingRoom1.getValue() : null);
            }
            // 0x70000 is slot 16's bit 0x40000 plus the vm and full-rebind bits.
            if ((dirtyFlags & 0x70000L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinPlaylist = null;
                if (vm != null) {
                    // read vm.gocayinPlaylist
                    vmGocayinPlaylist = vm.gocayinPlaylist;
                }
                // The three cloud list positions are not tied to the content rows; each spinner
                // gets its own setSelection below, whatever content is shown.
                updateLiveDataRegistration(16, vmGocayinPlaylist);
                vmGocayinPlaylistInt = ViewDataBinding.safeUnbox(vmGocayinPlaylist != null ? vmGocayinPlaylist.getValue() : null);
            }
            if ((dirtyFlags & 0xb0000L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinPoster = null;
                if (vm != null) {
                    // read vm.gocayinPoster
                    vmGocayinPoster = vm.gocayinPoster;
                }
                updateLiveDataRegistration(17, vmGocayinPoster);
                vmGocayinPosterInt = ViewDataBinding.safeUnbox(vmGocayinPoster != null ? vmGocayinPoster.getValue() : null);
            }
            // Slot 18 uses bit 0x100000, so its mask is 0x130000.
            if ((dirtyFlags & 0x130000L) != 0) {
                MutableLiveData<java.lang.Integer> vmGocayinSlideshow = null;
                if (vm != null) {
                    // read vm.gocayinSlideshow
                    vmGocayinSlideshow = vm.gocayinSlideshow;
                }
                updateLiveDataRegistration(18, vmGocayinSlideshow);
                vmGocayinSlideshowInt = ViewDataBinding.safeUnbox(vmGocayinSlideshow != null ? vmGocayinSlideshow.getValue() : null);
            }
        }
        // Model sections: 0 and 2 share the server fields, 3 is the lite URL and 4 the poster.
        if ((dirtyFlags & 0x30001L) != 0) {
            // read vm.model.getValue() == 0 || vm.model.getValue() == 2 ? View.VISIBLE : View.GONE
            cmsVisibility = ((vmModelInt == 0 || vmModelInt == 2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Example: model 2 shows only the server fields of these three, while model 1 hides
            // all three and leaves the screen to the login or account layouts.
            urlVisibility = ((vmModelInt == 3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            posterVisibility = ((vmModelInt == 4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Group/hostname (model 0) and the rooms (model 2) come from the server, so they show
        // once connected.
        if ((dirtyFlags & 0x30041L) != 0) {
            // read vm.model.getValue() == 0 && vm._isConnected().getValue() ? View.VISIBLE : View.GONE
            groupVisibility = ((vmModelInt == 0 && vmIsConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read vm.model.getValue() == 2 && vm._isConnected().getValue() ? View.VISIBLE : View.GONE
            roomVisibility = ((vmModelInt == 2 && vmIsConnectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The button label is a fixed English string, chosen by connection state alone.
        if ((dirtyFlags & 0x30040L) != 0) {
            // read vm._isConnected().getValue() ? "Disconnect" : "Connect"
            connectionBtnText = ((vmIsConnectedGet) ? ("Disconnect") : ("Connect"));
        }
        // Cloud service (model 1): the login button until logged in, then the account and content.
        if ((dirtyFlags & 0x30081L) != 0) {
            // Example: model 1 while not logged in shows only the login layout; any other model
            // hides both, whatever the login state.
            gocayinLoginVisibility = ((vmModelInt == 1 && !vmIsLoggedInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            gocayinVisibility = ((vmModelInt == 1 && vmIsLoggedInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x30100L) != 0) {

            TextViewBindingAdapter.setText(this.accountValueTv, vmGocayinAccountNameGetValue);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            TextViewBindingAdapter.setText(this.connectionBtn, connectionBtnText);
        }
        // Listeners are installed only under 0x20000, which only invalidateAll sets. setVm does
        // not reinstall them, and they need no reinstalling, since each one reads mVm when it
        // fires.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.connectionBtn.setOnClickListener(mCallback1);
            setOnItemSelectedListener(this.gocayinRoomRoomSetSpinner, gocayinRoomRoomSetSpinnerandroidSelectedItemPositionAttrChanged);
            setOnItemSelectedListener(this.gocayinRoomSetSpinner, gocayinRoomSetSpinnerandroidSelectedItemPositionAttrChanged);
            setOnItemSelectedListener(this.gocayinRoomSpinner, gocayinRoomSpinnerandroidSelectedItemPositionAttrChanged);
            // The null before, on and after hooks leave only the inverse listener on the text
            // watcher.
            TextViewBindingAdapter.setTextWatcher(this.hostnameEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, hostnameEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ipEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, ipEditTextandroidTextAttrChanged);
            this.playBtn.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.pwdEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pwdEditTextandroidTextAttrChanged);
            setOnItemSelectedListener(this.roomSetSpinner, roomSetSpinnerandroidSelectedItemPositionAttrChanged);
            setOnItemSelectedListener(this.roomSpinner, roomSpinnerandroidSelectedItemPositionAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.urlEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, urlEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.usernameEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, usernameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // The selection and the row visibilities are applied together, so the spinner and the
            // shown content row stay matched.
            AdapterViewBindingAdapter.setSelection(this.contentSpinner, vmContentInt);
            this.mboundView21.setVisibility(contentRoomVisibility);
            this.mboundView27.setVisibility(contentPosterVisibility);
            this.mboundView28.setVisibility(contentSlideshowVisibility);
            this.mboundView29.setVisibility(contentPlaylistVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.displayLayoutCms.setVisibility(cmsVisibility);
            this.displayLayoutPoster.setVisibility(posterVisibility);
            this.mboundView15.setVisibility(urlVisibility);
            // modelSpinner gets no item-selected listener in this class, so its selection follows
            // vm.model but changes made on it are not written back here.
            AdapterViewBindingAdapter.setSelection(this.modelSpinner, vmModelInt);
        }
        if ((dirtyFlags & 0x30081L) != 0) {

            // The two cloud layouts are never visible together, since one needs logged in and the
            // other not.
            this.displayLayoutGocayin.setVisibility(gocayinVisibility);
            this.displayLayoutGocayinLogin.setVisibility(gocayinLoginVisibility);
        }
        if ((dirtyFlags & 0x30041L) != 0) {

            // roomVisibility and groupVisibility cannot both be VISIBLE, as one needs model 2 and
            // the other model 0.
            this.displayLayoutRoom.setVisibility(roomVisibility);
            this.mboundView7.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinRoomRoomSetSpinner, vmGocayinRoomRoomSetInt);
            // Example: gocayinRoomRoomSet 1 hides mboundView23 and shows mboundView25, the room
            // set row.
            this.mboundView23.setVisibility(gocayinRoomRowVisibility);
            this.mboundView25.setVisibility(gocayinRoomSetRowVisibility);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinRoomSetSpinner, vmGocayinMeetingRoom1Int);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinRoomSpinner, vmGocayinMeetingRoomInt);
        }
        // the playlist, poster and slideshow the view model picks out again when a list is read anew
        if ((dirtyFlags & 0x70000L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinPlaylistSpinner, vmGocayinPlaylistInt);
        }
        if ((dirtyFlags & 0xb0000L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinPosterSpinner, vmGocayinPosterInt);
        }
        if ((dirtyFlags & 0x130000L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.gocayinSlideshowSpinner, vmGocayinSlideshowInt);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            // Writing the same text back after an edit leaves the field as is, since
            // TextViewBindingAdapter.setText returns early when the text is unchanged.
            TextViewBindingAdapter.setText(this.hostnameEditText, vmHostnameGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            TextViewBindingAdapter.setText(this.ipEditText, vmIpGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            TextViewBindingAdapter.setText(this.pwdEditText, vmPasswordGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            this.mboundView11.setVisibility(roomRowVisibility);
            this.mboundView13.setVisibility(roomSetRowVisibility);
            AdapterViewBindingAdapter.setSelection(this.roomRoomSetSpinner, vmRoomRoomSetInt);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            // The room set position for the server rooms, reapplied on each vm change or full
            // rebind.
            AdapterViewBindingAdapter.setSelection(this.roomSetSpinner, vmMeetingRoom1Int);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // setSelection is skipped by the adapter when the spinner already shows that position,
            // which ends the round trip started by the item-selected listener.
            AdapterViewBindingAdapter.setSelection(this.roomSpinner, vmMeetingRoomInt);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            TextViewBindingAdapter.setText(this.urlEditText, vmLiteUrlGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            TextViewBindingAdapter.setText(this.usernameEditText, vmUsernameGetValue);
        }
    }
    /**
     * Reports every selection change of the spinner to attrChanged, as
     * AdapterViewBindingAdapter.setOnItemSelectedListener(view, null, null, attrChanged) does.
     */
    private static void setOnItemSelectedListener(android.widget.AdapterView<?> view, final InverseBindingListener attrChanged) {
        // AdapterView keeps a single item-selected listener, so this replaces any listener set on
        // the spinner before the first pass.
        view.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View selected, int position, long id) {
                // Runs for selections made by setSelection in executeBindings as well as by the
                // user, writing the position into the vm each time.
                attrChanged.onChange();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                // getSelectedItemPosition then returns AdapterView.INVALID_POSITION, so the bound
                // LiveData receives -1.
                attrChanged.onChange();
            }
        });
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with: 1 for connectionBtn and 2 for
        // playBtn; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // connectionBtn: connect to the server, or drop the connection when connected
                com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
                // With no vm bound, the click has no effect.
                if (vm != null) {
                    vm.connection();
                }
                break;
            }
            case 2: {
                // playBtn: check and store the settings of the current model, then play
                com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
                if (vm != null) {
                    vm.storeInfoAndPlayback();
                }
                break;
            }
        }
    }

}
