/*
 * Binds the views of the activity_set_info layout to typed, final fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds twenty-four required children by id, stops at the first one that is absent, and
 * otherwise passes all of them, with the root, to the private constructor. Because only bind calls
 * that constructor, every field of a returned instance holds a view that was actually found. The
 * instance keeps no other state; callers reach the tree through getRoot and the public fields.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.TimePicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;

public final class ActivitySetInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as LinearLayout because bind casts its argument to that
   * class, and getRoot returns this same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton dayRadio;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RadioGroup everyGroup;

  @NonNull
  public final RadioGroup gocayinContentGroup;

  /**
   * The VerticalGridView fields come from androidx.leanback, not RecyclerView directly, so
   * adapters and focus handling follow the leanback grid API.
   */
  @NonNull
  public final VerticalGridView groupRv;

  @NonNull
  public final RadioButton httpRadio;

  @NonNull
  public final RadioButton httpsRadio;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final RadioButton meetingRadio;

  @NonNull
  public final VerticalGridView meetingRv;

  @NonNull
  public final RadioButton minRadio;

  @NonNull
  public final RadioButton playlistRadio;

  @NonNull
  public final VerticalGridView playlistRv;

  @NonNull
  public final RadioButton posterRadio;

  @NonNull
  public final VerticalGridView posterRv;

  @NonNull
  public final RadioGroup protocolGroup;

  @NonNull
  public final RadioButton roomRadio;

  @NonNull
  public final RadioGroup roomRoomSetGroup;

  @NonNull
  public final RadioButton roomSetRadio;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final RadioButton slideshowRadio;

  @NonNull
  public final VerticalGridView slideshowRv;

  /**
   * This is the leanback picker TimePicker, not android.widget.TimePicker, so code reading the
   * chosen time must use the androidx.leanback picker methods.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which ensures that no argument is null. The
   * constructor stores each reference as given and does no checking of its own.
   */
  private ActivitySetInfoBinding(@NonNull LinearLayout rootView, @NonNull RadioButton dayRadio,
      @NonNull EditText editText, @NonNull RadioGroup everyGroup,
      @NonNull RadioGroup gocayinContentGroup, @NonNull VerticalGridView groupRv,
      @NonNull RadioButton httpRadio, @NonNull RadioButton httpsRadio, @NonNull TextView limitText,
      @NonNull RadioButton meetingRadio, @NonNull VerticalGridView meetingRv,
      @NonNull RadioButton minRadio, @NonNull RadioButton playlistRadio,
      @NonNull VerticalGridView playlistRv, @NonNull RadioButton posterRadio,
      @NonNull VerticalGridView posterRv, @NonNull RadioGroup protocolGroup,
      @NonNull RadioButton roomRadio, @NonNull RadioGroup roomRoomSetGroup,
      @NonNull RadioButton roomSetRadio, @NonNull AppCompatButton saveBtn,
      @NonNull RadioButton slideshowRadio, @NonNull VerticalGridView slideshowRv,
      @NonNull TimePicker timePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.dayRadio = dayRadio;
    this.editText = editText;
    this.everyGroup = everyGroup;
    this.gocayinContentGroup = gocayinContentGroup;
    this.groupRv = groupRv;
    this.httpRadio = httpRadio;
    this.httpsRadio = httpsRadio;
    this.limitText = limitText;
    this.meetingRadio = meetingRadio;
    this.meetingRv = meetingRv;
    this.minRadio = minRadio;
    this.playlistRadio = playlistRadio;
    this.playlistRv = playlistRv;
    this.posterRadio = posterRadio;
    this.posterRv = posterRv;
    this.protocolGroup = protocolGroup;
    this.roomRadio = roomRadio;
    this.roomRoomSetGroup = roomRoomSetGroup;
    this.roomSetRadio = roomSetRadio;
    this.saveBtn = saveBtn;
    this.slideshowRadio = slideshowRadio;
    this.slideshowRv = slideshowRv;
    this.timePicker = timePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. Passing true would make inflate return
    // the parent instead of the new root, and bind would then search and cast the wrong view. The
    // parent still supplies layout parameters, and any attachment happens in the addView below.
    View root = inflater.inflate(R.layout.activity_set_info, parent, false);
    // When attachToParent is true the caller must also pass a non-null parent; the root is added
    // as that parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout lacking a required id fails here with an exception
    // rather than at first use of a field.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one from inflate, as long as rootView
   * itself is a LinearLayout.
   */
  @NonNull
  public static ActivitySetInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so on a break it names the view that just failed.
    // Checks run in field order, so if both day_radio and title are absent, only day_radio is
    // reported.
    missingId: {
      id = R.id.day_radio;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; the null check relies on that.
      RadioButton dayRadio = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The declared type of the local decides the cast inside findChildViewById. A view with this
      // id but of another class therefore throws ClassCastException here, not the missing-view
      // error.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.every_group;
      RadioGroup everyGroup = ViewBindings.findChildViewById(rootView, id);
      if (everyGroup == null) {
        break missingId;
      }

      id = R.id.gocayin_content_group;
      RadioGroup gocayinContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (gocayinContentGroup == null) {
        break missingId;
      }

      id = R.id.group_rv;
      VerticalGridView groupRv = ViewBindings.findChildViewById(rootView, id);
      if (groupRv == null) {
        break missingId;
      }

      id = R.id.http_radio;
      RadioButton httpRadio = ViewBindings.findChildViewById(rootView, id);
      if (httpRadio == null) {
        break missingId;
      }

      id = R.id.https_radio;
      RadioButton httpsRadio = ViewBindings.findChildViewById(rootView, id);
      if (httpsRadio == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.meeting_radio;
      RadioButton meetingRadio = ViewBindings.findChildViewById(rootView, id);
      if (meetingRadio == null) {
        break missingId;
      }

      id = R.id.meeting_rv;
      VerticalGridView meetingRv = ViewBindings.findChildViewById(rootView, id);
      if (meetingRv == null) {
        break missingId;
      }

      id = R.id.min_radio;
      RadioButton minRadio = ViewBindings.findChildViewById(rootView, id);
      if (minRadio == null) {
        break missingId;
      }

      id = R.id.playlist_radio;
      RadioButton playlistRadio = ViewBindings.findChildViewById(rootView, id);
      if (playlistRadio == null) {
        break missingId;
      }

      id = R.id.playlist_rv;
      VerticalGridView playlistRv = ViewBindings.findChildViewById(rootView, id);
      if (playlistRv == null) {
        break missingId;
      }

      id = R.id.poster_radio;
      RadioButton posterRadio = ViewBindings.findChildViewById(rootView, id);
      if (posterRadio == null) {
        break missingId;
      }

      id = R.id.poster_rv;
      VerticalGridView posterRv = ViewBindings.findChildViewById(rootView, id);
      if (posterRv == null) {
        break missingId;
      }

      id = R.id.protocol_group;
      RadioGroup protocolGroup = ViewBindings.findChildViewById(rootView, id);
      if (protocolGroup == null) {
        break missingId;
      }

      id = R.id.room_radio;
      RadioButton roomRadio = ViewBindings.findChildViewById(rootView, id);
      if (roomRadio == null) {
        break missingId;
      }

      id = R.id.room_room_set_group;
      RadioGroup roomRoomSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomRoomSetGroup == null) {
        break missingId;
      }

      id = R.id.room_set_radio;
      RadioButton roomSetRadio = ViewBindings.findChildViewById(rootView, id);
      if (roomSetRadio == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.slideshow_radio;
      RadioButton slideshowRadio = ViewBindings.findChildViewById(rootView, id);
      if (slideshowRadio == null) {
        break missingId;
      }

      id = R.id.slideshow_rv;
      VerticalGridView slideshowRv = ViewBindings.findChildViewById(rootView, id);
      if (slideshowRv == null) {
        break missingId;
      }

      id = R.id.time_picker;
      // The last few lookups are only reached after every earlier one has succeeded, so a missing
      // time_picker is reported only when all the views before it exist.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout, even though every child was found.
      return new ActivitySetInfoBinding((LinearLayout) rootView, dayRadio, editText, everyGroup,
          gocayinContentGroup, groupRv, httpRadio, httpsRadio, limitText, meetingRadio, meetingRv,
          minRadio, playlistRadio, playlistRv, posterRadio, posterRv, protocolGroup, roomRadio,
          roomRoomSetGroup, roomSetRadio, saveBtn, slideshowRadio, slideshowRv, timePicker, title);
    }
    // Reached only through a break. getResourceName turns the integer id into its full package,
    // type and entry name, so the message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to handle an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
