/*
 * Inflates the item_meeting_radio layout and binds a radio button and a service label inside a
 * ConstraintLayout root. Callers can use inflate to create the view or bind to wrap one that
 * already exists. bind looks up the two children by id and returns an instance with both non-null,
 * or throws naming the first id that could not be found.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ItemMeetingRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView serviceTv;

  private ItemMeetingRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioBtn, @NonNull TextView serviceTv) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.serviceTv = serviceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually if attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_meeting_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingRadioBinding bind(@NonNull View rootView) {
    int id;
    // radio_btn is looked up before service_tv, so if both are missing the error names radio_btn.
    missingId: {
      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed in is not a ConstraintLayout.
      return new ItemMeetingRadioBinding((ConstraintLayout) rootView, radioBtn, serviceTv);
    }
    // Reached only when a lookup breaks out, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
