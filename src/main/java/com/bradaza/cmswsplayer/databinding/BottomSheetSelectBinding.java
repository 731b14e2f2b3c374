/*
 * Binds the bottom_sheet_select layout, whose root is a CoordinatorLayout, to four typed views:
 * three LinearLayoutCompat rows and a title. inflate builds the tree and calls bind, and bind
 * requires all four views, so every field of an instance is non-null.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class BottomSheetSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required row; bind throws before constructing an instance if it is missing.
   */
  @NonNull
  public final LinearLayoutCompat cmsServerLayout;

  @NonNull
  public final LinearLayoutCompat dropboxLayout;

  @NonNull
  public final LinearLayoutCompat googleDriveLayout;

  @NonNull
  public final TextView title;

  private BottomSheetSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat cmsServerLayout, @NonNull LinearLayoutCompat dropboxLayout,
      @NonNull LinearLayoutCompat googleDriveLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.cmsServerLayout = cmsServerLayout;
    this.dropboxLayout = dropboxLayout;
    this.googleDriveLayout = googleDriveLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * inflation itself never attaches.
   */
  @NonNull
  public static BottomSheetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cms_server_layout, dropbox_layout, google_drive_layout and then title; the first one
   * not found stops the scan, and its name goes into the thrown NullPointerException.
   */
  @NonNull
  public static BottomSheetSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cms_server_layout;
      LinearLayoutCompat cmsServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmsServerLayout == null) {
        break missingId;
      }

      id = R.id.dropbox_layout;
      LinearLayoutCompat dropboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropboxLayout == null) {
        break missingId;
      }

      id = R.id.google_drive_layout;
      LinearLayoutCompat googleDriveLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleDriveLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all four lookups succeed; any other root
      // type throws ClassCastException here.
      return new BottomSheetSelectBinding((CoordinatorLayout) rootView, cmsServerLayout,
          dropboxLayout, googleDriveLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
