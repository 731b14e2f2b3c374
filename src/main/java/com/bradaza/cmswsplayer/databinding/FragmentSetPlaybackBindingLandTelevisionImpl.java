/*
 * Binds a landscape television layout of the playback settings screen to a SetPlaybackVM view
 * model and keeps the views in step with its LiveData fields. The constructor pulls the views out
 * of the inflated tree into fields, wires three click callbacks and requests a first full bind.
 * Setting the view model or a change in any of the 24 observed LiveData slots sets bits in
 * mDirtyFlags or mDirtyFlags_1 under a lock and requests a rebind. executeBindings then takes a
 * snapshot of those bits, clears them, reads only the affected values and sets texts, visibility,
 * checked state, focus order and the test button's look. Clicks return through
 * _internalCallbackOnClick, which calls storeInfoAndPlayback, confirm or previous on whatever view
 * model is set at that moment.
 */
package com.bradaza.cmswsplayer.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaza.cmswsplayer.BR;
import com.bradaza.cmswsplayer.R;

/**
 * Implements the callback Listener so that each OnClickListener made in the constructor reports
 * back here with its own source id, and one method serves every button.
 */
public class FragmentSetPlaybackBindingLandTelevisionImpl extends FragmentSetPlaybackBinding implements com.bradaza.cmswsplayer.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null because this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots in the bindings array.
     * mapBindings stores each view at its slot and the constructor casts it from there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with a bindings index, so the view with R.id.title ends up in
        // bindings[28] and R.id.text in bindings[29]. Changing a number here means changing the
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.title, 28);
        sViewsWithIds.put(R.id.text, 29);
        sViewsWithIds.put(R.id.cws_tv, 30);
        sViewsWithIds.put(R.id.cws_lite_tv, 31);
        sViewsWithIds.put(R.id.meeting_tv, 32);
        sViewsWithIds.put(R.id.select_model_tv, 33);
        sViewsWithIds.put(R.id.model_title_tv, 34);
        sViewsWithIds.put(R.id.poster_tv, 35);
        sViewsWithIds.put(R.id.gocayin_tv, 36);
        sViewsWithIds.put(R.id.gocayin_radio, 37);
        sViewsWithIds.put(R.id.content_text, 38);
        sViewsWithIds.put(R.id.room_room_set_text, 39);
        sViewsWithIds.put(R.id.room_set_tv, 40);
        sViewsWithIds.put(R.id.gocayin_room_room_set_text, 41);
        sViewsWithIds.put(R.id.gocayin_room_text, 42);
        sViewsWithIds.put(R.id.gocayin_room_set_text, 43);
        sViewsWithIds.put(R.id.gocayin_poster_text, 44);
        sViewsWithIds.put(R.id.gocayin_slideshow_text, 45);
        sViewsWithIds.put(R.id.gocayin_playlist_text, 46);
        // Slot 47 is cast to AppCompatButton in the constructor and is shown further down only
        // while the model value is 1.
        sViewsWithIds.put(R.id.login_logout_btn, 47);
        sViewsWithIds.put(R.id.gocayin_playlist_preview_img, 48);
        sViewsWithIds.put(R.id.gocayin_slideshow_preview_img, 49);
        // The progress bar and the right-hand ConstraintLayout in slots 50 and 51 are only passed
        // to the superclass; executeBindings never sets anything on them.
        sViewsWithIds.put(R.id.progress_bar, 50);
        sViewsWithIds.put(R.id.right_layout, 51);
        sViewsWithIds.put(R.id.room_set_value_tv, 52);
        sViewsWithIds.put(R.id.account_value_tv, 53);
        sViewsWithIds.put(R.id.gocayin_room_value_tv, 54);
        sViewsWithIds.put(R.id.gocayin_room_set_value_tv, 55);
        sViewsWithIds.put(R.id.gocayin_poster_value_tv, 56);
        sViewsWithIds.put(R.id.gocayin_slideshow_value_tv, 57);
        sViewsWithIds.put(R.id.gocayin_playlist_value_tv, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A plain view in slot 17 that is shown and hidden together with the back button, only on the
     * meeting-room step.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * The scroll view in slot 6 that holds the settings rows; it is hidden when the model value is
     * -1, while the radio group is shown instead.
     */
    @NonNull
    private final android.widget.ScrollView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Carries source id 3, so a click ends in previous() on the view model; attached to the back
     * button. The field above it carries id 1 and serves both the save and the test buttons.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Carries source id 2, so a click ends in confirm(); attached to the next button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bits 0 to 11 each stand for one LiveData slot (bit n for slot n), 0x1000 means a new view
     * model was set and 0x2000 asks for a full rebind. Higher bits are only ever set on the local
     * copy inside executeBindings to record which branch a value took. The all-ones start value is
     * replaced by invalidateAll before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /** Bits 0 to 11 stand for the LiveData of slots 12 to 23 (see onChangeField1). */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Entry point for an inflated root. mapBindings walks the tree once and builds the array the
     * private constructor casts from, so the root must come from the layout this class belongs to
     * or those casts throw ClassCastException.
     */
    public FragmentSetPlaybackBindingLandTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 is the size of the bindings array, one slot per view. Slots 0 to 27 come from binding
        // tags and slots 28 to 58 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Hands each view to the superclass by position, so the order of the arguments must match the
     * superclass parameter list exactly. A view placed in the wrong position still compiles when
     * the types agree, but it binds the wrong field.
     */
    private FragmentSetPlaybackBindingLandTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the number of LiveData observer slots. It must cover indices 0 to 23 used in
        // onFieldChange and updateLiveDataRegistration. The null arguments are views that do not
        // exist in this layout variant.
        super(bindingComponent, root, 24
            , null
            , null
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[27]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[38]
            , null
            , null
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[30]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[48]
            , null
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[58]
            , null
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[56]
            , (android.widget.RadioButton) bindings[37]
            , null
            , (android.widget.TextView) bindings[41]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[55]
            , null
            , (android.widget.TextView) bindings[42]
            , null
            , (android.widget.TextView) bindings[54]
            , null
            , (android.widget.ImageView) bindings[49]
            , null
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[36]
            , null
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , null
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[47]
            , null
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , null
            , (android.widget.RadioGroup) bindings[2]
            , null
            , null
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[35]
            , null
            , (android.widget.ProgressBar) bindings[50]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , null
            , (android.widget.TextView) bindings[39]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[52]
            , null
            , (android.widget.TextView) bindings[18]
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , null
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tags that mapBindings used to find each bound view, so no view keeps a
        // leftover tag once it is held in a field.
        this.backBtn.setTag(null);
        this.cwsLiteRadio.setTag(null);
        this.cwsRadio.setTag(null);
        this.groupText.setTag(null);
        this.groupValueTv.setTag(null);
        this.hostnameText.setTag(null);
        this.hostnameValueTv.setTag(null);
        this.ipText.setTag(null);
        this.ipValueTv.setTag(null);
        // Slot 0 is the root ConstraintLayout. It has no field in the superclass, so it is kept
        // here only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView6 = (android.widget.ScrollView) bindings[6];
        this.mboundView6.setTag(null);
        this.meetingRadio.setTag(null);
        this.meetingRoomValueTv.setTag(null);
        this.modelRadioGroup.setTag(null);
        this.nextBtn.setTag(null);
        this.protocolText.setTag(null);
        this.protocolValueTv.setTag(null);
        this.pwdText.setTag(null);
        this.pwdValueTv.setTag(null);
        this.roomTv.setTag(null);
        this.saveBtn.setTag(null);
        this.selectValueTv.setTag(null);
        this.testBtn.setTag(null);
        this.urlText.setTag(null);
        this.urlValueTv.setTag(null);
        this.usernameText.setTag(null);
        this.usernameValueTv.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 1);
        // The numbers given here are the source ids that _internalCallbackOnClick switches on. The
        // field names do not match them: mCallback4 carries 3 and mCallback3 carries 2.
        mCallback4 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.bradaza.cmswsplayer.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind. Without it no view would get a value or a click listener
        // until a LiveData changed or setVm ran.
        invalidateAll();
    }

    /**
     * Forces every block of executeBindings to run on the next pass. Every gate there tests
     * 0x2000, either directly in its mask or through a mask such as 0x3108 or 0x3000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending per-slot bits are dropped; the full bind
                // rereads every slot anyway. mDirtyFlags_1 is cleared for the same reason, because
                // the blocks that read it also fire on 0x2000.
                mDirtyFlags = 0x2000L;
                mDirtyFlags_1 = 0x0L;
        }
        // The views change only when the scheduled executeBindings runs, not inside this call.
        requestRebind();
    }

    /**
     * Reports true from any change or setVm until the next executeBindings has taken the bits and
     * cleared them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, which is the view model. Any other id returns false so the
     * caller knows this binding has no such variable. A non-SetPlaybackVM value given under id 2
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.bradaza.cmswsplayer.viewModel.SetPlaybackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x1000 so that every block reading from the view model runs again and moves each
     * LiveData observer onto the new model's fields. Passing null leaves the slots unregistered
     * and the views at their defaults.
     */
    @Override
    public void setVm(@Nullable com.bradaza.cmswsplayer.viewModel.SetPlaybackVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells the property change callbacks registered on this binding that variable id 2
        // changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when the LiveData registered in slot localFieldId changes. Slots 0 to 11 each set bit
     * 1 << slot, so a change to the group in slot 7 sets 0x80. Returning true makes the superclass
     * request a rebind. Slots 2 and 9 both hold a model-for-TV value: slot 2 drives the
     * selected-model text and slot 9 drives the radio buttons.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmModelForTV((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmMeetingStep((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmIp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmHostname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmProtocol((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmGroup((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmModel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmModelForTV1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmTestBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slots 12 and up: the values the play-model rows are shown by and the chosen names.
        return localFieldId >= 12 && onChangeField1(fieldId, 1L << (localFieldId - 12));
    }
    /**
     * Slots 12 to 23 observe vm._isLoggedIn(), vm.content, vm.roomRoomSet, vm.gocayinRoomRoomSet,
     * vm.room, vm.roomSet, vm.gocayinAccountName, vm.gocayinRoomName, vm.gocayinRoomSetName,
     * vm.gocayinPosterName, vm.gocayinSlideshowName and vm.gocayinPlaylistName, in that order.
     */
    private boolean onChangeField1(int fieldId, long flag) {
        // Only a change reported as BR._all marks the flag; any other fieldId returns false and
        // asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags_1 |= flag;
            }
            return true;
        }
        return false;
    }
    /**
     * Each onChangeVm method ignores its LiveData argument and sets one bit. This one sets 0x1 for
     * the username, which reruns the username read and its text.
     */
    private boolean onChangeVmUsername(androidx.lifecycle.MutableLiveData<java.lang.String> VmUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the URL read from vm.liteUrl and sets the URL value text.
     */
    private boolean onChangeVmUrl(androidx.lifecycle.MutableLiveData<java.lang.String> VmUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the selected-model text taken from _modelForTV().
     */
    private boolean onChangeVmModelForTV(androidx.lifecycle.LiveData<java.lang.Integer> VmModelForTV, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns everything that depends on the meeting step: the back, next and test buttons,
     * focus order, the focusability of the ip, password and username labels, and the meeting-room
     * rows.
     */
    private boolean onChangeVmMeetingStep(androidx.lifecycle.LiveData<java.lang.Integer> VmMeetingStep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the ip value text.
     */
    private boolean onChangeVmIp(androidx.lifecycle.MutableLiveData<java.lang.String> VmIp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the hostname value text.
     */
    private boolean onChangeVmHostname(androidx.lifecycle.MutableLiveData<java.lang.String> VmHostname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the protocol text, which is chosen from two string resources.
     */
    private boolean onChangeVmProtocol(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProtocol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns the group value text.
     */
    private boolean onChangeVmGroup(androidx.lifecycle.MutableLiveData<java.lang.String> VmGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns most of the layout: row visibility, the radio group, the scroll view, save
     * button visibility and the focus links.
     */
    private boolean onChangeVmModel(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns the three radio buttons' checked state from vm.modelForTV.
     */
    private boolean onChangeVmModelForTV1(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmModelForTV, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reruns the password value text.
     */
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 reruns the test button's enabled state and background from _isConnected().
     */
    private boolean onChangeVmTestBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> VmTestBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of both flag words under the lock and clears them, then works without the
     * lock. A change that arrives during the pass sets fresh bits and causes another pass instead
     * of being lost. The pass first reads and derives values for each dirty slot, then applies
     * them to views, touching only what the snapshot marks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reads the view model once so every read in this pass uses the same object even if setVm
        // runs at the same time. When it is null every local below keeps its default, and
        // safeUnbox turns missing numbers into 0. For example, the model then reads as 0, so the
        // group and hostname rows are shown.
        com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUsername = null;
        java.lang.String vmUsernameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUrl = null;
        java.lang.String vmUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmModelForTV = null;
        java.lang.Integer vmModelForTVGetValue = null;
        int vmModelForTVInt = 0;
        boolean vmModelForTVIsCws = false;
        androidx.lifecycle.LiveData<java.lang.Integer> vmMeetingStep = null;
        java.lang.Integer vmMeetingStepGetValue = null;
        int vmMeetingStepInt = 0;
        boolean vmMeetingStepIs2 = false;
        boolean vmMeetingStepNot2 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmModel = null;
        java.lang.Integer vmModelGetValue = null;
        int vmModelInt = 0;
        boolean vmModelIs0 = false;
        boolean vmModelIs3 = false;
        boolean vmModelIs2 = false;
        boolean vmModelIsNone = false;
        boolean vmModelHasServer = false;
        int protocolTextNextFocusUpId = 0;
        int remoteFieldsNextFocusLeftId = 0;
        int urlVisibility = 0;
        int groupVisibility = 0;
        int remoteFieldsVisibility = 0;
        int settingsScrollVisibility = 0;
        int modelRadioGroupVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIp = null;
        java.lang.String vmIpGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmHostname = null;
        java.lang.String vmHostnameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProtocol = null;
        java.lang.Integer vmProtocolGetValue = null;
        boolean vmProtocolIs0 = false;
        java.lang.String protocolString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmGroup = null;
        java.lang.String vmGroupGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmModelForTV1 = null;
        java.lang.Integer vmModelForTV1GetValue = null;
        int vmModelForTV1Int = 0;
        boolean vmModelForTV1Is0 = false;
        boolean vmModelForTV1Is3 = false;
        boolean vmModelForTV1Is2 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmTestBtnEnable = null;
        java.lang.Boolean vmTestBtnEnableGetValue = null;
        boolean vmTestBtnEnableGet = false;
        Drawable testBtnBackground = null;
        boolean vmModelHidesSaveBtn = false;
        int saveBtnVisibility = 0;
        boolean vmModelForTVIs3 = false;
        java.lang.String selectValueText = null;
        boolean vmMeetingRoomStep = false;
        int meetingRoomVisibility = 0;
        int roomTvNextFocusDownId = 0;
        int protocolTextNextFocusDownId = 0;
        int testBtnVisibility = 0;
        // Default focus-left target for the save button when the model is neither 0 nor 3.
        int saveBtnFallbackFocusLeftId = R.id.meeting_tv;
        boolean vmMeetingStepIs1 = false;
        int nextBtnVisibility = 0;
        int saveBtnNextFocusLeftId = 0;

        // 0x3fff covers bits 0 to 13, that is any of slots 0 to 11, a new view model or a full
        // rebind. The save-button and later blocks have their own gates outside this one.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block's mask is its slot bit plus 0x1000 and 0x2000. The value is therefore
            // reread when its LiveData changed, when the view model was replaced, or on a full
            // rebind.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (vm != null) {
                        // read vm.username
                        vmUsername = vm.username;
                    }
                // Moves the slot 0 observer onto this LiveData. With null, any earlier observer in
                // that slot is dropped, so an old view model stops driving the view.
                updateLiveDataRegistration(0, vmUsername);


                if (vmUsername != null) {
                    // read vm.username.getValue()
                    vmUsernameGetValue = vmUsername.getValue();
                }
            }
            // Reads vm.liteUrl into slot 1, and its value becomes the URL value text.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (vm != null) {
                        // read vm.liteUrl
                        vmUrl = vm.liteUrl;
                    }
                updateLiveDataRegistration(1, vmUrl);


                if (vmUrl != null) {
                    // read vm.url.getValue()
                    vmUrlGetValue = vmUrl.getValue();
                }
            }
            // Reads _modelForTV() into slot 2. A null value unboxes to 0 and so counts as the
            // first model.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (vm != null) {
                        // read vm._modelForTV()
                        vmModelForTV = vm._modelForTV();
                    }
                updateLiveDataRegistration(2, vmModelForTV);


                if (vmModelForTV != null) {
                    // read vm._modelForTV().getValue()
                    vmModelForTVGetValue = vmModelForTV.getValue();
                }
                vmModelForTVInt = ViewDataBinding.safeUnbox(vmModelForTVGetValue);


                // read vm._modelForTV().getValue() == 0
                vmModelForTVIsCws = vmModelForTVInt == 0;
                // Records which side was taken in a high bit of the local copy. The not-0 bit
                // gates the block that picks MODEL_STRING2, 3 or 4, so a value of 3 sets
                // 0x10000000000000 and later yields MODEL_STRING2.
                if((dirtyFlags & 0x3004L) != 0) {
                    if(vmModelForTVIsCws) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
            }
            // Meeting step and model are read and registered together because several outputs
            // combine them. A change to either slot reruns both reads.
            if ((dirtyFlags & 0x3108L) != 0) {

                    if (vm != null) {
                        // read vm._meetingStep()
                        vmMeetingStep = vm._meetingStep();
                        // read vm.model
                        vmModel = vm.model;
                    }
                updateLiveDataRegistration(3, vmMeetingStep);
                updateLiveDataRegistration(8, vmModel);


                if (vmMeetingStep != null) {
                    // read vm._meetingStep().getValue()
                    vmMeetingStepGetValue = vmMeetingStep.getValue();
                }
                if (vmModel != null) {
                    // read vm.model.getValue()
                    vmModelGetValue = vmModel.getValue();
                }
                // A null step or model unboxes to 0, so a model that was never set is treated as
                // model 0, not as -1.
                vmMeetingStepInt = ViewDataBinding.safeUnbox(vmMeetingStepGetValue);
                vmModelInt = ViewDataBinding.safeUnbox(vmModelGetValue);


                // read vm._meetingStep().getValue() == 2
                vmMeetingStepIs2 = vmMeetingStepInt == 2;
                // read vm.model.getValue() == 2
                vmModelIs2 = vmModelInt == 2;
                // These branch bits live only in the local dirtyFlags and are tested by later
                // gates in this same pass; they are never written back to mDirtyFlags.
                if((dirtyFlags & 0x3108L) != 0) {
                    if(vmMeetingStepIs2) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(vmModelIs2) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if((dirtyFlags & 0x3108L) != 0) {
                    if(vmModelIs2) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // On model 2, moving up from the protocol label goes to the back button; otherwise
                // the label points up at itself.
                if ((dirtyFlags & 0x3100L) != 0) {
                    // read vm.model.getValue() == 2 ? R.id.back_btn : R.id.protocol_text
                    protocolTextNextFocusUpId = ((vmModelIs2) ? (R.id.back_btn) : (R.id.protocol_text));
                }
                // Off meeting step 2 the ip, password and username labels can take focus; on step
                // 2 they cannot.
                if ((dirtyFlags & 0x3008L) != 0) {
                    // read vm._meetingStep().getValue() != 2
                    vmMeetingStepNot2 = vmMeetingStepInt != 2;
                }
                // The model values drive the layout. -1 shows only the radio group and hides the
                // scroll view and save button. 0 adds the group and hostname rows. 3 (custom URL)
                // shows the url rows; only 0 and 2 show ip, protocol, user and password. 2 hides the
                // save button.
                if ((dirtyFlags & 0x3100L) != 0) {

                    // read vm.model.getValue() == 3
                    vmModelIs3 = vmModelInt == 3;
                    // read vm.model.getValue() == 0
                    vmModelIs0 = vmModelInt == 0;
                    // read vm.model.getValue() == -1
                    vmModelIsNone = vmModelInt == -1;
                    // read vm.model.getValue() == 0 || vm.model.getValue() == 2
                    vmModelHasServer = vmModelInt == 0 || vmModelInt == 2;
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(vmModelIs3) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if((dirtyFlags & 0x1000000000000L) != 0) {
                        if(vmModelIs3) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // The not-0 side sets 0x1000000000000, which the fallback focus step further
                    // down tests to decide whether the save button's left target needs working
                    // out.
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(vmModelIs0) {
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x2000000000000L;
                                dirtyFlags |= 0x800000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x1000000000000L;
                                dirtyFlags |= 0x400000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(vmModelIsNone) {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    if((dirtyFlags & 0x3100L) != 0) {
                        if(vmModelHasServer) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }


                    // read vm.model.getValue() == 3 ? View.VISIBLE : View.GONE
                    urlVisibility = ((vmModelIs3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.model.getValue() == 0 ? R.id.cws_tv : R.id.meeting_tv
                    remoteFieldsNextFocusLeftId = ((vmModelIs0) ? (R.id.cws_tv) : (R.id.meeting_tv));
                    // read vm.model.getValue() == 0 ? View.VISIBLE : View.GONE
                    groupVisibility = ((vmModelIs0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.model.getValue() == -1 ? View.GONE : View.VISIBLE
                    settingsScrollVisibility = ((vmModelIsNone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.model.getValue() == -1 ? View.VISIBLE : View.GONE
                    modelRadioGroupVisibility = ((vmModelIsNone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.model.getValue() == 0 || vm.model.getValue() == 2 ? View.VISIBLE : View.GONE
                    remoteFieldsVisibility = ((vmModelHasServer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Reads vm.ip into slot 4 for the ip value text.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (vm != null) {
                        // read vm.ip
                        vmIp = vm.ip;
                    }
                updateLiveDataRegistration(4, vmIp);


                if (vmIp != null) {
                    // read vm.ip.getValue()
                    vmIpGetValue = vmIp.getValue();
                }
            }
            // Reads vm.hostname into slot 5 for the hostname value text.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (vm != null) {
                        // read vm.hostname
                        vmHostname = vm.hostname;
                    }
                updateLiveDataRegistration(5, vmHostname);


                if (vmHostname != null) {
                    // read vm.hostname.getValue()
                    vmHostnameGetValue = vmHostname.getValue();
                }
            }
            // Reads vm.protocol into slot 6. The value 0 shows PROTOCOL_STRING1 and any other
            // value shows PROTOCOL_STRING2; a null value unboxes to 0 and so shows
            // PROTOCOL_STRING1.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (vm != null) {
                        // read vm.protocol
                        vmProtocol = vm.protocol;
                    }
                updateLiveDataRegistration(6, vmProtocol);


                if (vmProtocol != null) {
                    // read vm.protocol.getValue()
                    vmProtocolGetValue = vmProtocol.getValue();
                }


                // read vm.protocol.getValue() == 0
                vmProtocolIs0 = ViewDataBinding.safeUnbox(vmProtocolGetValue) == 0;
                if((dirtyFlags & 0x3040L) != 0) {
                    if(vmProtocolIs0) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                // read vm.protocol.getValue() == 0 ? @string/PROTOCOL_STRING1 : @string/PROTOCOL_STRING2
                protocolString = ((vmProtocolIs0) ? (protocolValueTv.getResources().getString(R.string.PROTOCOL_STRING1)) : (protocolValueTv.getResources().getString(R.string.PROTOCOL_STRING2)));
            }
            // Reads vm.group into slot 7 for the group value text.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (vm != null) {
                        // read vm.group
                        vmGroup = vm.group;
                    }
                updateLiveDataRegistration(7, vmGroup);


                if (vmGroup != null) {
                    // read vm.group.getValue()
                    vmGroupGetValue = vmGroup.getValue();
                }
            }
            // Reads vm.modelForTV into slot 9. The values 0, 2 and 3 check cwsRadio, meetingRadio
            // and cwsLiteRadio in turn. Any other value, such as 1, leaves all three unchecked.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (vm != null) {
                        // read vm.modelForTV
                        vmModelForTV1 = vm.modelForTV;
                    }
                updateLiveDataRegistration(9, vmModelForTV1);


                if (vmModelForTV1 != null) {
                    // read vm.modelForTV.getValue()
                    vmModelForTV1GetValue = vmModelForTV1.getValue();
                }
                vmModelForTV1Int = ViewDataBinding.safeUnbox(vmModelForTV1GetValue);


                // read vm.modelForTV.getValue() == 0
                vmModelForTV1Is0 = vmModelForTV1Int == 0;
                // read vm.modelForTV.getValue() == 3
                vmModelForTV1Is3 = vmModelForTV1Int == 3;
                // read vm.modelForTV.getValue() == 2
                vmModelForTV1Is2 = vmModelForTV1Int == 2;
            }
            // Reads vm.password into slot 10 for the password value text.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.password;
                    }
                updateLiveDataRegistration(10, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGetValue = vmPassword.getValue();
                }
            }
            // Reads _isConnected() into slot 11. A null value unboxes to false, so the test button
            // is disabled and gets the button_background_b8bac8 drawable. When connected it gets
            // background_btn_selector_tv_3.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (vm != null) {
                        // read vm._isConnected()
                        vmTestBtnEnable = vm._isConnected();
                    }
                updateLiveDataRegistration(11, vmTestBtnEnable);


                if (vmTestBtnEnable != null) {
                    // read vm._isConnected().getValue()
                    vmTestBtnEnableGetValue = vmTestBtnEnable.getValue();
                }
                vmTestBtnEnableGet = ViewDataBinding.safeUnbox(vmTestBtnEnableGetValue);
                if((dirtyFlags & 0x3800L) != 0) {
                    if(vmTestBtnEnableGet) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                testBtnBackground = AppCompatResources.getDrawable(testBtn.getContext(), ((vmTestBtnEnableGet) ? (R.drawable.background_btn_selector_tv_3) : (R.drawable.button_background_b8bac8)));
            }
        }
        // Model -1 or 2 hides the save button and any other model shows it. For example, model 2
        // gives GONE, because on that model the test button plays the room.
        if ((dirtyFlags & 0x3100L) != 0) {

                // read vm.model.getValue() == -1 || vm.model.getValue() == 2
                vmModelHidesSaveBtn = vmModelIsNone || vmModelIs2;
                if((dirtyFlags & 0x3100L) != 0) {
                    if(vmModelHidesSaveBtn) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                saveBtnVisibility = ((vmModelHidesSaveBtn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only when _modelForTV() is not 0. Then 3 gives MODEL_STRING2, 1 gives MODEL_STRING4
        // and any other value gives MODEL_STRING3. The value-0 text is filled in further down.
        if ((dirtyFlags & 0x10000000000000L) != 0) {

                // read vm._modelForTV().getValue() == 3
                vmModelForTVIs3 = vmModelForTVInt == 3;
                if((dirtyFlags & 0x10000000000000L) != 0) {
                    if(vmModelForTVIs3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                selectValueText = ((vmModelForTVIs3) ? (selectValueTv.getResources().getString(R.string.MODEL_STRING2)) : (selectValueTv.getResources().getString(vmModelForTVInt == 1 ? R.string.MODEL_STRING4 : R.string.MODEL_STRING3)));
        }
        // The meeting-room step needs model 2 and meeting step 2 together. Then the back button,
        // the divider view and the test button are shown, down-focus goes from the protocol label
        // to room_tv and from room_tv to test_btn. Otherwise the protocol label leads down to
        // ip_text.
        if ((dirtyFlags & 0x3108L) != 0) {

                // read vm.model.getValue() == 2 && vm._meetingStep().getValue() == 2
                vmMeetingRoomStep = vmModelIs2 && vmMeetingStepIs2;
                if((dirtyFlags & 0x3108L) != 0) {
                    if(vmMeetingRoomStep) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3108L) != 0) {
                    if(vmMeetingRoomStep) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                meetingRoomVisibility = ((vmMeetingRoomStep) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                roomTvNextFocusDownId = ((vmMeetingRoomStep) ? (R.id.test_btn) : (R.id.room_tv));
                protocolTextNextFocusDownId = ((vmMeetingRoomStep) ? (R.id.room_tv) : (R.id.ip_text));
                testBtnVisibility = ((vmMeetingRoomStep) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // When model != 0, the fallback is cws_lite_tv for model 3 and keeps its meeting_tv
        // default otherwise. When the bit is clear the value is reset to 0, but it is then only
        // read for model 0, where cws_tv is used.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            // read vm.model.getValue() == 3 ? R.id.cws_lite_tv : R.id.meeting_tv
            if (vmModelIs3) {
                saveBtnFallbackFocusLeftId = R.id.cws_lite_tv;
            }
        }
        else {
            saveBtnFallbackFocusLeftId = 0;
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
            // read vm._meetingStep().getValue() == 1
            vmMeetingStepIs1 = vmMeetingStepInt == 1;
        }
        // Next (connect: the group list or the rooms) is offered on step 1 of the CMS (model 0) and
        // meeting room (model 2) setups; setFieldData puts both on step 1.
        if ((dirtyFlags & 0x3108L) != 0) {

                // Worked cases: model 0 on step 1 shows the next button, model 2 on step 2 hides
                // it, and model 1 or 3 hides it on any step.
                vmMeetingStepIs1 = (vmModelIs2 || vmModelInt == 0) && vmMeetingStepInt == 1;
                if((dirtyFlags & 0x3108L) != 0) {
                    if(vmMeetingStepIs1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                nextBtnVisibility = ((vmMeetingStepIs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Model 0 sends left-focus from the save button to cws_tv. Otherwise the fallback is used,
        // giving cws_lite_tv for model 3 and meeting_tv for the other models.
        if ((dirtyFlags & 0x3100L) != 0) {
            // read vm.model.getValue() == 0 ? R.id.cws_tv : (vm.model.getValue() == 1 ? R.id.cws_lite_tv : R.id.meeting_tv)
            saveBtnNextFocusLeftId = ((vmModelIs0) ? (R.id.cws_tv) : (saveBtnFallbackFocusLeftId));
        }
        // The text for value 0 is filled in here, so every value of _modelForTV() has a text once
        // slot 2 is dirty. When the gate is clear the null is never applied, because setting the
        // text uses the same mask.
        if ((dirtyFlags & 0x3004L) != 0) {
            if (vmModelForTVIsCws) {
                selectValueText = selectValueTv.getResources().getString(R.string.MODEL_STRING1);
            }
        }
        else {
            selectValueText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

            this.backBtn.setOnClickListener(mCallback4);
            this.nextBtn.setOnClickListener(mCallback3);
            this.saveBtn.setOnClickListener(mCallback2);
            // on meeting step 2 the test button checks the chosen room against the server and plays it
            this.testBtn.setOnClickListener(mCallback2);
        }
        // Applies the meeting-step outputs worked out above. The divider view and the back button
        // always share one visibility.
        if ((dirtyFlags & 0x3108L) != 0) {

            this.backBtn.setVisibility(meetingRoomVisibility);
            this.mboundView17.setVisibility(meetingRoomVisibility);
            this.nextBtn.setVisibility(nextBtnVisibility);
            this.protocolText.setNextFocusDownId(protocolTextNextFocusDownId);
            this.roomTv.setNextFocusDownId(roomTvNextFocusDownId);
            this.testBtn.setVisibility(testBtnVisibility);
        }
        // The three radios are set from separate booleans and never cleared as a group here. Which
        // ones end up checked depends only on the slot 9 value.
        if ((dirtyFlags & 0x3200L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cwsLiteRadio, vmModelForTV1Is3);
            CompoundButtonBindingAdapter.setChecked(this.cwsRadio, vmModelForTV1Is0);
            CompoundButtonBindingAdapter.setChecked(this.meetingRadio, vmModelForTV1Is2);
        }
        // Applies the model-driven outputs. The group and hostname rows share one visibility, and
        // the ip, protocol, user and password rows share another. The left-focus links point back
        // at the radio labels so a remote can move between the columns.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.groupText.setNextFocusLeftId(remoteFieldsNextFocusLeftId);
            this.groupText.setVisibility(groupVisibility);
            this.groupValueTv.setVisibility(groupVisibility);
            this.hostnameText.setVisibility(groupVisibility);
            this.hostnameValueTv.setVisibility(groupVisibility);
            this.ipText.setNextFocusLeftId(remoteFieldsNextFocusLeftId);
            this.ipText.setVisibility(remoteFieldsVisibility);
            this.ipValueTv.setVisibility(remoteFieldsVisibility);
            this.mboundView6.setVisibility(settingsScrollVisibility);
            this.modelRadioGroup.setVisibility(modelRadioGroupVisibility);
            this.protocolText.setNextFocusLeftId(remoteFieldsNextFocusLeftId);
            this.protocolText.setNextFocusUpId(protocolTextNextFocusUpId);
            this.protocolText.setVisibility(remoteFieldsVisibility);
            this.protocolValueTv.setVisibility(remoteFieldsVisibility);
            this.pwdText.setNextFocusLeftId(remoteFieldsNextFocusLeftId);
            this.pwdText.setVisibility(remoteFieldsVisibility);
            this.pwdValueTv.setVisibility(remoteFieldsVisibility);
            this.saveBtn.setNextFocusLeftId(saveBtnNextFocusLeftId);
            this.saveBtn.setVisibility(saveBtnVisibility);
            this.urlText.setVisibility(urlVisibility);
            this.urlValueTv.setVisibility(urlVisibility);
            this.usernameText.setNextFocusLeftId(remoteFieldsNextFocusLeftId);
            this.usernameText.setVisibility(remoteFieldsVisibility);
            this.usernameValueTv.setVisibility(remoteFieldsVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.groupValueTv, vmGroupGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            TextViewBindingAdapter.setText(this.hostnameValueTv, vmHostnameGetValue);
        }
        // Uses the value from slot 3, so on meeting step 2 the ip, password and username labels
        // are skipped by focus moves.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.ipText.setFocusable(vmMeetingStepNot2);
            this.pwdText.setFocusable(vmMeetingStepNot2);
            this.usernameText.setFocusable(vmMeetingStepNot2);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.ipValueTv, vmIpGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            TextViewBindingAdapter.setText(this.protocolValueTv, protocolString);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            TextViewBindingAdapter.setText(this.pwdValueTv, vmPasswordGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            TextViewBindingAdapter.setText(this.selectValueTv, selectValueText);
        }
        // The background and the enabled state come from the same boolean, so a disabled button
        // always shows the plain background.
        if ((dirtyFlags & 0x3800L) != 0) {

            ViewBindingAdapter.setBackground(this.testBtn, testBtnBackground);
            this.testBtn.setEnabled(vmTestBtnEnableGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.urlValueTv, vmUrlGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.usernameValueTv, vmUsernameGetValue);
        }
        // Rows shown by the play model together with the sign-in, the content type and the setting
        // method (room or room set), as the phone layout shows them: the cloud-service rows for
        // model 1, its content rows once signed in, and the room or room-set row on meeting step 2.
        if ((dirtyFlags & 0x3108L) != 0 || (dirtyFlags_1 & 0xfL) != 0) {
            // Reads and registers slots 12 to 15 on each run of this block. A null view model
            // registers nulls, which drops the observers and hides every row below.
            androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoggedIn = vm != null ? vm._isLoggedIn() : null;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmContent = vm != null ? vm.content : null;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmRoomRoomSet = vm != null ? vm.roomRoomSet : null;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vmGocayinRoomRoomSet = vm != null ? vm.gocayinRoomRoomSet : null;
            updateLiveDataRegistration(12, vmIsLoggedIn);
            updateLiveDataRegistration(13, vmContent);
            updateLiveDataRegistration(14, vmRoomRoomSet);
            updateLiveDataRegistration(15, vmGocayinRoomRoomSet);
            // Reads the model value directly rather than from the locals above, so this block is
            // correct even on runs where only mDirtyFlags_1 is dirty. With no view model it falls
            // back to 0.
            int model = vm != null ? ViewDataBinding.safeUnbox(vm.model.getValue()) : 0;
            // _meetingStep() is reached only when the model is 2, and the model can only be 2 when
            // vm is not null, because a null vm gives 0.
            boolean meetingRoomStep = model == 2 && ViewDataBinding.safeUnbox(vm._meetingStep().getValue()) == 2;
            // Signing in counts only on model 1; a null sign-in value unboxes to false.
            boolean signedIn = model == 1 && ViewDataBinding.safeUnbox(vmIsLoggedIn != null ? vmIsLoggedIn.getValue() : null);
            int content = ViewDataBinding.safeUnbox(vmContent != null ? vmContent.getValue() : null);
            int roomRoomSet = ViewDataBinding.safeUnbox(vmRoomRoomSet != null ? vmRoomRoomSet.getValue() : null);
            int gocayinRoomRoomSet = ViewDataBinding.safeUnbox(vmGocayinRoomRoomSet != null ? vmGocayinRoomRoomSet.getValue() : null);

            // Worked case: model 1, signed in, content 2 gives the sign-in button, the account and
            // content rows, and the slideshow rows with their preview image. The room, poster and
            // playlist rows stay GONE. With content 0 the room or room-set rows follow
            // gocayinRoomRoomSet instead.
            setVisible(model == 1, this.loginLogoutBtn);
            setVisible(signedIn, this.accountValueTv, this.contentText);
            setVisible(signedIn && content == 0, this.gocayinRoomRoomSetText);
            setVisible(signedIn && content == 0 && gocayinRoomRoomSet == 0, this.gocayinRoomText, this.gocayinRoomValueTv);
            setVisible(signedIn && content == 0 && gocayinRoomRoomSet == 1, this.gocayinRoomSetText, this.gocayinRoomSetValueTv);
            setVisible(signedIn && content == 1, this.gocayinPosterText, this.gocayinPosterValueTv);
            setVisible(signedIn && content == 2, this.gocayinSlideshowText, this.gocayinSlideshowValueTv, this.gocayinSlideshowPreviewImg);
            setVisible(signedIn && content == 3, this.gocayinPlaylistText, this.gocayinPlaylistValueTv, this.gocayinPlaylistPreviewImg);
            // On the meeting-room step roomRoomSet chooses between the room row (0) and the
            // room-set row (1). Any other value shows only the chooser text.
            setVisible(meetingRoomStep, this.roomRoomSetText);
            setVisible(meetingRoomStep && roomRoomSet == 0, this.roomTv, this.meetingRoomValueTv);
            setVisible(meetingRoomStep && roomRoomSet == 1, this.roomSetTv, this.roomSetValueTv);
        }
        // The chosen names, slots 16 to 23: meeting room, room set, account, cloud meeting room and
        // room set, poster, slideshow and playlist.
        if ((dirtyFlags & 0x3000L) != 0 || (dirtyFlags_1 & 0xff0L) != 0) {
            // With no view model the array holds eight nulls, so every slot from 16 to 23 is
            // unregistered and every name text is cleared to null.
            androidx.lifecycle.LiveData<?>[] names = vm == null ? new androidx.lifecycle.LiveData<?>[8] : new androidx.lifecycle.LiveData<?>[] {
                    vm.room, vm.roomSet, vm.gocayinAccountName, vm.gocayinRoomName, vm.gocayinRoomSetName,
                    vm.gocayinPosterName, vm.gocayinSlideshowName, vm.gocayinPlaylistName};
            // The order must match names and the slot numbers 16 + i, or a name lands in the wrong
            // view or is observed under the wrong bit.
            android.widget.TextView[] valueViews = {this.meetingRoomValueTv, this.roomSetValueTv, this.accountValueTv,
                    this.gocayinRoomValueTv, this.gocayinRoomSetValueTv, this.gocayinPosterValueTv,
                    this.gocayinSlideshowValueTv, this.gocayinPlaylistValueTv};
            for (int i = 0; i < names.length; i++) {
                updateLiveDataRegistration(16 + i, names[i]);
                // Worked case: the poster name is i = 5 and so slot 21. onChangeField1 got 1 <<
                // (21 - 12) = 0x200, which equals 0x10 << 5, so only the poster text is rewritten.
                // A new view model or a full rebind rewrites all eight.
                if ((dirtyFlags & 0x3000L) != 0 || (dirtyFlags_1 & (0x10L << i)) != 0) {
                    // Each value is cast to String, so a LiveData holding any other type would
                    // throw ClassCastException here.
                    TextViewBindingAdapter.setText(valueViews[i], names[i] != null ? (java.lang.String) names[i].getValue() : null);
                }
            }
        }
    }
    /**
     * GONE rather than INVISIBLE, so hidden rows also give up their space in the layout. The same
     * flag is applied to every view given.
     */
    private static void setVisible(boolean shown, android.view.View... views) {
        for (android.view.View view : views) {
            view.setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from both the save button and the test button, since both carry
                    // source id 1.
                    vm.storeInfoAndPlayback();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from the next button only, which is visible on step 1 of models 0
                    // and 2.
                    vm.confirm();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.bradaza.cmswsplayer.viewModel.SetPlaybackVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Reached from the back button only, which is visible on the meeting-room
                    // step.
                    vm.previous();
                }
                break;
            }
        }
    }

}
