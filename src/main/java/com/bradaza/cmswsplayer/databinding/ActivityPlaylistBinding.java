/*
 * Declares the typed view handles for the activity_playlist layout and the PlaylistVM bound to it.
 * The constructor stores each view once in a public final field. setVm is abstract, so a subclass
 * decides how a new model reaches the views, and getVm returns the stored one. The static inflate
 * overloads inflate activity_playlist, optionally into a parent, and bind wraps a view tree
 * already inflated from it. All of them use DataBindingUtil's default component when none is
 * given.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.SwapHorizontalGridView;
import com.bradaza.cmswsplayer.viewModel.PlaylistVM;

/**
 * Only setVm is abstract; inflate, bind and getVm are shared by every subclass.
 */
public abstract class ActivityPlaylistBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, and the constructor takes them in that same order
   * after the three ViewDataBinding arguments.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton clearContentBtn;

  @NonNull
  public final TextView clearContentTv;

  @NonNull
  public final SwapHorizontalGridView contentGv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final AppCompatButton deletePlaylistBtn;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout playlistLayout;

  @NonNull
  public final RecyclerView playlistRv;

  @NonNull
  public final TextView playlistTitleTv;

  @NonNull
  public final TextView playlistTitleValueTv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageButton titleEditBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTv;

  /**
   * This is the binding of an included layout, not a view; a subclass may pass null here when its
   * layout has no include.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * This is the observable vm property; subclasses write it and getVm reads it.
   */
  @Bindable
  protected PlaylistVM mVm;

  /**
   * _localFieldCount is the number of observables the subclass will track, and it goes straight to
   * ViewDataBinding along with the component and root.
   */
  protected ActivityPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, ImageButton clearContentBtn, TextView clearContentTv,
      SwapHorizontalGridView contentGv, ConstraintLayout contentLayout, TextView contentTv,
      ImageView defaultImg, AppCompatButton deletePlaylistBtn, FrameLayout frameLayout,
      LinearLayout playlistLayout, RecyclerView playlistRv, TextView playlistTitleTv,
      TextView playlistTitleValueTv, ConstraintLayout titleBar, ImageButton titleEditBtn,
      TextView titleText, TextView titleTv, ToolBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.clearContentBtn = clearContentBtn;
    this.clearContentTv = clearContentTv;
    this.contentGv = contentGv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.defaultImg = defaultImg;
    this.deletePlaylistBtn = deletePlaylistBtn;
    this.frameLayout = frameLayout;
    this.playlistLayout = playlistLayout;
    this.playlistRv = playlistRv;
    this.playlistTitleTv = playlistTitleTv;
    this.playlistTitleValueTv = playlistTitleValueTv;
    this.titleBar = titleBar;
    this.titleEditBtn = titleEditBtn;
    this.titleText = titleText;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  /**
   * Left to the subclass, which stores the model, marks its dirty bit and schedules a rebind.
   */
  public abstract void setVm(@Nullable PlaylistVM vm);

  @Nullable
  public PlaylistVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_playlist through ViewDataBinding.inflateInternal with the given
   * component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_playlist, using the default component.
   */
  public static ActivityPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds view under the activity_playlist layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlaylistBinding)bind(component, view, R.layout.activity_playlist);
  }
}
