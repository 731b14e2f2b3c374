/*
 * Inflates the item_file layout and binds its add image and label, delete button, file image and
 * filename text, plus the root itself under the name layout. View creation goes through the
 * inflate overloads, which delegate to bind. bind checks the five child ids in order and throws
 * naming the first one it cannot find. Because the root is reused as the layout field, the root
 * and layout fields refer to one view.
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

public final class ItemFileBinding implements ViewBinding {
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
   * Refers to the same ConstraintLayout as the private root field, giving callers a public field
   * for the row's container.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImg,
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
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds manually when asked. Passing true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so that a break leaves it pointing at the view that was not
    // found.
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

      // No lookup is needed because the root view is itself the layout, so this step cannot fail
      // apart from the cast.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemFileBinding((ConstraintLayout) rootView, addImg, addTv, fileDeleteBtn, fileImg,
          filenameTv, layout);
    }
    // Only a failed lookup reaches this point. For example, a missing file_img is reported only
    // after add_img, add_tv and file_delete_btn were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
