/*
 * Binds the landscape TV layout of a playlist-content form to a PlaylistContentVM and writes four
 * text values and their colors into TextViews. A call to setVm, or a change in any LiveData the
 * view model exposes, sets a bit in mDirtyFlags and schedules a rebind. executeBindings later
 * takes a copy of those bits, clears them and refreshes only the views whose bits are set. Each
 * observed LiveData has a fixed slot number that ties together updateLiveDataRegistration,
 * onFieldChange and one dirty bit, so slot n maps to bit 1<<n. Bits 0x100 (new view model) and
 * 0x200 (full invalidation) are in every view group's mask, so either one refreshes all views.
 */
package com.bradaza.cmswsplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaza.cmswsplayer.BR;
import com.bradaza.cmswsplayer.R;
import com.bradaza.cmswsplayer.viewModel.PlaylistContentVM;

public class ActivityPlaylistContentBindingLandTelevisionImpl extends ActivityPlaylistContentBinding {

	/**
	 * No included layouts, so mapBindings receives null here.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to positions 5 to 14 of the bindings array; these views have ids but no
	 * expressions, while the root and positions 1 to 4 are the views this binding writes to.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.content_layout, 5);
		sViewsWithIds.put(R.id.title_tv, 6);
		sViewsWithIds.put(R.id.content_source_text, 7);
		sViewsWithIds.put(R.id.line, 8);
		sViewsWithIds.put(R.id.select_type_text, 9);
		sViewsWithIds.put(R.id.select_content_text, 10);
		sViewsWithIds.put(R.id.duration_text, 11);
		sViewsWithIds.put(R.id.save_btn, 12);
		sViewsWithIds.put(R.id.remove_btn, 13);
		sViewsWithIds.put(R.id.progress_bar, 14);
	}

	/**
	 * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x200.
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout mboundView0;

	public ActivityPlaylistContentBindingLandTelevisionImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		// Collects the 15 views of this layout into an array indexed by the positions above, then
		// hands it to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private ActivityPlaylistContentBindingLandTelevisionImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
		// 8 is the count of observable fields, matching slots 0 to 7 in onFieldChange; the null
		// arguments are views the parent binding declares that this layout does not have, so those
		// fields stay null here.
		super(bindingComponent, root, 8, (ConstraintLayout) bindings[5], null, null,
				(TextView) bindings[7], null, (TextView) bindings[1], null,
				(TextView) bindings[11], (TextView) bindings[4], null, null, null,
				(View) bindings[8], null, null,
				null, (ProgressBar) bindings[14], (AppCompatButton) bindings[13], (AppCompatButton) bindings[12],
				null, null, (TextView) bindings[10], null,
				(TextView) bindings[3], null, (TextView) bindings[9], null,
				(TextView) bindings[2], null, null, (TextView) bindings[6], null
		);
		// Clears the tags that mapBindings used to locate the bound views.
		this.contentSourceValueTv.setTag(null);
		this.durationValueTv.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.selectContentValueTv.setTag(null);
		this.selectTypeValueTv.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		this.setRootTag(root);
		// Schedules the first pass so every bound view is filled once before any change arrives.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs: 0x200 is in every view group's mask in executeBindings, so
			// this one bit refreshes all views and re-registers all observers.
			mDirtyFlags = 0x200L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, including one from a field change that has not yet
			// been executed.
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		// Only variable id 2 (vm) is known; any other id returns false to report that nothing was
		// set.
		if(2 == variableId) {
			setVm((PlaylistContentVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setVm(@Nullable final PlaylistContentVM Vm) {
		// After the field is written, bit 0x100 marks every view group, so each LiveData is read
		// again from the new view model.
		this.mVm = Vm;
		synchronized(this) {
			mDirtyFlags |= 0x100L;
		}
		// Notifies observers of this binding's own vm property (id 2) before the rebind is
		// scheduled.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
		// each case must keep its slot number; slot 5 is the toolbar, which executeBindings does
		// not register.
		switch (localFieldId) {
			case 0 :
				return onChangeVmContentSource((LiveData<Integer>) object, fieldId);
			case 1 :
				return onChangeVmIsContentSet((MutableLiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeVmFormattedDuration((LiveData<String>) object, fieldId);
			case 3 :
				return onChangeVmSelectTypeStr((MutableLiveData<String>) object, fieldId);
			case 4 :
				return onChangeVmIsDurationSet((MutableLiveData<Boolean>) object, fieldId);
			case 5 :
				return onChangeToolbar((com.bradaza.cmswsplayer.databinding.ToolBarBinding) object, fieldId);
			case 6 :
				return onChangeVmIsTypeSet((MutableLiveData<Boolean>) object, fieldId);
			case 7 :
				return onChangeVmSelectContent((MutableLiveData<String>) object, fieldId);
		}
		// Unknown slots report no change, so no rebind follows.
		return false;
	}

	/**
	 * Only BR._all is accepted; any other property id returns false and leaves the bits unchanged.
	 */
	private boolean onChangeVmContentSource(LiveData<Integer> VmContentSource, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmIsContentSet(MutableLiveData<Boolean> VmIsContentSet, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmFormattedDuration(LiveData<String> VmFormattedDuration, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmSelectTypeStr(MutableLiveData<String> VmSelectTypeStr, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmIsDurationSet(MutableLiveData<Boolean> VmIsDurationSet, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Sets 0x20, a bit outside every mask executeBindings tests, so a toolbar change marks pending
	 * work without refreshing any view here.
	 */
	private boolean onChangeToolbar(com.bradaza.cmswsplayer.databinding.ToolBarBinding Toolbar, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmIsTypeSet(MutableLiveData<Boolean> VmIsTypeSet, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeVmSelectContent(MutableLiveData<String> VmSelectContent, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The copy and the clear happen under the lock, so a change arriving during this pass sets
		// fresh bits and schedules another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read once so every group below uses the same view model; a null vm leaves every value
		// null, 0 or false.
		final PlaylistContentVM VM = mVm;
		int VmContentSourceGetValue = 0;
		boolean VmContentSourceGetValue0 = false;
		int contentSourceValueTvColor = 0;
		int selectContentValueTvColor = 0;
		String VmFormattedDurationGetValue = null;
		String VmSelectTypeStrGetValue = null;
		int durationValueTvColor = 0;
		int selectTypeValueTvColor = 0;
		String SelectContentValue = null;
		String contentSourceValueTvOtherSourceString = null;
		// 0x3df is the union of all group bits except 0x20; when it is skipped, the locals keep
		// their defaults, which are only used under the same masks.
		if((dirtyFlags & 0x3dfL) != 0) {

			if((dirtyFlags & 0x301L) != 0) {

				// read vm.contentSource
				final LiveData<Integer> VmContentSource = VM != null ? VM._contentSource() : null;
				// Slot 0 now observes the current LiveData, or nothing when it is null, so
				// onChangeVmContentSource fires on its next change.
				updateLiveDataRegistration(0, VmContentSource);
				// read vm.contentSource.getValue()
				VmContentSourceGetValue = ViewDataBinding.safeUnbox(VmContentSource != null ? VmContentSource.getValue() : null);
				VmContentSourceGetValue0 = VmContentSourceGetValue == 0;
				// Example: -1 gets color_606A6F, while any other value, including the 0 from a
				// null, gets color_b8bfc8.
				final boolean VmContentSourceGetValueSet = VmContentSourceGetValue != -1;
				if((dirtyFlags & 0x301L) != 0) {
					if(VmContentSourceGetValue0) {
						// These result bits live only on the local copy; only 0x400 is read later,
						// to decide whether the non-zero label must be looked up.
						dirtyFlags |= 0x800L;
					}
					else {
						dirtyFlags |= 0x400L;
					}
				}
				if((dirtyFlags & 0x301L) != 0) {
					if(VmContentSourceGetValueSet) {
						dirtyFlags |= 0x2000L;
					}
					else {
						dirtyFlags |= 0x1000L;
					}
				}
				contentSourceValueTvColor = VmContentSourceGetValueSet
						? getColorFromResource(contentSourceValueTv, R.color.color_b8bfc8)
						: getColorFromResource(contentSourceValueTv, R.color.color_606A6F);
			}

			if((dirtyFlags & 0x302L) != 0) {

				// read vm.isContentSet
				final MutableLiveData<Boolean> VmIsContentSet = VM != null ? VM.isContentSet : null;
				updateLiveDataRegistration(1, VmIsContentSet);
				// read vm.isContentSet.getValue()
				final boolean VmIsContentSetGetValue = ViewDataBinding.safeUnbox(VmIsContentSet != null ? VmIsContentSet.getValue() : null);
				if((dirtyFlags & 0x302L) != 0) {
					if(VmIsContentSetGetValue) {
						dirtyFlags |= 0x8000L;
					}
					else {
						dirtyFlags |= 0x4000L;
					}
				}
				selectContentValueTvColor = VmIsContentSetGetValue
						? getColorFromResource(selectContentValueTv, R.color.color_b8bfc8)
						: getColorFromResource(selectContentValueTv, R.color.color_606A6F);
			}

			if((dirtyFlags & 0x304L) != 0) {

				// read vm.formattedDuration
				final LiveData<String> VmFormattedDuration = VM != null ? VM._formattedDuration() : null;
				updateLiveDataRegistration(2, VmFormattedDuration);
				// read vm.formattedDuration.getValue()
				VmFormattedDurationGetValue = VmFormattedDuration != null ? VmFormattedDuration.getValue() : null;
			}

			if((dirtyFlags & 0x308L) != 0) {

				// read vm.selectTypeStr
				final MutableLiveData<String> VmSelectTypeStr = VM != null ? VM.selectTypeStr : null;
				updateLiveDataRegistration(3, VmSelectTypeStr);
				// read vm.selectTypeStr.getValue()
				VmSelectTypeStrGetValue = VmSelectTypeStr != null ? VmSelectTypeStr.getValue() : null;
			}

			if((dirtyFlags & 0x310L) != 0) {

				// read vm.isDurationSet
				final MutableLiveData<Boolean> VmIsDurationSet = VM != null ? VM.isDurationSet : null;
				updateLiveDataRegistration(4, VmIsDurationSet);
				// read vm.isDurationSet.getValue()
				final boolean VmIsDurationSetGetValue = ViewDataBinding.safeUnbox(VmIsDurationSet != null ? VmIsDurationSet.getValue() : null);
				if((dirtyFlags & 0x310L) != 0) {
					if(VmIsDurationSetGetValue) {
						dirtyFlags |= 0x200000L;
					}
					else {
						dirtyFlags |= 0x100000L;
					}
				}
				durationValueTvColor = VmIsDurationSetGetValue
						? getColorFromResource(durationValueTv, R.color.color_b8bfc8)
						: getColorFromResource(durationValueTv, R.color.color_606A6F);
			}

			if((dirtyFlags & 0x340L) != 0) {

				// read vm.isTypeSet
				final MutableLiveData<Boolean> VmIsTypeSet = VM != null ? VM.isTypeSet : null;
				updateLiveDataRegistration(6, VmIsTypeSet);
				// read vm.isTypeSet.getValue()
				final boolean VmIsTypeSetGetValue = ViewDataBinding.safeUnbox(VmIsTypeSet != null ? VmIsTypeSet.getValue() : null);
				if((dirtyFlags & 0x340L) != 0) {
					if(VmIsTypeSetGetValue) {
						dirtyFlags |= 0x20000L;
					}
					else {
						dirtyFlags |= 0x10000L;
					}
				}
				selectTypeValueTvColor = VmIsTypeSetGetValue
						? getColorFromResource(selectTypeValueTv, R.color.color_b8bfc8)
						: getColorFromResource(selectTypeValueTv, R.color.color_606A6F);
			}

			if((dirtyFlags & 0x380L) != 0) {

				// read vm.selectContent
				final MutableLiveData<String> VmSelectContent = VM != null ? VM.selectContent : null;
				// Slot 7 observes selectContent; its text is set below under mask 0x380.
				updateLiveDataRegistration(7, VmSelectContent);
				// read vm.selectContent.getValue()
				SelectContentValue = VmSelectContent != null ? VmSelectContent.getValue() : null;
			}
		}
		// content source is neither 0 nor unchanged: pick the label for source 1 or any other source
		if((dirtyFlags & 0x400L) != 0) {

			// Example: 1 gives PLAYLIST_STRING7, while 2 or -1 gives PLAYLIST_STRING23.
			final boolean VmContentSourceGetValue1 = VmContentSourceGetValue == 1;
			if((dirtyFlags & 0x400L) != 0) {
				if(VmContentSourceGetValue1) {
					dirtyFlags |= 0x80000L;
				}
				else {
					dirtyFlags |= 0x40000L;
				}
			}
			contentSourceValueTvOtherSourceString = contentSourceValueTv.getResources()
					.getString(VmContentSourceGetValue1 ? R.string.PLAYLIST_STRING7 : R.string.PLAYLIST_STRING23);
		}
		// Source 0 shows PLAYLIST_STRING6 and any other source uses the string chosen above; the
		// null branch is never applied because setText below runs under the same mask.
		final String contentSourceValueTvString = (dirtyFlags & 0x301L) != 0
				? (VmContentSourceGetValue0 ? contentSourceValueTv.getResources().getString(R.string.PLAYLIST_STRING6) : contentSourceValueTvOtherSourceString)
				: null;
		// Each view is touched only when its group's bit is set, so unchanged views keep their
		// text and color.
		if((dirtyFlags & 0x301L) != 0) {
			TextViewBindingAdapter.setText(this.contentSourceValueTv, contentSourceValueTvString);
			this.contentSourceValueTv.setTextColor(contentSourceValueTvColor);
		}
		if((dirtyFlags & 0x304L) != 0) {
			TextViewBindingAdapter.setText(this.durationValueTv, VmFormattedDurationGetValue);
		}
		// Text and color use separate masks: a new formatted duration does not re-apply the color,
		// and a change to isDurationSet does not set the text again.
		if((dirtyFlags & 0x310L) != 0) {
			this.durationValueTv.setTextColor(durationValueTvColor);
		}
		if((dirtyFlags & 0x380L) != 0) {
			TextViewBindingAdapter.setText(this.selectContentValueTv, SelectContentValue);
		}
		if((dirtyFlags & 0x302L) != 0) {
			this.selectContentValueTv.setTextColor(selectContentValueTvColor);
		}
		if((dirtyFlags & 0x308L) != 0) {
			TextViewBindingAdapter.setText(this.selectTypeValueTv, VmSelectTypeStrGetValue);
		}
		if((dirtyFlags & 0x340L) != 0) {
			this.selectTypeValueTv.setTextColor(selectTypeValueTvColor);
		}
	}

}
