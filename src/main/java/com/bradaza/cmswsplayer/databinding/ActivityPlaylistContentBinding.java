/*
 * Declares the typed view handles for the activity_playlist_content layout and the
 * PlaylistContentVM bound to it. Each view is exposed as a public final field that the constructor
 * assigns once. setVm is abstract, so a subclass supplies how a model is stored and applied, while
 * getVm returns the stored one. Callers obtain an instance through the static inflate overloads,
 * which inflate activity_playlist_content, or through bind for a view tree already inflated from
 * it. Overloads without a component use DataBindingUtil's default.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.PlaylistContentVM;

/**
 * Only setVm is abstract; inflate, bind and getVm are shared by every subclass.
 */
public abstract class ActivityPlaylistContentBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, and a subclass calling super must pass the views in
   * that same order after the three ViewDataBinding arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentSourceLayout;

  @NonNull
  public final RadioGroup contentSourceRg;

  @NonNull
  public final TextView contentSourceText;

  @NonNull
  public final TextView contentSourceTv;

  @NonNull
  public final TextView contentSourceValueTv;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationValueTv;

  @NonNull
  public final RadioButton gocayinBtn;

  @NonNull
  public final NumberPicker hoursPicker;

  @NonNull
  public final TextView limitText;

  /**
   * line is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioButton localBtn;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final TextView playbackDurationTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton removeBtn;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final NumberPicker secondsPicker;

  @NonNull
  public final ImageButton selectContentImg;

  @NonNull
  public final TextView selectContentText;

  @NonNull
  public final TextView selectContentTv;

  @NonNull
  public final TextView selectContentValueTv;

  @NonNull
  public final ImageButton selectTypeImg;

  @NonNull
  public final TextView selectTypeText;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final TextView selectTypeValueTv;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView settingsTv;

  @NonNull
  public final TextView titleTv;

  /**
   * This is the binding of an included layout rather than a view, so the toolbar's own views are
   * reached through its fields.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * This is the observable vm property; in this class only getVm reads it.
   */
  @Bindable
  protected PlaylistContentVM mVm;

  /**
   * _localFieldCount is how many observables the subclass will register, and it goes straight to
   * ViewDataBinding with the component and root.
   */
  protected ActivityPlaylistContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout contentSourceLayout,
      RadioGroup contentSourceRg, TextView contentSourceText, TextView contentSourceTv,
      TextView contentSourceValueTv, LinearLayout durationLayout, TextView durationText,
      TextView durationValueTv, RadioButton gocayinBtn, NumberPicker hoursPicker, TextView limitText,
      View line, RadioButton localBtn, NumberPicker minutesPicker, TextView playbackDurationTv,
      ProgressBar progressBar, AppCompatButton removeBtn, AppCompatButton saveBtn,
      NumberPicker secondsPicker, ImageButton selectContentImg, TextView selectContentText,
      TextView selectContentTv, TextView selectContentValueTv, ImageButton selectTypeImg,
      TextView selectTypeText, TextView selectTypeTv, TextView selectTypeValueTv,
      ConstraintLayout settingsLayout, TextView settingsTv, TextView titleTv, ToolBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contentSourceLayout = contentSourceLayout;
    this.contentSourceRg = contentSourceRg;
    this.contentSourceText = contentSourceText;
    this.contentSourceTv = contentSourceTv;
    this.contentSourceValueTv = contentSourceValueTv;
    this.durationLayout = durationLayout;
    this.durationText = durationText;
    this.durationValueTv = durationValueTv;
    this.gocayinBtn = gocayinBtn;
    this.hoursPicker = hoursPicker;
    this.limitText = limitText;
    this.line = line;
    this.localBtn = localBtn;
    this.minutesPicker = minutesPicker;
    this.playbackDurationTv = playbackDurationTv;
    this.progressBar = progressBar;
    this.removeBtn = removeBtn;
    this.saveBtn = saveBtn;
    this.secondsPicker = secondsPicker;
    this.selectContentImg = selectContentImg;
    this.selectContentText = selectContentText;
    this.selectContentTv = selectContentTv;
    this.selectContentValueTv = selectContentValueTv;
    this.selectTypeImg = selectTypeImg;
    this.selectTypeText = selectTypeText;
    this.selectTypeTv = selectTypeTv;
    this.selectTypeValueTv = selectTypeValueTv;
    this.settingsLayout = settingsLayout;
    this.settingsTv = settingsTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  /**
   * Left to a subclass; this class gives it no body.
   */
  public abstract void setVm(@Nullable PlaylistContentVM vm);

  /**
   * Returns the stored model, which is null until something assigns mVm.
   */
  @Nullable
  public PlaylistContentVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component; root supplies layout parameters, and attachToRoot decides whether
   * the new tree is added to it.
   */
  @NonNull
  public static ActivityPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_playlist_content through ViewDataBinding.inflateInternal with an explicit
   * component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaylistContentBinding>inflateInternal(inflater, R.layout.activity_playlist_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but with an explicit component; the null root means the returned tree has no
   * parent.
   */
  @NonNull
  @Deprecated
  public static ActivityPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaylistContentBinding>inflateInternal(inflater, R.layout.activity_playlist_content, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from activity_playlist_content, using the default
   * component.
   */
  public static ActivityPlaylistContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds view under the activity_playlist_content layout id and casts the result to this type.
   */
  @Deprecated
  public static ActivityPlaylistContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlaylistContentBinding)bind(component, view, R.layout.activity_playlist_content);
  }
}
