/*
 * Binds the views of the activity_setup layout to typed fields. Both inflate overloads hand the
 * new tree to bind. bind requires eighteen views and throws on the first one that is missing:
 * error_text, the ten buttons keyboard_0 to keyboard_9, four password_img views, pin_code_delete,
 * setup_icon and setup_message. guideline, pwd_img_layout, setup_tv and toolbar are optional and
 * become null fields when absent, with the toolbar wrapped in a nested ToolBarBinding.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  /**
   * Optional, so it may be null. A Guideline is a ConstraintLayout helper that positions other
   * views.
   */
  @Nullable
  public final Guideline guideline;

  /**
   * keyboard0 to keyboard9 are ten separate fields, one per button id, not an array. Code that
   * treats the buttons alike must name each field.
   */
  @NonNull
  public final AppCompatButton keyboard0;

  @NonNull
  public final AppCompatButton keyboard1;

  @NonNull
  public final AppCompatButton keyboard2;

  @NonNull
  public final AppCompatButton keyboard3;

  @NonNull
  public final AppCompatButton keyboard4;

  @NonNull
  public final AppCompatButton keyboard5;

  @NonNull
  public final AppCompatButton keyboard6;

  @NonNull
  public final AppCompatButton keyboard7;

  @NonNull
  public final AppCompatButton keyboard8;

  @NonNull
  public final AppCompatButton keyboard9;

  /**
   * passwordImg1 to passwordImg4 are likewise four distinct required fields, matched to the ids
   * password_img1 to password_img4.
   */
  @NonNull
  public final ImageView passwordImg1;

  @NonNull
  public final ImageView passwordImg2;

  @NonNull
  public final ImageView passwordImg3;

  @NonNull
  public final ImageView passwordImg4;

  @NonNull
  public final ImageButton pinCodeDelete;

  /**
   * An inner ConstraintLayout found by id; unlike rootView it is optional and may be null.
   */
  @Nullable
  public final ConstraintLayout pwdImgLayout;

  @NonNull
  public final ImageView setupIcon;

  @NonNull
  public final TextView setupMessage;

  @Nullable
  public final TextView setupTv;

  @Nullable
  public final ToolBarBinding toolbar;

  /**
   * Private. bind is the only caller, and it passes null only for guideline, pwdImgLayout, setupTv
   * and toolbar.
   */
  private ActivitySetupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @Nullable Guideline guideline, @NonNull AppCompatButton keyboard0,
      @NonNull AppCompatButton keyboard1, @NonNull AppCompatButton keyboard2,
      @NonNull AppCompatButton keyboard3, @NonNull AppCompatButton keyboard4,
      @NonNull AppCompatButton keyboard5, @NonNull AppCompatButton keyboard6,
      @NonNull AppCompatButton keyboard7, @NonNull AppCompatButton keyboard8,
      @NonNull AppCompatButton keyboard9, @NonNull ImageView passwordImg1,
      @NonNull ImageView passwordImg2, @NonNull ImageView passwordImg3,
      @NonNull ImageView passwordImg4, @NonNull ImageButton pinCodeDelete,
      @Nullable ConstraintLayout pwdImgLayout, @NonNull ImageView setupIcon,
      @NonNull TextView setupMessage, @Nullable TextView setupTv, @Nullable ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.guideline = guideline;
    this.keyboard0 = keyboard0;
    this.keyboard1 = keyboard1;
    this.keyboard2 = keyboard2;
    this.keyboard3 = keyboard3;
    this.keyboard4 = keyboard4;
    this.keyboard5 = keyboard5;
    this.keyboard6 = keyboard6;
    this.keyboard7 = keyboard7;
    this.keyboard8 = keyboard8;
    this.keyboard9 = keyboard9;
    this.passwordImg1 = passwordImg1;
    this.passwordImg2 = passwordImg2;
    this.passwordImg3 = passwordImg3;
    this.passwordImg4 = passwordImg4;
    this.pinCodeDelete = pinCodeDelete;
    this.pwdImgLayout = pwdImgLayout;
    this.setupIcon = setupIcon;
    this.setupMessage = setupMessage;
    this.setupTv = setupTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, because attaching here would make inflate return the parent
    // rather than the root that bind must cast.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The optional guideline is fetched without setting id. Its absence never reaches the error
      // path, and id keeps naming error_text until keyboard_0 replaces it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.keyboard_0;
      // The keypad buttons are checked in numeric order, so with keyboard_3 and keyboard_7 both
      // absent the exception names keyboard_3.
      AppCompatButton keyboard0 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard0 == null) {
        break missingId;
      }

      id = R.id.keyboard_1;
      AppCompatButton keyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      AppCompatButton keyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      AppCompatButton keyboard3 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      AppCompatButton keyboard4 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_5;
      AppCompatButton keyboard5 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard5 == null) {
        break missingId;
      }

      id = R.id.keyboard_6;
      AppCompatButton keyboard6 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard6 == null) {
        break missingId;
      }

      id = R.id.keyboard_7;
      AppCompatButton keyboard7 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard7 == null) {
        break missingId;
      }

      id = R.id.keyboard_8;
      AppCompatButton keyboard8 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard8 == null) {
        break missingId;
      }

      id = R.id.keyboard_9;
      AppCompatButton keyboard9 = ViewBindings.findChildViewById(rootView, id);
      if (keyboard9 == null) {
        break missingId;
      }

      id = R.id.password_img1;
      // The four password images follow the keypad, so they are checked only when all ten buttons
      // exist.
      ImageView passwordImg1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordImg1 == null) {
        break missingId;
      }

      id = R.id.password_img2;
      ImageView passwordImg2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordImg2 == null) {
        break missingId;
      }

      id = R.id.password_img3;
      ImageView passwordImg3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordImg3 == null) {
        break missingId;
      }

      id = R.id.password_img4;
      ImageView passwordImg4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordImg4 == null) {
        break missingId;
      }

      id = R.id.pin_code_delete;
      ImageButton pinCodeDelete = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDelete == null) {
        break missingId;
      }

      // Optional: the result is either the view or null, and it has no effect on the checks that
      // follow.
      ConstraintLayout pwdImgLayout = ViewBindings.findChildViewById(rootView, R.id.pwd_img_layout);

      id = R.id.setup_icon;
      ImageView setupIcon = ViewBindings.findChildViewById(rootView, id);
      if (setupIcon == null) {
        break missingId;
      }

      id = R.id.setup_message;
      TextView setupMessage = ViewBindings.findChildViewById(rootView, id);
      if (setupMessage == null) {
        break missingId;
      }

      TextView setupTv = ViewBindings.findChildViewById(rootView, R.id.setup_tv);

      // Bound only when present. Otherwise toolbarBinding stays null and the binding is still
      // created.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      ToolBarBinding toolbarBinding = null;
      if (toolbar != null) {
        toolbarBinding = ToolBarBinding.bind(toolbar);
      }

      // All eighteen required arguments are non-null here. The argument order must match the
      // constructor exactly, because many share the type AppCompatButton or ImageView and a swap
      // would still compile.
      return new ActivitySetupBinding((ConstraintLayout) rootView, errorText, guideline, keyboard0,
          keyboard1, keyboard2, keyboard3, keyboard4, keyboard5, keyboard6, keyboard7, keyboard8,
          keyboard9, passwordImg1, passwordImg2, passwordImg3, passwordImg4, pinCodeDelete,
          pwdImgLayout, setupIcon, setupMessage, setupTv, toolbarBinding);
    }
    // Reached only after a break. The id set just before the failed lookup is expanded into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
