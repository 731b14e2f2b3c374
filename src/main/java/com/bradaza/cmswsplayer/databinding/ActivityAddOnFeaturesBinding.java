/*
 * Binds the views of the add-on features activity layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads load the layout unattached and pass its root to
 * bind, which looks up each child by id. Views declared nullable may be missing and are stored as
 * null, while a missing required view makes bind throw. A view with the toolbar id, if present, is
 * wrapped in its own ToolBarBinding. The root must be a ConstraintLayout, because bind casts it to
 * one.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

/**
 * Holds one reference per bound view of the layout; instances come only from bind, since the
 * constructor is private.
 */
public final class ActivityAddOnFeaturesBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null because bind accepts its absence, so callers must check it before use.
   */
  @Nullable
  public final TextView addOnFeaturesText;

  /**
   * May be null like addOnFeaturesText; bind does not require a view with this id.
   */
  @Nullable
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView featuresText1;

  @NonNull
  public final TextView featuresText2;

  @NonNull
  public final TextView featuresText3;

  @NonNull
  public final TextView featuresText4;

  @NonNull
  public final TextView featuresText5;

  /**
   * Both background images are optional lookups in bind and may be null.
   */
  @Nullable
  public final ImageView imageBackgroundX;

  @Nullable
  public final ImageView imageBackgroundY;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton subscriptionBtn;

  @NonNull
  public final TextView syncPreloadModeText;

  /**
   * Nested binding for the included toolbar, null when no view with the toolbar id exists under
   * the root.
   */
  @Nullable
  public final ToolBarBinding toolbar;

  /**
   * Stores each argument as given without checking it; bind alone guarantees that the required
   * references are non-null.
   */
  private ActivityAddOnFeaturesBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView addOnFeaturesText, @Nullable AppCompatButton cancelBtn,
      @NonNull TextView featuresText1, @NonNull TextView featuresText2,
      @NonNull TextView featuresText3, @NonNull TextView featuresText4,
      @NonNull TextView featuresText5, @Nullable ImageView imageBackgroundX,
      @Nullable ImageView imageBackgroundY, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton subscriptionBtn,
      @NonNull TextView syncPreloadModeText, @Nullable ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.addOnFeaturesText = addOnFeaturesText;
    this.cancelBtn = cancelBtn;
    this.featuresText1 = featuresText1;
    this.featuresText2 = featuresText2;
    this.featuresText3 = featuresText3;
    this.featuresText4 = featuresText4;
    this.featuresText5 = featuresText5;
    this.imageBackgroundX = imageBackgroundX;
    this.imageBackgroundY = imageBackgroundY;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subscriptionBtn = subscriptionBtn;
    this.syncPreloadModeText = syncPreloadModeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the returned root detached for the caller to
   * place.
   */
  @NonNull
  public static ActivityAddOnFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOnFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets inflate return the layout's own root rather than the parent, while
    // parent still supplies layout params; attaching is done separately with addView below.
    View root = inflater.inflate(R.layout.activity_add_on_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOnFeaturesBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup, so when that lookup fails the code after
    // the block knows which view was missing.
    int id;
    // Each failed required lookup breaks out of this block, skipping the return and falling
    // through to the throw.
    missingId: {
      // Views that may be absent from some layout variants
      TextView addOnFeaturesText = ViewBindings.findChildViewById(rootView, R.id.add_on_features_text);

      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);

      // First required view. If it is missing, id is still features_text1 when the break happens,
      // and the exception names that id.
      id = R.id.features_text1;
      TextView featuresText1 = ViewBindings.findChildViewById(rootView, id);
      if (featuresText1 == null) {
        break missingId;
      }

      id = R.id.features_text2;
      TextView featuresText2 = ViewBindings.findChildViewById(rootView, id);
      if (featuresText2 == null) {
        break missingId;
      }

      id = R.id.features_text3;
      TextView featuresText3 = ViewBindings.findChildViewById(rootView, id);
      if (featuresText3 == null) {
        break missingId;
      }

      id = R.id.features_text4;
      TextView featuresText4 = ViewBindings.findChildViewById(rootView, id);
      if (featuresText4 == null) {
        break missingId;
      }

      id = R.id.features_text5;
      TextView featuresText5 = ViewBindings.findChildViewById(rootView, id);
      if (featuresText5 == null) {
        break missingId;
      }

      // Optional like the earlier text and button, so there is no null check and no update to id.
      ImageView imageBackgroundX = ViewBindings.findChildViewById(rootView, R.id.image_background_x);

      ImageView imageBackgroundY = ViewBindings.findChildViewById(rootView, R.id.image_background_y);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscription_btn;
      AppCompatButton subscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBtn == null) {
        break missingId;
      }

      id = R.id.sync_preload_mode_text;
      TextView syncPreloadModeText = ViewBindings.findChildViewById(rootView, id);
      if (syncPreloadModeText == null) {
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      // Binds the toolbar's children only when the toolbar view exists, otherwise the field is
      // left null.
      ToolBarBinding binding_toolbar = toolbar != null ? ToolBarBinding.bind(toolbar) : null;

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAddOnFeaturesBinding((ConstraintLayout) rootView, addOnFeaturesText,
          cancelBtn, featuresText1, featuresText2, featuresText3, featuresText4, featuresText5,
          imageBackgroundX, imageBackgroundY, imageView, progressBar, subscriptionBtn,
          syncPreloadModeText, binding_toolbar);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // "com.bradaza.cmswsplayer:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
