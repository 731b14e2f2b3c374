/*
 * Inflates the item_week_of_days layout, whose root is a single TextView. bind casts the root to a
 * TextView and stores it both as the root and as the public daysText field, so both refer to one
 * view.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradaza.cmswsplayer.R;

public final class ItemWeekOfDaysBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView daysText;

  private ItemWeekOfDaysBinding(@NonNull TextView rootView, @NonNull TextView daysText) {
    this.rootView = rootView;
    this.daysText = daysText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekOfDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, returning a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekOfDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added explicitly when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_of_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekOfDaysBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because the annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is the text view, and a root of any other type throws
    // ClassCastException.
    TextView daysText = (TextView) rootView;

    return new ItemWeekOfDaysBinding((TextView) rootView, daysText);
  }
}
