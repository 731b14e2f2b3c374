/*
 * Binds the bottom_sheet_select_type layout to two LinearLayout groups and four TextViews. inflate
 * builds the tree and calls bind, which looks up each view in turn and stops at the first missing
 * one with a NullPointerException naming it. Since all six are required, every field of an
 * instance is non-null.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class BottomSheetSelectTypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required group; a layout without gocayin_type_layout makes bind throw before any other view is
   * checked.
   */
  @NonNull
  public final LinearLayout gocayinTypeLayout;

  @NonNull
  public final LinearLayout localTypeLayout;

  /**
   * First of the four required text views, checked in the order meeting post, normal, poster and
   * transition.
   */
  @NonNull
  public final TextView typeMeetingPostTv;

  @NonNull
  public final TextView typeNormalTv;

  @NonNull
  public final TextView typePosterTv;

  @NonNull
  public final TextView typeTransitionTv;

  private BottomSheetSelectTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout gocayinTypeLayout, @NonNull LinearLayout localTypeLayout,
      @NonNull TextView typeMeetingPostTv, @NonNull TextView typeNormalTv,
      @NonNull TextView typePosterTv, @NonNull TextView typeTransitionTv) {
    this.rootView = rootView;
    this.gocayinTypeLayout = gocayinTypeLayout;
    this.localTypeLayout = localTypeLayout;
    this.typeMeetingPostTv = typeMeetingPostTv;
    this.typeNormalTv = typeNormalTv;
    this.typePosterTv = typePosterTv;
    this.typeTransitionTv = typeTransitionTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and adds the root to parent only on request, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both type_normal_tv and type_poster_tv were missing, only type_normal_tv would be reported,
   * because the scan stops at the first required null.
   */
  @NonNull
  public static BottomSheetSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gocayin_type_layout;
      LinearLayout gocayinTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gocayinTypeLayout == null) {
        break missingId;
      }

      id = R.id.local_type_layout;
      LinearLayout localTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (localTypeLayout == null) {
        break missingId;
      }

      id = R.id.type_meeting_post_tv;
      TextView typeMeetingPostTv = ViewBindings.findChildViewById(rootView, id);
      if (typeMeetingPostTv == null) {
        break missingId;
      }

      id = R.id.type_normal_tv;
      TextView typeNormalTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNormalTv == null) {
        break missingId;
      }

      id = R.id.type_poster_tv;
      TextView typePosterTv = ViewBindings.findChildViewById(rootView, id);
      if (typePosterTv == null) {
        break missingId;
      }

      id = R.id.type_transition_tv;
      TextView typeTransitionTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTransitionTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // CoordinatorLayout.
      return new BottomSheetSelectTypeBinding((CoordinatorLayout) rootView, gocayinTypeLayout,
          localTypeLayout, typeMeetingPostTv, typeNormalTv, typePosterTv, typeTransitionTv);
    }
    // id still holds the ID whose lookup returned null, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
