/*
 * Binds the dialog_edit_name layout to a name input, its label, a content text, the cancel and
 * save texts, and the root, which is also exposed as dialogView. inflate builds the tree and calls
 * bind. bind checks the five child views in order, stops at the first missing one with a named
 * NullPointerException, and otherwise builds an instance with every field non-null.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required TextView acting as the cancel control; bind checks it first, so its absence is
   * reported even if later views are missing too.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ConstraintLayout dialogView;

  /**
   * Required text input; callers read the entered name from here.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView save;

  private DialogEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView dialogContent, @NonNull ConstraintLayout dialogView,
      @NonNull EditText nameEdit, @NonNull TextView nameTv, @NonNull TextView save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogContent = dialogContent;
    this.dialogView = dialogView;
    this.nameEdit = nameEdit;
    this.nameTv = nameTv;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cancel, dialog_content, name_edit, name_tv and then save, with the root cast
   * placed between the second and third.
   */
  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // The root cast falls mid-scan, so a wrong root type throws ClassCastException only when
      // cancel and dialog_content were both found; otherwise the missing-view exception comes
      // first.
      ConstraintLayout dialogView = (ConstraintLayout) rootView;

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // dialogView and rootView passed here are the same object.
      return new DialogEditNameBinding((ConstraintLayout) rootView, cancel, dialogContent,
          dialogView, nameEdit, nameTv, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
