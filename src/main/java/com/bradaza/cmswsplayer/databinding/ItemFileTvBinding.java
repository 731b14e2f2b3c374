/*
 * Binds the item_file_tv layout, which has the same five child ids as the non-tv file row plus its
 * root. The root is exposed both through getRoot and as the public layout field. Inflation and
 * wrapping an existing view both end in bind, which resolves children in a fixed order and throws
 * on the first one absent. Code that fills either row variant can use the same field names.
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

public final class ItemFileTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageButton fileDeleteBtn;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView filenameTv;

  /**
   * The same object as the root view, set from a cast of the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemFileTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImg,
      @NonNull TextView addTv, @NonNull ImageButton fileDeleteBtn, @NonNull ImageView fileImg,
      @NonNull TextView filenameTv, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addTv = addTv;
    this.fileDeleteBtn = fileDeleteBtn;
    this.fileImg = fileImg;
    this.filenameTv = filenameTv;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that attaching stays under this method's control; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_file_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTvBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the constructor call to the shared error path, with
    // id left at the failed lookup.
    missingId: {
      id = R.id.add_img;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.file_delete_btn;
      ImageButton fileDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (fileDeleteBtn == null) {
        break missingId;
      }

      id = R.id.file_img;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.filename_tv;
      TextView filenameTv = ViewBindings.findChildViewById(rootView, id);
      if (filenameTv == null) {
        break missingId;
      }

      // Casts the root instead of searching for a child, since the layout field is the root
      // itself.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemFileTvBinding((ConstraintLayout) rootView, addImg, addTv, fileDeleteBtn,
          fileImg, filenameTv, layout);
    }
    // The message carries the full resource name of the first missing id, such as the name of
    // R.id.filename_tv when every earlier child was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
