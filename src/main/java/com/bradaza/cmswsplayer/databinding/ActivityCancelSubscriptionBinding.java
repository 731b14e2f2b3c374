/*
 * Binds the views of the cancel subscription activity layout to typed fields. Callers get an
 * instance through inflate, which loads the layout without attaching it and then delegates to
 * bind, or by calling bind directly on an already inflated root. bind resolves every id below that
 * root, tolerating absence only for fields marked nullable, and throws naming the first missing
 * required view. An optional toolbar is bound into a nested ToolBarBinding, and the root is cast
 * to ConstraintLayout.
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
 * Immutable holder of view references; the private constructor means only bind creates it.
 */
public final class ActivityCancelSubscriptionBinding implements ViewBinding {
  /**
   * Root of the layout, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional lookup in bind, so this field is null when the layout has no view with this id.
   */
  @Nullable
  public final TextView addOnFeaturesText;

  @Nullable
  public final AppCompatButton cancelBtn;

  /**
   * Required: bind throws before construction if this button cannot be found.
   */
  @NonNull
  public final AppCompatButton cancelSubscriptionBtn;

  @NonNull
  public final TextView cancelSyncPreloadModeText;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final TextView contentText2;

  @NonNull
  public final TextView featuresText1;

  @NonNull
  public final TextView featuresText2;

  @NonNull
  public final TextView featuresText3;

  /**
   * Both background images may be null; bind does not check them.
   */
  @Nullable
  public final ImageView imageBackgroundX;

  @Nullable
  public final ImageView imageBackgroundY;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null unless the root contains a view with the toolbar id.
   */
  @Nullable
  public final ToolBarBinding toolbar;

  /**
   * Assigns every reference as passed, with no validation; non-null guarantees rest on the checks
   * in bind.
   */
  private ActivityCancelSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView addOnFeaturesText, @Nullable AppCompatButton cancelBtn,
      @NonNull AppCompatButton cancelSubscriptionBtn, @NonNull TextView cancelSyncPreloadModeText,
      @NonNull TextView contentText1, @NonNull TextView contentText2,
      @NonNull TextView featuresText1, @NonNull TextView featuresText2,
      @NonNull TextView featuresText3, @Nullable ImageView imageBackgroundX,
      @Nullable ImageView imageBackgroundY, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @Nullable ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.addOnFeaturesText = addOnFeaturesText;
    this.cancelBtn = cancelBtn;
    this.cancelSubscriptionBtn = cancelSubscriptionBtn;
    this.cancelSyncPreloadModeText = cancelSyncPreloadModeText;
    this.contentText1 = contentText1;
    this.contentText2 = contentText2;
    this.featuresText1 = featuresText1;
    this.featuresText2 = featuresText2;
    this.featuresText3 = featuresText3;
    this.imageBackgroundX = imageBackgroundX;
    this.imageBackgroundY = imageBackgroundY;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static ActivityCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflate would otherwise return the parent instead of
    // this layout's root; when requested, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelSubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being required, so that a failed lookup leaves it set to the missing
    // view's id.
    int id;
    // Labeled block: any break jumps past the return to the exception below.
    missingId: {
      // Views that may be absent from some layout variants
      TextView addOnFeaturesText = ViewBindings.findChildViewById(rootView, R.id.add_on_features_text);

      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);

      // Required lookups are checked in this order, so when several views are missing, the one
      // reported is the first in this sequence, here cancel_subscription_btn.
      id = R.id.cancel_subscription_btn;
      AppCompatButton cancelSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.cancel_sync_preload_mode_text;
      TextView cancelSyncPreloadModeText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSyncPreloadModeText == null) {
        break missingId;
      }

      id = R.id.content_text1;
      TextView contentText1 = ViewBindings.findChildViewById(rootView, id);
      if (contentText1 == null) {
        break missingId;
      }

      id = R.id.content_text2;
      TextView contentText2 = ViewBindings.findChildViewById(rootView, id);
      if (contentText2 == null) {
        break missingId;
      }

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

      // Not required, so a missing image yields null without leaving the block.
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

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      // The toolbar is optional; its nested binding is built only when the view exists.
      ToolBarBinding binding_toolbar = toolbar != null ? ToolBarBinding.bind(toolbar) : null;

      // Casting the root assumes the layout's top element is a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivityCancelSubscriptionBinding((ConstraintLayout) rootView, addOnFeaturesText,
          cancelBtn, cancelSubscriptionBtn, cancelSyncPreloadModeText, contentText1, contentText2,
          featuresText1, featuresText2, featuresText3, imageBackgroundX, imageBackgroundY,
          imageView, progressBar, binding_toolbar);
    }
    // getResourceName yields the qualified name, for example
    // "com.bradaza.cmswsplayer:id/content_text2", so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
