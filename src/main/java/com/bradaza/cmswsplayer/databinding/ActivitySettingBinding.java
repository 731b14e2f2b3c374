/*
 * Binds the views of the activity_setting layout to fields, splitting them into four required
 * views and six optional ones. Both inflate overloads build the tree and call bind. bind rejects
 * the tree only when advance, frameLayout, playback or progress_bar is absent; the other lookups
 * simply leave a null field. A toolbar view, when found, is wrapped in its own ToolBarBinding, so
 * its children are reached through that nested object.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton advance;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The nullable fields come from lookups that never break out of bind. Callers must null-check
   * homeBtn, layout, mSegmentedGroup, radioGroup, toolbar and view before using them.
   */
  @Nullable
  public final ImageButton homeBtn;

  @Nullable
  public final LinearLayout layout;

  @Nullable
  public final SegmentedGroup mSegmentedGroup;

  @NonNull
  public final RadioButton playback;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final RadioGroup radioGroup;

  /**
   * Holds a nested binding rather than a view, and is null exactly when no R.id.toolbar view was
   * found.
   */
  @Nullable
  public final ToolBarBinding toolbar;

  @Nullable
  public final View view;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton advance,
      @NonNull FrameLayout frameLayout, @Nullable ImageButton homeBtn, @Nullable LinearLayout layout,
      @Nullable SegmentedGroup mSegmentedGroup, @NonNull RadioButton playback,
      @NonNull ProgressBar progressBar, @Nullable RadioGroup radioGroup,
      @Nullable ToolBarBinding toolbar, @Nullable View view) {
    this.rootView = rootView;
    this.advance = advance;
    this.frameLayout = frameLayout;
    this.homeBtn = homeBtn;
    this.layout = layout;
    this.mSegmentedGroup = mSegmentedGroup;
    this.playback = playback;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the new root for bind; any
    // attachment is done by the addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.advance;
      RadioButton advance = ViewBindings.findChildViewById(rootView, id);
      if (advance == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Optional lookups pass the id directly instead of assigning it to id, so a null here cannot
      // change which id the error message reports.
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, R.id.home_btn);

      LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);

      SegmentedGroup mSegmentedGroup = ViewBindings.findChildViewById(rootView, R.id.mSegmentedGroup);

      id = R.id.playback;
      RadioButton playback = ViewBindings.findChildViewById(rootView, id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);

      // The toolbar is first found as a plain View and bound only when present. A missing toolbar
      // therefore yields a null ToolBarBinding instead of an exception from this method.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      ToolBarBinding toolbarBinding = null;
      if (toolbar != null) {
        toolbarBinding = ToolBarBinding.bind(toolbar);
      }

      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      // The cast needs a ConstraintLayout root; optional views are passed through even when null.
      return new ActivitySettingBinding((ConstraintLayout) rootView, advance, frameLayout, homeBtn,
          layout, mSegmentedGroup, playback, progressBar, radioGroup, toolbarBinding, view);
    }
    // For example, if advance is present but frameLayout is not, id still holds R.id.frameLayout
    // here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
