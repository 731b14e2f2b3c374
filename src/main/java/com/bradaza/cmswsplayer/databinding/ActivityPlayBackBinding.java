/*
 * Binds the activity_play_back layout to typed view references. bind looks up ten required
 * children by id in a fixed order and throws on the first one it cannot find. The inflate
 * overloads build the view tree and then hand it to bind. The root ConstraintLayout is also
 * exposed as webViewLayout, so the two fields refer to the same object.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ActivityPlayBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImgBtn;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View baseView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageView maskImgView;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView trafficStatTv;

  @NonNull
  public final ImageView transitionImgView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout webViewLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImgBtn, @NonNull View baseView, @NonNull ImageView imgView,
      @NonNull ImageButton leftBtn, @NonNull ImageView maskImgView, @NonNull ImageButton rightBtn,
      @NonNull TextureView textureView, @NonNull TextView trafficStatTv,
      @NonNull ImageView transitionImgView, @NonNull WebView webView,
      @NonNull ConstraintLayout webViewLayout) {
    this.rootView = rootView;
    this.backImgBtn = backImgBtn;
    this.baseView = baseView;
    this.imgView = imgView;
    this.leftBtn = leftBtn;
    this.maskImgView = maskImgView;
    this.rightBtn = rightBtn;
    this.textureView = textureView;
    this.trafficStatTv = trafficStatTv;
    this.transitionImgView = transitionImgView;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_play_back, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBackBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block, id still
    // names the view that was missing. For example, if img_view is absent, back_img_btn and
    // base_view pass, and the error names img_view.
    missingId: {
      id = R.id.back_img_btn;
      // Searches the children under rootView; null means no child has this id.
      ImageButton backImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (backImgBtn == null) {
        break missingId;
      }

      id = R.id.base_view;
      View baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.mask_img_view;
      ImageView maskImgView = ViewBindings.findChildViewById(rootView, id);
      if (maskImgView == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.trafficStat_tv;
      TextView trafficStatTv = ViewBindings.findChildViewById(rootView, id);
      if (trafficStatTv == null) {
        break missingId;
      }

      id = R.id.transition_img_view;
      ImageView transitionImgView = ViewBindings.findChildViewById(rootView, id);
      if (transitionImgView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reuses the root; the cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout webViewLayout = (ConstraintLayout) rootView;

      return new ActivityPlayBackBinding((ConstraintLayout) rootView, backImgBtn, baseView,
          imgView, leftBtn, maskImgView, rightBtn, textureView, trafficStatTv, transitionImgView,
          webView, webViewLayout);
    }
    // Reached only through a break. The numeric id is turned into its resource name, in the form
    // package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
