/*
 * Binds the item_playlist_radio_tv layout, a ConstraintLayout holding an add image, an edit image
 * button, a plain button and a radio button. The inflate methods create the view and hand it to
 * bind, and an existing view can be passed to bind directly. bind looks up all four ids in order
 * and returns only when all four are present, otherwise it throws naming the first one missing.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemPlaylistRadioTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final ImageButton editBtn;

  /**
   * A plain Button, distinct from the ImageButton in editBtn; bind casts first_btn to Button.
   */
  @NonNull
  public final Button firstBtn;

  @NonNull
  public final RadioButton radioBtn;

  private ItemPlaylistRadioTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImg,
      @NonNull ImageButton editBtn, @NonNull Button firstBtn, @NonNull RadioButton radioBtn) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.editBtn = editBtn;
    this.firstBtn = firstBtn;
    this.radioBtn = radioBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistRadioTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRadioTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the view is added explicitly, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.item_playlist_radio_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRadioTvBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set, so radio_btn is checked only after add_img,
    // edit_btn and first_btn are found.
    missingId: {
      id = R.id.add_img;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.first_btn;
      Button firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, after all four lookups have
      // succeeded.
      return new ItemPlaylistRadioTvBinding((ConstraintLayout) rootView, addImg, editBtn, firstBtn,
          radioBtn);
    }
    // Turns the failing id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
