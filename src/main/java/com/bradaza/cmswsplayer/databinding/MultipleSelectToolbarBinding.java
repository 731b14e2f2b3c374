/*
 * Binding base for a toolbar layout: the static inflate and bind factories pass the
 * multiple_select_toolbar layout id to ViewDataBinding, which returns a concrete subclass holding
 * the three views. That subclass implements setHideLayout, and getHideLayout reads mHideLayout
 * back.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;

/**
 * Base class for the multiple_select_toolbar layout, the bar shown in place of tool_bar while
 * items are being selected: a close button, the selection count and a delete button. Its only
 * variable, hideLayout, hides the whole bar.
 */
public abstract class MultipleSelectToolbarBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so callers can attach listeners directly.
   */
  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final TextView toolbarText;

  /**
   * Read by getHideLayout; only the subclass's setter writes it.
   */
  @Bindable
  protected boolean mHideLayout;

  protected MultipleSelectToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton leftBtn, ImageButton rightBtn, TextView toolbarText) {
    // The third argument tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.toolbarText = toolbarText;
  }

  /**
   * Implemented by the concrete subclass.
   */
  public abstract void setHideLayout(boolean hideLayout);

  public boolean getHideLayout() {
    return mHideLayout;
  }

  @NonNull
  public static MultipleSelectToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleSelectToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the bar to root only when attachToRoot is true.
    return ViewDataBinding.<MultipleSelectToolbarBinding>inflateInternal(inflater, R.layout.multiple_select_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static MultipleSelectToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleSelectToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<MultipleSelectToolbarBinding>inflateInternal(inflater, R.layout.multiple_select_toolbar, null, false, component);
  }

  public static MultipleSelectToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleSelectToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is multiple_select_toolbar.
    return (MultipleSelectToolbarBinding)bind(component, view, R.layout.multiple_select_toolbar);
  }
}
