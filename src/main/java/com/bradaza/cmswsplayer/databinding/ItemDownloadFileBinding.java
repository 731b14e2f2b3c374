/*
 * Binds the item_download_file layout, a ConstraintLayout row with ten required children: a check
 * image, count, date, name and size texts, delete and edit buttons, a progress bar, a mask view
 * and a thumbnail. inflate always inflates detached and then adds the row to the parent if asked.
 * bind checks the children in a fixed order and builds the binding only when every one of them is
 * found.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemDownloadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView thumbnailImg;

  private ItemDownloadFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checked,
      @NonNull TextView countTv, @NonNull TextView dateTv, @NonNull ImageButton deleteBtn,
      @NonNull ProgressBar downloadProgress, @NonNull ImageButton editBtn, @NonNull View mask,
      @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull ImageView thumbnailImg) {
    this.rootView = rootView;
    this.checked = checked;
    this.countTv = countTv;
    this.dateTv = dateTv;
    this.deleteBtn = deleteBtn;
    this.downloadProgress = downloadProgress;
    this.editBtn = editBtn;
    this.mask = mask;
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
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the row root itself. The explicit addView that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadFileBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in alphabetical order of their IDs, and the first one that returns null
    // breaks out with id still set to its ID. For example, if the layout lacked edit_btn, the five
    // lookups from checked to download_progress would succeed, id would be set to R.id.edit_btn,
    // that lookup would return null, and the exception would name edit_btn without searching for
    // mask or any later view.
    missingId: {
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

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

      id = R.id.delete_btn;
      ImageButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.mask;
      // mask is typed as a plain View, so a view of any class with this ID satisfies the lookup.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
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

      // The constructor arguments follow the same order as the lookups and fields. The root must
      // be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDownloadFileBinding((ConstraintLayout) rootView, checked, countTv, dateTv,
          deleteBtn, downloadProgress, editBtn, mask, nameTv, sizeTv, thumbnailImg);
    }
    // The message carries the full resource name, in the form package:id/entry, of the first ID
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
