/*
 * Holds direct references to every view of the activity_sync_preload layout and ties that layout
 * to a SyncPreloadVM view model. A binding object is made in one of two ways: the inflate
 * overloads build the view tree from the layout resource, and the bind overloads attach to a tree
 * that already exists. All of them pass the layout id to ViewDataBinding, which creates the
 * concrete subclass and fills the fields through the constructor. After that, callers hand in the
 * view model with setVm and read it back with getVm.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.SyncPreloadVM;

/**
 * Abstract because setVm has no body here, so a concrete subclass must store the view model and
 * decide how the layout reacts to it. Every view field is final and non-null, so one binding
 * instance stays tied to one view tree for its whole life.
 */
public abstract class ActivitySyncPreloadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton applyBtn;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView checkFreqText;

  @NonNull
  public final ConstraintLayout contentConfigLayout;

  @NonNull
  public final TextView contentConfigText;

  @NonNull
  public final TextView contentConfigTitleTv;

  @NonNull
  public final View dotLine1;

  @NonNull
  public final ConstraintLayout everyStartTimeLayout;

  @NonNull
  public final TextView everyStartTimeText;

  @NonNull
  public final TextView everyStartTimeValueText;

  @NonNull
  public final TextView everyText;

  @NonNull
  public final EditText everyTimeEditText;

  @NonNull
  public final ConstraintLayout everyTimeLayout;

  @NonNull
  public final TextView everyTimeLimitText;

  @NonNull
  public final Spinner everyTimeSpinner;

  @NonNull
  public final TextView gbText;

  @NonNull
  public final TextView lastCheckTimeText;

  @NonNull
  public final TextView lastCheckTitleText;

  @NonNull
  public final TextView lastSyncTimeText;

  @NonNull
  public final TextView lastSyncTimeValueText;

  @NonNull
  public final TextView lastSyncTimeValueTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout maxCapacityLimitLayout;

  @NonNull
  public final Switch maxCapacityLimitSwitch;

  @NonNull
  public final TextView maxCapacityLimitText;

  @NonNull
  public final TextView maxCapacityLimitValueTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton removeAllBtn;

  @NonNull
  public final TextView removeAllText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final View solidLine1;

  @NonNull
  public final View solidLine4;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView startTimeValueText;

  @NonNull
  public final Switch syncPreloadSwitch;

  @NonNull
  public final TextView syncProgressText;

  @NonNull
  public final TextView syncProgressValueText;

  @NonNull
  public final TextView syncProgressValueTv;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeValueTv;

  @NonNull
  public final TextView title;

  /**
   * Unlike the other fields, this one is a nested binding for an included toolbar layout, not a
   * View, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView updateCheckValueTv;

  @NonNull
  public final ConstraintLayout updateFreqLayout;

  @NonNull
  public final EditText usageLimitEditText;

  @NonNull
  public final TextView usageLimitText;

  /**
   * Holds the view model the layout reads from. Only the subclass's setVm writes it, and getVm
   * returns it as is, so it stays null until setVm runs.
   */
  @Bindable
  protected SyncPreloadVM mVm;

  /**
   * Takes one argument per view, in the same alphabetical order as the fields. A caller that
   * builds this object must keep that order, because views of the same type, such as the many
   * TextViews, can be swapped without any compile error.
   */
  protected ActivitySyncPreloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton applyBtn, ImageButton backBtn, LinearLayout btnLayout, TextView checkFreqText,
      ConstraintLayout contentConfigLayout, TextView contentConfigText, TextView contentConfigTitleTv,
      View dotLine1, ConstraintLayout everyStartTimeLayout, TextView everyStartTimeText,
      TextView everyStartTimeValueText, TextView everyText, EditText everyTimeEditText,
      ConstraintLayout everyTimeLayout, TextView everyTimeLimitText, Spinner everyTimeSpinner,
      TextView gbText, TextView lastCheckTimeText, TextView lastCheckTitleText,
      TextView lastSyncTimeText, TextView lastSyncTimeValueText, TextView lastSyncTimeValueTv,
      View line1, View line2, View line3, ConstraintLayout maxCapacityLimitLayout,
      Switch maxCapacityLimitSwitch, TextView maxCapacityLimitText, TextView maxCapacityLimitValueTv,
      ProgressBar progressBar, AppCompatButton removeAllBtn, TextView removeAllText,
      AppCompatSeekBar seekBar, View solidLine1, View solidLine4, TextView startTimeText,
      TextView startTimeValueText, Switch syncPreloadSwitch, TextView syncProgressText,
      TextView syncProgressValueText, TextView syncProgressValueTv, TextView timeText,
      TextView timeValueTv, TextView title, ToolBarBinding toolbar, TextView updateCheckValueTv,
      ConstraintLayout updateFreqLayout, EditText usageLimitEditText, TextView usageLimitText) {
    // The binding component, root view and local field count go to ViewDataBinding before any
    // field is set, since Java requires the superclass constructor to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBtn = applyBtn;
    this.backBtn = backBtn;
    this.btnLayout = btnLayout;
    this.checkFreqText = checkFreqText;
    this.contentConfigLayout = contentConfigLayout;
    this.contentConfigText = contentConfigText;
    this.contentConfigTitleTv = contentConfigTitleTv;
    this.dotLine1 = dotLine1;
    this.everyStartTimeLayout = everyStartTimeLayout;
    this.everyStartTimeText = everyStartTimeText;
    this.everyStartTimeValueText = everyStartTimeValueText;
    this.everyText = everyText;
    this.everyTimeEditText = everyTimeEditText;
    this.everyTimeLayout = everyTimeLayout;
    this.everyTimeLimitText = everyTimeLimitText;
    this.everyTimeSpinner = everyTimeSpinner;
    this.gbText = gbText;
    this.lastCheckTimeText = lastCheckTimeText;
    this.lastCheckTitleText = lastCheckTitleText;
    this.lastSyncTimeText = lastSyncTimeText;
    this.lastSyncTimeValueText = lastSyncTimeValueText;
    this.lastSyncTimeValueTv = lastSyncTimeValueTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.maxCapacityLimitLayout = maxCapacityLimitLayout;
    this.maxCapacityLimitSwitch = maxCapacityLimitSwitch;
    this.maxCapacityLimitText = maxCapacityLimitText;
    this.maxCapacityLimitValueTv = maxCapacityLimitValueTv;
    this.progressBar = progressBar;
    this.removeAllBtn = removeAllBtn;
    this.removeAllText = removeAllText;
    this.seekBar = seekBar;
    this.solidLine1 = solidLine1;
    this.solidLine4 = solidLine4;
    this.startTimeText = startTimeText;
    this.startTimeValueText = startTimeValueText;
    this.syncPreloadSwitch = syncPreloadSwitch;
    this.syncProgressText = syncProgressText;
    this.syncProgressValueText = syncProgressValueText;
    this.syncProgressValueTv = syncProgressValueTv;
    this.timeText = timeText;
    this.timeValueTv = timeValueTv;
    this.title = title;
    this.toolbar = toolbar;
    this.updateCheckValueTv = updateCheckValueTv;
    this.updateFreqLayout = updateFreqLayout;
    this.usageLimitEditText = usageLimitEditText;
    this.usageLimitText = usageLimitText;
  }

  /**
   * Nullable, so passing null clears the view model, and the subclass decides what the layout
   * shows then.
   */
  public abstract void setVm(@Nullable SyncPreloadVM vm);

  @Nullable
  public SyncPreloadVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySyncPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component and delegates to the four-argument
    // overload, so both share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySyncPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity_sync_preload layout. The root and attachToRoot arguments work as they
    // do in LayoutInflater: root supplies layout parameters, and when attachToRoot is true the new
    // tree is also added under root. The explicit type argument fixes the return type, so no cast
    // is needed.
    return ViewDataBinding.<ActivitySyncPreloadBinding>inflateInternal(inflater, R.layout.activity_sync_preload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySyncPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent view. It routes through the deprecated two-argument overload with
    // the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySyncPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the tree is built without parent layout
    // parameters and is not attached anywhere. The caller must add binding.getRoot() to a window
    // or parent, for example through setContentView.
    return ViewDataBinding.<ActivitySyncPreloadBinding>inflateInternal(inflater, R.layout.activity_sync_preload, null, false, component);
  }

  @NonNull
  public static ActivitySyncPreloadBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from this layout. It delegates with the default
    // binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySyncPreloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static ViewDataBinding.bind helper with this layout's id and casts the result to
    // this type. The cast depends on that helper returning a binding made for
    // activity_sync_preload.
    return (ActivitySyncPreloadBinding)bind(component, view, R.layout.activity_sync_preload);
  }
}
