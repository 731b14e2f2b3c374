/*
 * Binds the item_content_file layout, a ConstraintLayout root holding a name text and a thumbnail
 * image, to typed fields. Both inflate overloads end in bind. bind checks name_tv and then
 * thumbnail_img, and builds the binding only if both are found; otherwise it throws with the
 * resource name of the ID that was missing.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemContentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemContentFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.thumbnailImg = thumbnailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the item root. The parent is used only for
    // layout parameters and, when attachToParent is true, for the explicit addView, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentFileBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id still holds the ID of that lookup.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemContentFileBinding((ConstraintLayout) rootView, nameTv, thumbnailImg);
    }
    // Turns the failed ID into a readable resource name, in the form package:id/entry, before
    // throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
