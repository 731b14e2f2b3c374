/*
 * Wraps the bottom_sheet_list layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves every child by resource ID, checks that the required ones exist, and passes them all to
 * the private constructor. Fields marked @Nullable may be absent from the tree and are then stored
 * as null. Fields marked @NonNull must be present, or bind throws before any binding object
 * exists. The toolbar child is exposed as its own nested ToolBarBinding rather than as a raw view.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.tools.PasswordEditText;

public final class BottomSheetListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageButton backBtn;

  @Nullable
  public final ImageButton closeBtn;

  @NonNull
  public final View cwsLoginLayout;

  @NonNull
  public final ImageView defaultImg;

  @Nullable
  public final TextView description;

  @Nullable
  public final TextView errorText;

  @Nullable
  public final EditText groupEditText;

  @NonNull
  public final TextView groupText;

  @Nullable
  public final TextView groupValueTv;

  @Nullable
  public final ImageView icon;

  @Nullable
  public final EditText ipEditText;

  @NonNull
  public final TextView ipText;

  @Nullable
  public final TextView ipValueTv;

  @Nullable
  public final GridView listGrid;

  /**
   * Required and, like cwsLoginLayout, typed only as View.
   */
  @NonNull
  public final View listLayout;

  @Nullable
  public final RecyclerView listRv;

  @Nullable
  public final ImageButton logoutBtn;

  @Nullable
  public final TextView logoutTv;

  @NonNull
  public final RecyclerView pathRv;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final Spinner protocolSpinner;

  @NonNull
  public final TextView protocolText;

  @Nullable
  public final TextView protocolValueTv;

  @Nullable
  public final PasswordEditText pwdEditText;

  @NonNull
  public final TextView pwdText;

  @Nullable
  public final TextView pwdValueTv;

  @NonNull
  public final AppCompatButton signinBtn;

  @Nullable
  public final TextView title;

  /**
   * Nested binding built from the toolbar child when that child exists; a missing toolbar leaves
   * this null rather than failing bind.
   */
  @Nullable
  public final ToolBarBinding toolbar;

  @Nullable
  public final EditText usernameEditText;

  @NonNull
  public final TextView usernameText;

  @Nullable
  public final TextView usernameValueTv;

  /**
   * Private, so instances come only from bind, which has already checked the required views; each
   * argument is stored as given.
   */
  private BottomSheetListBinding(@NonNull ConstraintLayout rootView, @Nullable ImageButton backBtn,
      @Nullable ImageButton closeBtn, @NonNull View cwsLoginLayout, @NonNull ImageView defaultImg,
      @Nullable TextView description, @Nullable TextView errorText, @Nullable EditText groupEditText,
      @NonNull TextView groupText, @Nullable TextView groupValueTv, @Nullable ImageView icon,
      @Nullable EditText ipEditText, @NonNull TextView ipText, @Nullable TextView ipValueTv,
      @Nullable GridView listGrid, @NonNull View listLayout, @Nullable RecyclerView listRv,
      @Nullable ImageButton logoutBtn, @Nullable TextView logoutTv, @NonNull RecyclerView pathRv,
      @NonNull ProgressBar progressBar, @Nullable Spinner protocolSpinner,
      @NonNull TextView protocolText, @Nullable TextView protocolValueTv,
      @Nullable PasswordEditText pwdEditText, @NonNull TextView pwdText,
      @Nullable TextView pwdValueTv, @NonNull AppCompatButton signinBtn, @Nullable TextView title,
      @Nullable ToolBarBinding toolbar, @Nullable EditText usernameEditText,
      @NonNull TextView usernameText, @Nullable TextView usernameValueTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.cwsLoginLayout = cwsLoginLayout;
    this.defaultImg = defaultImg;
    this.description = description;
    this.errorText = errorText;
    this.groupEditText = groupEditText;
    this.groupText = groupText;
    this.groupValueTv = groupValueTv;
    this.icon = icon;
    this.ipEditText = ipEditText;
    this.ipText = ipText;
    this.ipValueTv = ipValueTv;
    this.listGrid = listGrid;
    this.listLayout = listLayout;
    this.listRv = listRv;
    this.logoutBtn = logoutBtn;
    this.logoutTv = logoutTv;
    this.pathRv = pathRv;
    this.progressBar = progressBar;
    this.protocolSpinner = protocolSpinner;
    this.protocolText = protocolText;
    this.protocolValueTv = protocolValueTv;
    this.pwdEditText = pwdEditText;
    this.pwdText = pwdText;
    this.pwdValueTv = pwdValueTv;
    this.signinBtn = signinBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.usernameEditText = usernameEditText;
    this.usernameText = usernameText;
    this.usernameValueTv = usernameValueTv;
  }

  /**
   * Returns the same root object for the life of the binding; this is the view to hand to a dialog
   * or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent type from which to build layout params
   * for the root, and the root is left unattached.
   */
  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attach set to false, then adds the root by hand when
   * attachToParent is true. In that case a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater create root layout params that
    // match the parent's layout type.
    View root = inflater.inflate(R.layout.bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup first writes its resource ID into id, so when a required view comes back null the
   * break leaves id naming that view. Only the first missing required view in this fixed order is
   * reported, and later views are never checked.
   */
  @NonNull
  public static BottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break missingId skips the return and falls through to the error path below,
    // and the return at the block's end is the only normal exit.
    missingId: {
      id = R.id.back_btn;
      // Optional lookups have no null check; a null result flows straight into the constructor.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cws_login_layout;
      View cwsLoginLayout = ViewBindings.findChildViewById(rootView, id);
      // First required check; from here on, any null required view aborts the scan.
      if (cwsLoginLayout == null) {
        break missingId;
      }

      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.group_edit_text;
      EditText groupEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.group_text;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.group_value_tv;
      TextView groupValueTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ip_edit_text;
      EditText ipEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ip_text;
      TextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.ip_value_tv;
      TextView ipValueTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list_grid;
      GridView listGrid = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logout_btn;
      ImageButton logoutBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.path_rv;
      // Required: if this is the first missing required view, id still holds R.id.path_rv, and the
      // message ends with that ID's full resource name.
      RecyclerView pathRv = ViewBindings.findChildViewById(rootView, id);
      if (pathRv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.protocol_spinner;
      Spinner protocolSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.protocol_text;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.protocol_value_tv;
      TextView protocolValueTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pwd_edit_text;
      PasswordEditText pwdEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pwd_text;
      TextView pwdText = ViewBindings.findChildViewById(rootView, id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.pwd_value_tv;
      TextView pwdValueTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.signin_btn;
      AppCompatButton signinBtn = ViewBindings.findChildViewById(rootView, id);
      if (signinBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      // ToolBarBinding.bind is called only on a non-null toolbar view.
      ToolBarBinding toolbarBinding = toolbar == null ? null : ToolBarBinding.bind(toolbar);

      id = R.id.username_edit_text;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.username_value_tv;
      TextView usernameValueTv = ViewBindings.findChildViewById(rootView, id);

      // The root is cast only here, after all lookups succeed, so a missing required view is
      // reported before a wrong root type would be.
      return new BottomSheetListBinding((ConstraintLayout) rootView, backBtn, closeBtn,
          cwsLoginLayout, defaultImg, description, errorText, groupEditText, groupText, groupValueTv,
          icon, ipEditText, ipText, ipValueTv, listGrid, listLayout, listRv, logoutBtn, logoutTv,
          pathRv, progressBar, protocolSpinner, protocolText, protocolValueTv, pwdEditText, pwdText,
          pwdValueTv, signinBtn, title, toolbarBinding, usernameEditText, usernameText,
          usernameValueTv);
    }
    // Resolves the ID left in id to its full resource name in package:type/entry form for the
    // message. This is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
