/*
 * Inflates the item_drive_file_tv layout and holds typed references to six children: count, date,
 * name and size text views, a download progress bar and a thumbnail image. It has the same
 * inflate-then-bind flow as the non-tv drive file row. Each inflate overload builds the view and
 * passes it to bind, which resolves all six ids in turn. The instance returned is immutable, and
 * every field is non-null once bind succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemDriveFileTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView dateTv;

  /**
   * A ProgressBar inside the row, so callers can update download progress on this object directly
   * instead of looking the bar up again.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemDriveFileTvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTv,
      @NonNull TextView dateTv, @NonNull ProgressBar downloadProgress, @NonNull TextView nameTv,
      @NonNull TextView sizeTv, @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.dateTv = dateTv;
    this.downloadProgress = downloadProgress;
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
  public static ItemDriveFileTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriveFileTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true it is added
    // explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_drive_file_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveFileTvBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view being searched
    // for, so only one error path is needed for all six children.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // findChildViewById returns null when no child with the id exists, which routes here to the
      // error path instead of leaving a null field.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemDriveFileTvBinding((ConstraintLayout) rootView, countTv, dateTv,
          downloadProgress, nameTv, sizeTv, thumbnailImg);
    }
    // Reached only through a break. If count_tv and date_tv exist but download_progress does not,
    // id still holds R.id.download_progress, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
