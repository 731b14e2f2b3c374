package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;

/**
 * Base class for the tool_bar layout, which other layouts include. Its only variable, hideLayout,
 * hides the whole bar.
 */
public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final Button rightTextBtn;

  @NonNull
  public final TextView toolbarText;

  @Bindable
  protected boolean mHideLayout;

  protected ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton leftBtn, ImageButton rightBtn, Button rightTextBtn, TextView toolbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.rightTextBtn = rightTextBtn;
    this.toolbarText = toolbarText;
  }

  public abstract void setHideLayout(boolean hideLayout);

  public boolean getHideLayout() {
    return mHideLayout;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, null, false, component);
  }

  public static ToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tool_bar layout, e.g. the view of an <include> of it.
    return (ToolBarBinding)bind(component, view, R.layout.tool_bar);
  }
}
