/*
 * Declares the data-binding holder for the fragment_set_advance layout: public view references,
 * from alert and storage widgets to switches, spinners and the file grid and list, plus a
 * SetAdvanceVM property. The constructor takes every view already found and passes the root and a
 * local field count on to ViewDataBinding. Static inflate and bind overloads either inflate the
 * layout or wrap an existing view, and all of them end in ViewDataBinding's inflateInternal or
 * bind with the layout id. The non-deprecated overloads fill in DataBindingUtil's default
 * component. The view model reaches the binding only through the abstract setVm, and getVm reads
 * back mVm.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.SwapHorizontalGridView;
import com.bradaza.cmswsplayer.SwapRecyclerView;
import com.bradaza.cmswsplayer.tools.FileStorageProgressBar;
import com.bradaza.cmswsplayer.viewModel.SetAdvanceVM;

/**
 * Abstract because setVm has no body here, while the static inflate and bind methods still hand
 * back instances typed as this class.
 */
public abstract class FragmentSetAdvanceBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so each keeps pointing to the same
   * view for the life of the binding.
   */
  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final TextView alertTxt;

  @NonNull
  public final Switch autoLaunchSwitch;

  @NonNull
  public final TextView autoLaunchText;

  @NonNull
  public final TextView autoLaunchValueTv;

  @NonNull
  public final Spinner browserSpinner;

  @NonNull
  public final TextView browserText;

  @NonNull
  public final TextView browserValueTv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final Switch defaultContentSwitch;

  @NonNull
  public final ConstraintLayout defaultLayout;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final Spinner displaySpinner;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView displayValueTv;

  @NonNull
  public final SwapHorizontalGridView fileGv;

  @NonNull
  public final TextView fileNumberTv;

  @NonNull
  public final SwapRecyclerView fileRv;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final View image2;

  @NonNull
  public final View image3;

  @NonNull
  public final View image4;

  @NonNull
  public final View image5;

  @NonNull
  public final TextView maxCapacityTv;

  @NonNull
  public final TextView mediaFileTv;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView preloadFileTv;

  @NonNull
  public final TextView preloadFilesTv;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView resetPinTv;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final FileStorageProgressBar storagePgb;

  @NonNull
  public final TextView storageSizeTxt;

  @NonNull
  public final TextView storageTxt;

  @NonNull
  public final ImageButton syncPreloadImg;

  @NonNull
  public final TextView syncPreloadModeText;

  @NonNull
  public final TextView syncPreloadModeValueTv;

  @NonNull
  public final TextView syncPreloadStatusTv;

  @NonNull
  public final TextView syncPreloadTv;

  @NonNull
  public final TextView systemTv;

  @NonNull
  public final TextView termsOfServiceTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline usageLimitLine;

  @Bindable
  protected SetAdvanceVM mVm;

  /**
   * Arguments follow the field order, and _bindingComponent, _root and _localFieldCount are passed
   * unchanged to ViewDataBinding before any field is assigned.
   */
  protected FragmentSetAdvanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertImg, TextView alertTxt, Switch autoLaunchSwitch, TextView autoLaunchText,
      TextView autoLaunchValueTv, Spinner browserSpinner, TextView browserText,
      TextView browserValueTv, TextView clearTv, Switch defaultContentSwitch,
      ConstraintLayout defaultLayout, TextView defaultText, ImageButton deleteBtn,
      TextView deleteTv, Spinner displaySpinner, TextView displayText, TextView displayValueTv,
      SwapHorizontalGridView fileGv, TextView fileNumberTv, SwapRecyclerView fileRv,
      ImageView image1, View image2, View image3, View image4, View image5, TextView maxCapacityTv,
      TextView mediaFileTv, ImageButton moreBtn, View overlay, TextView preloadFileTv,
      TextView preloadFilesTv, TextView privacyPolicyTv, TextView resetPinTv,
      ConstraintLayout storageLayout, FileStorageProgressBar storagePgb, TextView storageSizeTxt,
      TextView storageTxt, ImageButton syncPreloadImg, TextView syncPreloadModeText,
      TextView syncPreloadModeValueTv, TextView syncPreloadStatusTv, TextView syncPreloadTv,
      TextView systemTv, TextView termsOfServiceTv, TextView title, Guideline usageLimitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertImg = alertImg;
    this.alertTxt = alertTxt;
    this.autoLaunchSwitch = autoLaunchSwitch;
    this.autoLaunchText = autoLaunchText;
    this.autoLaunchValueTv = autoLaunchValueTv;
    this.browserSpinner = browserSpinner;
    this.browserText = browserText;
    this.browserValueTv = browserValueTv;
    this.clearTv = clearTv;
    this.defaultContentSwitch = defaultContentSwitch;
    this.defaultLayout = defaultLayout;
    this.defaultText = defaultText;
    this.deleteBtn = deleteBtn;
    this.deleteTv = deleteTv;
    this.displaySpinner = displaySpinner;
    this.displayText = displayText;
    this.displayValueTv = displayValueTv;
    this.fileGv = fileGv;
    this.fileNumberTv = fileNumberTv;
    this.fileRv = fileRv;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.maxCapacityTv = maxCapacityTv;
    this.mediaFileTv = mediaFileTv;
    this.moreBtn = moreBtn;
    this.overlay = overlay;
    this.preloadFileTv = preloadFileTv;
    this.preloadFilesTv = preloadFilesTv;
    this.privacyPolicyTv = privacyPolicyTv;
    this.resetPinTv = resetPinTv;
    this.storageLayout = storageLayout;
    this.storagePgb = storagePgb;
    this.storageSizeTxt = storageSizeTxt;
    this.storageTxt = storageTxt;
    this.syncPreloadImg = syncPreloadImg;
    this.syncPreloadModeText = syncPreloadModeText;
    this.syncPreloadModeValueTv = syncPreloadModeValueTv;
    this.syncPreloadStatusTv = syncPreloadStatusTv;
    this.syncPreloadTv = syncPreloadTv;
    this.systemTv = systemTv;
    this.termsOfServiceTv = termsOfServiceTv;
    this.title = title;
    this.usageLimitLine = usageLimitLine;
  }

  /**
   * Abstract here, so the subclass that binds this layout decides how the given model, which may
   * be null, is stored and applied.
   */
  public abstract void setVm(@Nullable SetAdvanceVM vm);

  @Nullable
  public SetAdvanceVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSetAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever default component has been set app-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_set_advance into root, attaching it when attachToRoot is
    // true, and returns the binding that data binding creates for that layout.
    return ViewDataBinding.<FragmentSetAdvanceBinding>inflateInternal(inflater, R.layout.fragment_set_advance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<FragmentSetAdvanceBinding>inflateInternal(inflater, R.layout.fragment_set_advance, null, false, component);
  }

  @NonNull
  public static FragmentSetAdvanceBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_set_advance, using the app-wide default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetAdvanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind creates the binding for this layout id. The result is cast because
    // that call returns the general ViewDataBinding type.
    return (FragmentSetAdvanceBinding)bind(component, view, R.layout.fragment_set_advance);
  }
}
