/*
 * Declares typed references to the views of the activity_file_storage layout, together with a
 * bindable FileStorageVM. Static factories either inflate that layout or bind a view that is
 * already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with the layout
 * id, and the data binding runtime returns the concrete subclass, which fills these fields through
 * the protected constructor. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one. setVm is left abstract so the subclass can
 * mark its bindings dirty and schedule a rebind when the model changes.
 */
package com.bradaza.cmswsplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaza.cmswsplayer.ExpandableGridView;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.FileStorageVM;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityFileStorageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageButton confirmBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultTv;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ExpandableGridView downloadFailedGrid;

  @NonNull
  public final TextView downloadFailedTv;

  @NonNull
  public final RecyclerView downloadListRv;

  @NonNull
  public final ExpandableGridView downloadedGrid;

  @NonNull
  public final TextView downloadedTv;

  @NonNull
  public final ExpandableGridView downloadingGrid;

  @NonNull
  public final TextView downloadingTv;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageButton fileManagerBtn;

  @NonNull
  public final TextView managerTv;

  /**
   * Holds the binding of an included layout rather than a plain view, and the subclass registers
   * it as a contained binding of this one.
   */
  @NonNull
  public final MultipleSelectToolbarBinding multipleSelectToolbar;

  @NonNull
  public final ConstraintLayout selectBar;

  @NonNull
  public final ConstraintLayout selectToolbar;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView storageTv;

  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Backing field for the layout's vm variable. getVm reads it, and the subclass's setVm writes it
   * before flagging a rebind.
   */
  @Bindable
  protected FileStorageVM mVm;

  /**
   * _localFieldCount is the number of observable slots, such as LiveData objects or contained
   * bindings, for which the subclass registers listeners. The remaining arguments are assigned to
   * the view fields in parameter order.
   */
  protected ActivityFileStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addBtn, ImageButton cancelBtn, ImageButton closeBtn, ImageButton confirmBtn,
      TextView countTv, ImageView defaultImg, TextView defaultTv, ImageButton deleteBtn,
      ExpandableGridView downloadFailedGrid, TextView downloadFailedTv, RecyclerView downloadListRv,
      ExpandableGridView downloadedGrid, TextView downloadedTv, ExpandableGridView downloadingGrid,
      TextView downloadingTv, FloatingActionButton fab, ImageButton fileManagerBtn,
      TextView managerTv, MultipleSelectToolbarBinding multipleSelectToolbar,
      ConstraintLayout selectBar, ConstraintLayout selectToolbar, TextView selectTv,
      TextView storageTv, ToolBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.countTv = countTv;
    this.defaultImg = defaultImg;
    this.defaultTv = defaultTv;
    this.deleteBtn = deleteBtn;
    this.downloadFailedGrid = downloadFailedGrid;
    this.downloadFailedTv = downloadFailedTv;
    this.downloadListRv = downloadListRv;
    this.downloadedGrid = downloadedGrid;
    this.downloadedTv = downloadedTv;
    this.downloadingGrid = downloadingGrid;
    this.downloadingTv = downloadingTv;
    this.fab = fab;
    this.fileManagerBtn = fileManagerBtn;
    this.managerTv = managerTv;
    this.multipleSelectToolbar = multipleSelectToolbar;
    this.selectBar = selectBar;
    this.selectToolbar = selectToolbar;
    this.selectTv = selectTv;
    this.storageTv = storageTv;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind, so views change on the
   * next executeBindings pass and not inside this call.
   */
  public abstract void setVm(@Nullable FileStorageVM vm);

  @Nullable
  public FileStorageVM getVm() {
    return mVm;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when it is true, the inflated view is added to
   * root. In either case root supplies the layout params.
   */
  @NonNull
  public static ActivityFileStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileStorageBinding>inflateInternal(inflater, R.layout.activity_file_storage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and receives no parent layout params.
   */
  @NonNull
  public static ActivityFileStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileStorageBinding>inflateInternal(inflater, R.layout.activity_file_storage, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_file_storage instead of inflating a new one, using
   * the default component.
   */
  public static ActivityFileStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileStorageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFileStorageBinding)bind(component, view, R.layout.activity_file_storage);
  }
}
