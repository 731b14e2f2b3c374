/*
 * Binds the bottom_sheet_select_content layout to its single RecyclerView. inflate builds the tree
 * and passes the root to bind, which fails with a named NullPointerException if contents_rv is
 * missing.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class BottomSheetSelectContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required list view; set on every instance, because bind returns only when the lookup succeeds.
   */
  @NonNull
  public final RecyclerView contentsRv;

  private BottomSheetSelectContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contentsRv) {
    this.rootView = rootView;
    this.contentsRv = contentsRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static BottomSheetSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the error message can only ever name contents_rv.
   */
  @NonNull
  public static BottomSheetSelectContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contents_rv;
      RecyclerView contentsRv = ViewBindings.findChildViewById(rootView, id);
      if (contentsRv == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new BottomSheetSelectContentBinding((CoordinatorLayout) rootView, contentsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
