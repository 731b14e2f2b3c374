/*
 * Holds typed references to the views of the dialog_video layout, whose root is a LinearLayout
 * holding a VideoView. inflate builds the layout and hands its root to bind. bind checks that the
 * video view is present and returns a binding only when it is.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class DialogVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final VideoView previewVideo;

  private DialogVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
      @NonNull VideoView previewVideo) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.previewVideo = previewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only gives the root layout params from it. The root is added
    // by hand when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBinding bind(@NonNull View rootView) {
    // dialogView and rootView are one object. The cast runs before any lookup, so a root of
    // another type throws ClassCastException rather than the missing-view error.
    LinearLayout dialogView = (LinearLayout) rootView;

    // On a missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.preview_video;
      VideoView previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      return new DialogVideoBinding((LinearLayout) rootView, dialogView, previewVideo);
    }
    // Reached only when preview_video is missing, and the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
