/*
 * Base binding for the activity_main layout: it holds references to the screen's views and a
 * MainVM variable, and its static inflate and bind methods return a concrete subclass from the
 * data binding library. The subclasses in this package each supply their own view slots. Any of
 * the views may be passed as null, and the land subclasses leave btnLayout null.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.MainVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView mainAppName;

  @NonNull
  public final AppCompatButton playbackBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton settingBtn;

  @Bindable
  protected MainVM mVm;

  /**
   * _localFieldCount is the number of observed field slots; every subclass here passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, ImageView icon, TextView mainAppName, AppCompatButton playbackBtn,
      ProgressBar progressBar, AppCompatButton settingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.icon = icon;
    this.mainAppName = mainAppName;
    this.playbackBtn = playbackBtn;
    this.progressBar = progressBar;
    this.settingBtn = settingBtn;
  }

  @Nullable
  public MainVM getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MainVM Vm);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root may be null when it
    // is false.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated activity_main view; the cast assumes the view came from that
    // layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
