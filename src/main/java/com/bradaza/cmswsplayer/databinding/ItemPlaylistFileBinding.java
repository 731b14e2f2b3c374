/*
 * Inflates the item_playlist_file layout and holds typed references to seven children: delete and
 * edit buttons, a drag handle image, duration, name and source text views, and a thumbnail. Both
 * inflate overloads delegate to bind, which checks the seven ids in a fixed order and stops at the
 * first one missing. The returned instance is immutable. getRoot returns the ConstraintLayout
 * root, the view that a list would insert into its rows.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemPlaylistFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteBtn;

  /**
   * An ImageView; bind requires drag_handle_img to resolve to an ImageView, not a button.
   */
  @NonNull
  public final ImageView dragHandleImg;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemPlaylistFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteBtn, @NonNull ImageView dragHandleImg,
      @NonNull TextView durationTv, @NonNull ImageButton editBtn, @NonNull TextView nameTv,
      @NonNull TextView sourceTv, @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.dragHandleImg = dragHandleImg;
    this.durationTv = durationTv;
    this.editBtn = editBtn;
    this.nameTv = nameTv;
    this.sourceTv = sourceTv;
    this.thumbnailImg = thumbnailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attaching and layout param resolution to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attaching happens below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_playlist_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are ordered delete_btn, drag_handle_img, duration_tv, edit_btn, name_tv, source_tv,
    // thumbnail_img, and id always holds the one in progress.
    missingId: {
      id = R.id.delete_btn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.drag_handle_img;
      ImageView dragHandleImg = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleImg == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      // A null result from any lookup, this one included, skips the remaining lookups and the
      // constructor.
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      // Every child has been found by this point, so every public field of the new instance is
      // non-null; only the root cast can still fail.
      return new ItemPlaylistFileBinding((ConstraintLayout) rootView, deleteBtn, dragHandleImg,
          durationTv, editBtn, nameTv, sourceTv, thumbnailImg);
    }
    // If edit_btn is missing, the earlier three lookups have passed and the message names
    // R.id.edit_btn; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
