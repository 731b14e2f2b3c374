/*
 * Binds the item_path layout, a LinearLayout holding a root icon, a path label and a slash
 * separator. The inflate overloads create the view and pass it to bind, which resolves the three
 * children in order and throws on the first absent id. getRoot returns the LinearLayout, unlike
 * the ConstraintLayout-rooted rows.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icRoot;

  @NonNull
  public final TextView pathTv;

  /**
   * A TextView, so the separator is text rather than an image, as the cast in bind requires.
   */
  @NonNull
  public final TextView slash;

  private ItemPathBinding(@NonNull LinearLayout rootView, @NonNull ImageView icRoot,
      @NonNull TextView pathTv, @NonNull TextView slash) {
    this.rootView = rootView;
    this.icRoot = icRoot;
    this.pathTv = pathTv;
    this.slash = slash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned view has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, feeding the shared error below.
    missingId: {
      id = R.id.ic_root;
      ImageView icRoot = ViewBindings.findChildViewById(rootView, id);
      if (icRoot == null) {
        break missingId;
      }

      id = R.id.path_tv;
      TextView pathTv = ViewBindings.findChildViewById(rootView, id);
      if (pathTv == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ItemPathBinding((LinearLayout) rootView, icRoot, pathTv, slash);
    }
    // Example: a layout with ic_root and path_tv but no slash reports the resource name of
    // R.id.slash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
