/*
 * Declares the login screen's binding: seven views are exposed as final fields, and a
 * GocayinLoginVM is held as the bindable vm property. setVm is abstract and getVm returns the
 * stored mVm. The static inflate and bind overloads all resolve to activity_gocayin_login, and the
 * shorter forms supply DataBindingUtil's default component.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.GocayinLoginVM;

public abstract class ActivityGocayinLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView orText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton renewCodeBtn;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView userCodeText;

    protected ActivityGocayinLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backBtn,
        ImageView logo,
        TextView orText,
        ProgressBar progressBar,
        AppCompatButton renewCodeBtn,
        TextView title,
        TextView userCodeText) {
        // _localFieldCount tells the base class how many observable slots to allocate before any
        // of them is registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.logo = logo;
        this.orText = orText;
        this.progressBar = progressBar;
        this.renewCodeBtn = renewCodeBtn;
        this.title = title;
        this.userCodeText = userCodeText;
    }
    @Bindable
    protected GocayinLoginVM mVm;

    public abstract void setVm(@Nullable GocayinLoginVM vm);

    @Nullable
    public GocayinLoginVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityGocayinLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGocayinLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_gocayin_login into root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return (ActivityGocayinLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gocayin_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGocayinLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGocayinLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated view is left unattached for the caller
        // to add.
        return (ActivityGocayinLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gocayin_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityGocayinLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGocayinLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of activity_gocayin_login instead of inflating a new one,
        // then casts the result to this type.
        return (ActivityGocayinLoginBinding)bind(bindingComponent, view, R.layout.activity_gocayin_login);
    }
}
