/*
 * Holds direct references to the views of the activity_set_detail layout: a LinearLayout root with
 * a vertical grid, radio groups, number pickers, a text field and a save button. Callers create it
 * through either inflate method or through bind, and every path ends in bind, which looks up each
 * child by id once so later code reads fields instead of searching the tree. If any of the 20
 * views is absent, bind throws instead of returning a partly filled object, so every public field
 * is non-null once an instance exists.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ActivitySetDetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalGridView contentRv;

  @NonNull
  public final RadioGroup contentSourceGroup;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RadioButton gocayinRadio;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final RadioButton localRadio;

  @NonNull
  public final RadioButton meetingpostRadio;

  @NonNull
  public final NumberPicker minPicker;

  @NonNull
  public final RadioButton normalRadio;

  @NonNull
  public final RadioButton posterRadio;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final ConstraintLayout secOnlyLayout;

  @NonNull
  public final NumberPicker secOnlyPicker;

  @NonNull
  public final NumberPicker secPicker;

  @NonNull
  public final RadioGroup selectTypeGocayinGroup;

  @NonNull
  public final RadioGroup selectTypeLocalGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton transitionRadio;

  /**
   * Private: instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalGridView contentRv, @NonNull RadioGroup contentSourceGroup,
      @NonNull ConstraintLayout durationLayout, @NonNull EditText editText,
      @NonNull RadioButton gocayinRadio, @NonNull NumberPicker hourPicker,
      @NonNull TextView limitText, @NonNull RadioButton localRadio,
      @NonNull RadioButton meetingpostRadio, @NonNull NumberPicker minPicker,
      @NonNull RadioButton normalRadio, @NonNull RadioButton posterRadio,
      @NonNull AppCompatButton saveBtn, @NonNull ConstraintLayout secOnlyLayout,
      @NonNull NumberPicker secOnlyPicker, @NonNull NumberPicker secPicker,
      @NonNull RadioGroup selectTypeGocayinGroup, @NonNull RadioGroup selectTypeLocalGroup,
      @NonNull TextView title, @NonNull RadioButton transitionRadio) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.contentSourceGroup = contentSourceGroup;
    this.durationLayout = durationLayout;
    this.editText = editText;
    this.gocayinRadio = gocayinRadio;
    this.hourPicker = hourPicker;
    this.limitText = limitText;
    this.localRadio = localRadio;
    this.meetingpostRadio = meetingpostRadio;
    this.minPicker = minPicker;
    this.normalRadio = normalRadio;
    this.posterRadio = posterRadio;
    this.saveBtn = saveBtn;
    this.secOnlyLayout = secOnlyLayout;
    this.secOnlyPicker = secOnlyPicker;
    this.secPicker = secPicker;
    this.selectTypeGocayinGroup = selectTypeGocayinGroup;
    this.selectTypeLocalGroup = selectTypeLocalGroup;
    this.title = title;
    this.transitionRadio = transitionRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivitySetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so the returned root
    // is the layout's own LinearLayout rather than the parent, which bind's cast needs.
    View root = inflater.inflate(R.layout.activity_set_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup the code following the labeled
    // block knows which view was missing.
    int id;
    // Each break skips the return and goes to the error path; the first missing view in this order
    // is the one reported, even if others are also missing.
    missingId: {
      id = R.id.content_rv;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      VerticalGridView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.content_source_group;
      RadioGroup contentSourceGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentSourceGroup == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      ConstraintLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gocayin_radio;
      RadioButton gocayinRadio = ViewBindings.findChildViewById(rootView, id);
      if (gocayinRadio == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.local_radio;
      RadioButton localRadio = ViewBindings.findChildViewById(rootView, id);
      if (localRadio == null) {
        break missingId;
      }

      id = R.id.meetingpost_radio;
      RadioButton meetingpostRadio = ViewBindings.findChildViewById(rootView, id);
      if (meetingpostRadio == null) {
        break missingId;
      }

      id = R.id.min_picker;
      NumberPicker minPicker = ViewBindings.findChildViewById(rootView, id);
      if (minPicker == null) {
        break missingId;
      }

      id = R.id.normal_radio;
      RadioButton normalRadio = ViewBindings.findChildViewById(rootView, id);
      if (normalRadio == null) {
        break missingId;
      }

      id = R.id.poster_radio;
      RadioButton posterRadio = ViewBindings.findChildViewById(rootView, id);
      if (posterRadio == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sec_only_layout;
      ConstraintLayout secOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (secOnlyLayout == null) {
        break missingId;
      }

      id = R.id.sec_only_picker;
      NumberPicker secOnlyPicker = ViewBindings.findChildViewById(rootView, id);
      if (secOnlyPicker == null) {
        break missingId;
      }

      id = R.id.sec_picker;
      NumberPicker secPicker = ViewBindings.findChildViewById(rootView, id);
      if (secPicker == null) {
        break missingId;
      }

      id = R.id.select_type_gocayin_group;
      RadioGroup selectTypeGocayinGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeGocayinGroup == null) {
        break missingId;
      }

      id = R.id.select_type_local_group;
      RadioGroup selectTypeLocalGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLocalGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transition_radio;
      RadioButton transitionRadio = ViewBindings.findChildViewById(rootView, id);
      if (transitionRadio == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySetDetailBinding((LinearLayout) rootView, contentRv, contentSourceGroup,
          durationLayout, editText, gocayinRadio, hourPicker, limitText, localRadio,
          meetingpostRadio, minPicker, normalRadio, posterRadio, saveBtn, secOnlyLayout,
          secOnlyPicker, secPicker, selectTypeGocayinGroup, selectTypeLocalGroup, title,
          transitionRadio);
    }
    // Turns the numeric id into its resource name so the message names the view, for example one
    // ending in id/edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
