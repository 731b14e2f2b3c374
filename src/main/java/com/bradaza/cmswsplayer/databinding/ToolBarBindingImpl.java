/*
 * Binds one boolean, hideLayout, to the visibility of the toolbar's root ConstraintLayout. The
 * four child views are only located and handed to the superclass. The static table gives each
 * child's resource id a slot in the array that mapBindings fills, and slot 0 is the root.
 * setHideLayout and invalidateAll set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes and clears those bits, and it applies the visibility only
 * when bit 0x1 or 0x2 was set.
 */
package com.bradaza.cmswsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;

public class ToolBarBindingImpl extends ToolBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the casts in the private constructor (1 left_btn, 2
        // toolbar_text, 3 right_btn, 4 right_text_btn). mapBindings is asked for 5 slots so that
        // slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_btn, 1);
        sViewsWithIds.put(R.id.toolbar_text, 2);
        sViewsWithIds.put(R.id.right_btn, 3);
        sViewsWithIds.put(R.id.right_text_btn, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so onFieldChange never has a field change to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the 0x2 bit and replaces whatever was pending. That is enough,
                // because executeBindings tests against 0x3 and will reapply the visibility from
                // the current mHideLayout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // variable id 1: hideLayout
        if (1 == variableId) {
            // Any id other than 1 returns false, which tells the caller that this binding does not
            // own that variable.
            setHideLayout((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideLayout(boolean HideLayout) {
        this.mHideLayout = HideLayout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during binding sets
        // fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hideLayout = mHideLayout;
        int hideLayoutViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    // true maps to View.INVISIBLE, which keeps the toolbar's space in the layout.
                    // For example, right after construction the flags are 0x2 and mHideLayout is
                    // false, so the root becomes VISIBLE. A later setHideLayout(true) leaves 0x1,
                    // which passes the 0x3 test and gives INVISIBLE.
                    if(hideLayout) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read hideLayout ? View.INVISIBLE : View.VISIBLE
                hideLayoutViewINVISIBLEViewVISIBLE = ((hideLayout) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(hideLayoutViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hideLayout
        flag 1 (0x2L): null
        flag 2 (0x4L): hideLayout ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): hideLayout ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
