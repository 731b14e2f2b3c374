/*
 * Inflates the item_drive_file layout and keeps typed references to its date, name and size text
 * views and its thumbnail image, so row code can fill them in without repeated view lookups. Both
 * inflate overloads end in bind, which finds every child by id once and fails fast if any is
 * absent. An existing view can also be passed straight to bind. The resulting object never
 * changes, and getRoot returns the ConstraintLayout that was inflated or passed in.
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

public final class ItemDriveFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemDriveFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.thumbnailImg = thumbnailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new view detached, and its layout_ attributes are not resolved
    // against any container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_drive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveFileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. Lookups
    // run in a fixed order and stop at the first absent one.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      return new ItemDriveFileBinding((ConstraintLayout) rootView, dateTv, nameTv, sizeTv,
          thumbnailImg);
    }
    // Turns the numeric id back into its resource name for the message. For example, a layout
    // without size_tv fails here naming R.id.size_tv, once date_tv and name_tv have been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
