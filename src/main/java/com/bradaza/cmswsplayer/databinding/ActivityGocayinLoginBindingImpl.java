/*
 * Binds the login screen's views to a GocayinLoginVM: the QR code bitmap and user code text come
 * from the view model's LiveData, and clicks on the renew button call vm.getLoginCode(). Each
 * source of change sets one bit in mDirtyFlags: bit 0 the QR code LiveData, bit 1 the user code
 * LiveData, bit 2 a new vm, bit 3 a full invalidation. requestRebind then schedules
 * executeBindings, which takes and clears the bits and updates only the views those bits reach.
 * onFieldChange is how a LiveData emission turns into a dirty bit.
 */
package com.bradaza.cmswsplayer.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.generated.callback.OnClickListener;
import com.bradaza.cmswsplayer.viewModel.GocayinLoginVM;

public class ActivityGocayinLoginBindingImpl extends ActivityGocayinLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to slots 4 to 8 of the bindings array; slots 0 to 3 are not in this
        // map and are the root, title text, QR image and renew button used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.or_text, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Created once with source id 1, so each click lands in _internalCallbackOnClick, which reads
     * mVm at click time rather than when the listener was attached.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityGocayinLoginBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 9 is the length of the bindings array, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGocayinLoginBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the QR code LiveData and slot 1 for
        // the user code LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[8]
            , (AppCompatButton) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.renewCodeBtn.setTag(null);
        this.userCodeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets flag 3, so the first executeBindings pass reads both LiveData values and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3. Both masks in executeBindings, 0xd and 0xe, include it, so a full
                // invalidation refreshes the image, the text and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of vm
        if (2 == variableId) {
            setVm((GocayinLoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable GocayinLoginVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 (0x4) is part of both 0xd and 0xe, so a new vm makes the next pass re-read
            // and re-register both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmQrcodeImage((LiveData<Bitmap>) object, fieldId);
            case 1 :
                return onChangeVmUserCode((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmQrcodeImage(LiveData<Bitmap> VmQrcodeImage, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserCode(LiveData<String> VmUserCode, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Bitmap> vmQrcodeImage = null;
        GocayinLoginVM vm = mVm;
        LiveData<String> vmUserCode = null;
        Bitmap vmQrcodeImageGetValue = null;
        String vmUserCodeGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is flags 0, 2 and 3. If only the user code changed, dirtyFlags is 0x2 and
                // 0x2 & 0xd is 0, so this block and the image update are skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.qrcodeImage
                            vmQrcodeImage = vm._qrcodeImage();
                        }
                        // Runs even when vm is null, so slot 0 always follows whatever the current
                        // vm supplies, including nothing.
                        updateLiveDataRegistration(0, vmQrcodeImage);

                        if (vmQrcodeImage != null) {
                            // read vm.qrcodeImage.getValue()
                            vmQrcodeImageGetValue = vmQrcodeImage.getValue();
                        }
                }
                // 0xe is flags 1, 2 and 3, the user code counterpart of the 0xd check above.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.userCode
                            vmUserCode = vm._userCode();
                        }
                        updateLiveDataRegistration(1, vmUserCode);

                        if (vmUserCode != null) {
                            // read vm.userCode.getValue()
                            vmUserCodeGetValue = vmUserCode.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null vm, LiveData or value passes a null bitmap to the image view.
            this.mboundView2.setImageBitmap(vmQrcodeImageGetValue);
        }
        // The listener does not depend on vm, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.renewCodeBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.userCodeText, vmUserCodeGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        GocayinLoginVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no vm set, a click does nothing.
        if (vmJavaLangObjectNull) {


            vm.getLoginCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.qrcodeImage
        flag 1 (0x2L): vm.userCode
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
