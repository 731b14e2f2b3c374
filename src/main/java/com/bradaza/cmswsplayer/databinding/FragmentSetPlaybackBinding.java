/*
 * Gives typed access to the views of the fragment_set_playback layout and to the SetPlaybackVM
 * bound to it. The static inflate and bind methods pass the layout ID and a binding component to
 * ViewDataBinding, which produces the concrete subclass. That subclass calls the protected
 * constructor with each view it looked up, and the constructor only stores those views in the
 * public final fields. The view model is kept in mVm: the abstract setVm writes it and getVm reads
 * it. Fields marked Nullable may be missing from some variant of the layout; fields marked NonNull
 * are expected in every variant.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.tools.PasswordEditText;
import com.bradaza.cmswsplayer.viewModel.SetPlaybackVM;

/**
 * Abstract because the layout-specific binding work, including setVm, lives in the concrete
 * subclass that data binding creates. Callers hold a reference of this type and reach views
 * through its fields.
 */
public abstract class FragmentSetPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountStatusText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView accountValueTv;

  /**
   * An AppCompatButton in the phone layout and an ImageButton in the TV layout, so the field has
   * their common type View.
   */
  @NonNull
  public final View backBtn;

  @NonNull
  public final AppCompatButton changeBtn;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final AppCompatButton connectionBtn;

  @NonNull
  public final Spinner contentSpinner;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentValueTv;

  @NonNull
  public final AppCompatButton cwsLitePlayBtn;

  @NonNull
  public final RadioButton cwsLiteRadio;

  @NonNull
  public final TextView cwsLiteTv;

  @NonNull
  public final RadioButton cwsRadio;

  @NonNull
  public final TextView cwsTv;

  @NonNull
  public final LinearLayout displayLayoutCms;

  @NonNull
  public final LinearLayout displayLayoutGocayin;

  @NonNull
  public final LinearLayout displayLayoutGocayinLogin;

  @NonNull
  public final LinearLayout displayLayoutPoster;

  @NonNull
  public final LinearLayout displayLayoutRoom;

  @NonNull
  public final AppCompatButton gocayinPlayBtn;

  @NonNull
  public final TextView gocayinPlaylistDeleteText;

  @NonNull
  public final TextView gocayinPlaylistDivider;

  @NonNull
  public final TextView gocayinPlaylistEditText;

  @NonNull
  public final ImageView gocayinPlaylistImg;

  @NonNull
  public final ImageView gocayinPlaylistPreviewImg;

  @NonNull
  public final Spinner gocayinPlaylistSpinner;

  @NonNull
  public final TextView gocayinPlaylistText;

  @NonNull
  public final TextView gocayinPlaylistValueTv;

  @NonNull
  public final Spinner gocayinPosterSpinner;

  @NonNull
  public final TextView gocayinPosterText;

  @NonNull
  public final TextView gocayinPosterValueTv;

  @NonNull
  public final RadioButton gocayinRadio;

  @NonNull
  public final Spinner gocayinRoomRoomSetSpinner;

  @NonNull
  public final TextView gocayinRoomRoomSetText;

  @NonNull
  public final TextView gocayinRoomRoomSetTv;

  @NonNull
  public final TextView gocayinRoomRoomSetValueTv;

  @NonNull
  public final Spinner gocayinRoomSetSpinner;

  @NonNull
  public final TextView gocayinRoomSetText;

  @NonNull
  public final TextView gocayinRoomSetValueTv;

  @NonNull
  public final Spinner gocayinRoomSpinner;

  @NonNull
  public final TextView gocayinRoomText;

  @NonNull
  public final TextView gocayinRoomTv;

  @NonNull
  public final TextView gocayinRoomValueTv;

  @NonNull
  public final ImageView gocayinSlideshowImg;

  @NonNull
  public final ImageView gocayinSlideshowPreviewImg;

  @NonNull
  public final Spinner gocayinSlideshowSpinner;

  @NonNull
  public final TextView gocayinSlideshowText;

  @NonNull
  public final TextView gocayinSlideshowValueTv;

  @NonNull
  public final TextView gocayinTv;

  @NonNull
  public final Spinner groupSpinner;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView groupValueTv;

  @NonNull
  public final EditText hostnameEditText;

  @NonNull
  public final TextView hostnameText;

  @NonNull
  public final TextView hostnameValueTv;

  @NonNull
  public final EditText ipEditText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView ipValueTv;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final AppCompatButton loginLogoutBtn;

  @NonNull
  public final AppCompatButton logoutBtn;

  @NonNull
  public final RadioButton meetingRadio;

  /**
   * Nullable, unlike the fields around it: some variant of the layout has no view with this ID, so
   * the field is null there and must be checked before use.
   */
  @Nullable
  public final TextView meetingRoomValueTv;

  @NonNull
  public final TextView meetingTv;

  @NonNull
  public final AppCompatButton meetingpostPlayBtn;

  @NonNull
  public final RadioGroup modelRadioGroup;

  @NonNull
  public final Spinner modelSpinner;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView modelTitleTv;

  /**
   * Also Nullable, so setting a listener on it without a null check throws NullPointerException in
   * any variant that lacks this button.
   */
  @Nullable
  public final AppCompatButton nextBtn;

  @NonNull
  public final AppCompatButton playBtn;

  @NonNull
  public final RadioButton posterRadio;

  @NonNull
  public final Spinner posterSpinner;

  @NonNull
  public final TextView posterText;

  @NonNull
  public final TextView posterTv;

  @NonNull
  public final TextView posterValueTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner protocolSpinner;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolValueTv;

  /**
   * Typed as the app's own PasswordEditText from the tools package, not a framework widget, so its
   * extra methods can be called without a cast.
   */
  @NonNull
  public final PasswordEditText pwdEditText;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final TextView pwdValueTv;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final Spinner roomRoomSetSpinner;

  @NonNull
  public final TextView roomRoomSetText;

  @NonNull
  public final TextView roomRoomSetTv;

  @NonNull
  public final TextView roomRoomSetValueTv;

  @NonNull
  public final Spinner roomSetSpinner;

  @NonNull
  public final TextView roomSetTv;

  @NonNull
  public final TextView roomSetValueTv;

  @NonNull
  public final Spinner roomSpinner;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final TextView roomValueTv;

  /**
   * Nullable like nextBtn and testBtn, so all three need a null check before any use.
   */
  @Nullable
  public final AppCompatButton saveBtn;

  @NonNull
  public final TextView selectModelTv;

  @NonNull
  public final TextView selectValueTv;

  @Nullable
  public final AppCompatButton testBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText urlEditText;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final TextView urlValueTv;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView usernameValueTv;

  /**
   * The Bindable annotation makes data binding generate an entry for the vm property, which the
   * concrete class can use to signal that the model changed. The field starts as null.
   */
  @Bindable
  protected SetPlaybackVM mVm;

  /**
   * Called only by the concrete subclass, which passes the views in exactly this parameter order.
   * Many parameters share a type, so swapping two of the same type would still compile but would
   * bind the wrong views.
   */
  protected FragmentSetPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountStatusText, TextView accountText, TextView accountValueTv,
      View backBtn, AppCompatButton changeBtn, AppCompatButton confirmBtn,
      AppCompatButton connectionBtn, Spinner contentSpinner, TextView contentText,
      TextView contentValueTv, AppCompatButton cwsLitePlayBtn, RadioButton cwsLiteRadio,
      TextView cwsLiteTv, RadioButton cwsRadio, TextView cwsTv, LinearLayout displayLayoutCms,
      LinearLayout displayLayoutGocayin, LinearLayout displayLayoutGocayinLogin,
      LinearLayout displayLayoutPoster, LinearLayout displayLayoutRoom,
      AppCompatButton gocayinPlayBtn, TextView gocayinPlaylistDeleteText,
      TextView gocayinPlaylistDivider, TextView gocayinPlaylistEditText, ImageView gocayinPlaylistImg,
      ImageView gocayinPlaylistPreviewImg, Spinner gocayinPlaylistSpinner,
      TextView gocayinPlaylistText, TextView gocayinPlaylistValueTv, Spinner gocayinPosterSpinner,
      TextView gocayinPosterText, TextView gocayinPosterValueTv, RadioButton gocayinRadio,
      Spinner gocayinRoomRoomSetSpinner, TextView gocayinRoomRoomSetText,
      TextView gocayinRoomRoomSetTv, TextView gocayinRoomRoomSetValueTv,
      Spinner gocayinRoomSetSpinner, TextView gocayinRoomSetText, TextView gocayinRoomSetValueTv,
      Spinner gocayinRoomSpinner, TextView gocayinRoomText, TextView gocayinRoomTv,
      TextView gocayinRoomValueTv, ImageView gocayinSlideshowImg, ImageView gocayinSlideshowPreviewImg,
      Spinner gocayinSlideshowSpinner, TextView gocayinSlideshowText,
      TextView gocayinSlideshowValueTv, TextView gocayinTv, Spinner groupSpinner, TextView groupText,
      TextView groupValueTv, EditText hostnameEditText, TextView hostnameText,
      TextView hostnameValueTv, EditText ipEditText, TextView ipText, TextView ipValueTv, View line1,
      View line2, AppCompatButton loginBtn, AppCompatButton loginLogoutBtn, AppCompatButton logoutBtn,
      RadioButton meetingRadio, TextView meetingRoomValueTv, TextView meetingTv,
      AppCompatButton meetingpostPlayBtn, RadioGroup modelRadioGroup, Spinner modelSpinner,
      TextView modelText, TextView modelTitleTv, AppCompatButton nextBtn, AppCompatButton playBtn, RadioButton posterRadio, Spinner posterSpinner, TextView posterText,
      TextView posterTv, TextView posterValueTv, ProgressBar progressBar, Spinner protocolSpinner,
      TextView protocolText, TextView protocolValueTv, PasswordEditText pwdEditText, TextView pwdText,
      TextView pwdValueTv, ConstraintLayout rightLayout, Spinner roomRoomSetSpinner,
      TextView roomRoomSetText, TextView roomRoomSetTv, TextView roomRoomSetValueTv,
      Spinner roomSetSpinner, TextView roomSetTv, TextView roomSetValueTv, Spinner roomSpinner,
      TextView roomTv, TextView roomValueTv, AppCompatButton saveBtn, TextView selectModelTv,
      TextView selectValueTv, AppCompatButton testBtn, TextView text, TextView title, EditText urlEditText, TextView urlText, TextView urlValueTv,
      EditText usernameEditText, TextView usernameText, TextView usernameValueTv) {
    // ViewDataBinding must receive the component, the root and the local field count before any
    // field is set. The count sets how many observable objects the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountStatusText = accountStatusText;
    this.accountText = accountText;
    this.accountValueTv = accountValueTv;
    this.backBtn = backBtn;
    this.changeBtn = changeBtn;
    this.confirmBtn = confirmBtn;
    this.connectionBtn = connectionBtn;
    this.contentSpinner = contentSpinner;
    this.contentText = contentText;
    this.contentValueTv = contentValueTv;
    this.cwsLitePlayBtn = cwsLitePlayBtn;
    this.cwsLiteRadio = cwsLiteRadio;
    this.cwsLiteTv = cwsLiteTv;
    this.cwsRadio = cwsRadio;
    this.cwsTv = cwsTv;
    this.displayLayoutCms = displayLayoutCms;
    this.displayLayoutGocayin = displayLayoutGocayin;
    this.displayLayoutGocayinLogin = displayLayoutGocayinLogin;
    this.displayLayoutPoster = displayLayoutPoster;
    this.displayLayoutRoom = displayLayoutRoom;
    this.gocayinPlayBtn = gocayinPlayBtn;
    this.gocayinPlaylistDeleteText = gocayinPlaylistDeleteText;
    this.gocayinPlaylistDivider = gocayinPlaylistDivider;
    this.gocayinPlaylistEditText = gocayinPlaylistEditText;
    this.gocayinPlaylistImg = gocayinPlaylistImg;
    this.gocayinPlaylistPreviewImg = gocayinPlaylistPreviewImg;
    this.gocayinPlaylistSpinner = gocayinPlaylistSpinner;
    this.gocayinPlaylistText = gocayinPlaylistText;
    this.gocayinPlaylistValueTv = gocayinPlaylistValueTv;
    this.gocayinPosterSpinner = gocayinPosterSpinner;
    this.gocayinPosterText = gocayinPosterText;
    this.gocayinPosterValueTv = gocayinPosterValueTv;
    this.gocayinRadio = gocayinRadio;
    this.gocayinRoomRoomSetSpinner = gocayinRoomRoomSetSpinner;
    this.gocayinRoomRoomSetText = gocayinRoomRoomSetText;
    this.gocayinRoomRoomSetTv = gocayinRoomRoomSetTv;
    this.gocayinRoomRoomSetValueTv = gocayinRoomRoomSetValueTv;
    this.gocayinRoomSetSpinner = gocayinRoomSetSpinner;
    this.gocayinRoomSetText = gocayinRoomSetText;
    this.gocayinRoomSetValueTv = gocayinRoomSetValueTv;
    this.gocayinRoomSpinner = gocayinRoomSpinner;
    this.gocayinRoomText = gocayinRoomText;
    this.gocayinRoomTv = gocayinRoomTv;
    this.gocayinRoomValueTv = gocayinRoomValueTv;
    this.gocayinSlideshowImg = gocayinSlideshowImg;
    this.gocayinSlideshowPreviewImg = gocayinSlideshowPreviewImg;
    this.gocayinSlideshowSpinner = gocayinSlideshowSpinner;
    this.gocayinSlideshowText = gocayinSlideshowText;
    this.gocayinSlideshowValueTv = gocayinSlideshowValueTv;
    this.gocayinTv = gocayinTv;
    this.groupSpinner = groupSpinner;
    this.groupText = groupText;
    this.groupValueTv = groupValueTv;
    this.hostnameEditText = hostnameEditText;
    this.hostnameText = hostnameText;
    this.hostnameValueTv = hostnameValueTv;
    this.ipEditText = ipEditText;
    this.ipText = ipText;
    this.ipValueTv = ipValueTv;
    this.line1 = line1;
    this.line2 = line2;
    this.loginBtn = loginBtn;
    this.loginLogoutBtn = loginLogoutBtn;
    this.logoutBtn = logoutBtn;
    this.meetingRadio = meetingRadio;
    this.meetingRoomValueTv = meetingRoomValueTv;
    this.meetingTv = meetingTv;
    this.meetingpostPlayBtn = meetingpostPlayBtn;
    this.modelRadioGroup = modelRadioGroup;
    this.modelSpinner = modelSpinner;
    this.modelText = modelText;
    this.modelTitleTv = modelTitleTv;
    this.nextBtn = nextBtn;
    this.playBtn = playBtn;
    this.posterRadio = posterRadio;
    this.posterSpinner = posterSpinner;
    this.posterText = posterText;
    this.posterTv = posterTv;
    this.posterValueTv = posterValueTv;
    this.progressBar = progressBar;
    this.protocolSpinner = protocolSpinner;
    this.protocolText = protocolText;
    this.protocolValueTv = protocolValueTv;
    this.pwdEditText = pwdEditText;
    this.pwdText = pwdText;
    this.pwdValueTv = pwdValueTv;
    this.rightLayout = rightLayout;
    this.roomRoomSetSpinner = roomRoomSetSpinner;
    this.roomRoomSetText = roomRoomSetText;
    this.roomRoomSetTv = roomRoomSetTv;
    this.roomRoomSetValueTv = roomRoomSetValueTv;
    this.roomSetSpinner = roomSetSpinner;
    this.roomSetTv = roomSetTv;
    this.roomSetValueTv = roomSetValueTv;
    this.roomSpinner = roomSpinner;
    this.roomTv = roomTv;
    this.roomValueTv = roomValueTv;
    this.saveBtn = saveBtn;
    this.selectModelTv = selectModelTv;
    this.selectValueTv = selectValueTv;
    this.testBtn = testBtn;
    this.text = text;
    this.title = title;
    this.urlEditText = urlEditText;
    this.urlText = urlText;
    this.urlValueTv = urlValueTv;
    this.usernameEditText = usernameEditText;
    this.usernameText = usernameText;
    this.usernameValueTv = usernameValueTv;
  }

  /**
   * Implemented by the concrete subclass. Passing null is allowed. getVm reads mVm, so it returns
   * a new model only after the implementation has stored that model there.
   */
  public abstract void setVm(@Nullable SetPlaybackVM vm);

  @Nullable
  public SetPlaybackVM getVm() {
    // Returns null until a view model has been stored in mVm.
    return mVm;
  }

  @NonNull
  public static FragmentSetPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate. DataBindingUtil.getDefaultComponent
    // returns the component registered for the whole app, or null if none was registered, and the
    // call then goes down the deprecated four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_set_playback, attaches it to root only when
    // attachToRoot is true, and returns the binding for the new views. With a null root, the
    // layout's root parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentSetPlaybackBinding>inflateInternal(inflater, R.layout.fragment_set_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root of the returned binding is detached, so the caller has to
    // add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal. This matches
    // LayoutInflater's rules for producing a detached view.
    return ViewDataBinding.<FragmentSetPlaybackBinding>inflateInternal(inflater, R.layout.fragment_set_playback, null, false, component);
  }

  public static FragmentSetPlaybackBinding bind(@NonNull View view) {
    // Binds views that were already inflated from fragment_set_playback, such as a fragment's
    // existing root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding resolves the binding for R.layout.fragment_set_playback
    // but returns the base type, hence the cast.
    return (FragmentSetPlaybackBinding)bind(component, view, R.layout.fragment_set_playback);
  }
}
