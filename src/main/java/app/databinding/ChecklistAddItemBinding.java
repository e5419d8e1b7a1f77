/*
 * Binds the checklist row that adds a task. The row's height comes from the view model's item
 * list, and a click either warns about the task limit or inserts the view model's new task into
 * that list. Setters mark dirty bits and request a rebind, and executeBindings later applies the
 * height. The click callback is attached only after invalidateAll, and it reads the view model at
 * click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.checklist.ui2.AppContextHolder;
import app.ui.util.ColorResolver;
import app.util.ViewHelper;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;
import callback.ClickCallback;
import util.AppUtils;

import java.util.ArrayList;

import kotlin.ranges.IntRange;

/** Binding for the checklist row that inserts a new task when clicked */
public final class ChecklistAddItemBinding extends ChecklistBinding2 implements ClickCallback.ClickListener {
	@NonNull
	public final View root;
	// We use -1L to indicate all bits need to be set
	// to value to know there is a pending binding update
	public long dirtyFlags = -1L;
	public final ClickCallback clickListener;

	public ChecklistAddItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
		super(0, root, bindingComponent);
		// Maps a single bound view, the root, with no includes and no id-only views.
		Object[] o = mapBindings(bindingComponent, root, 1, null, null);
		this.root = (View) o[0];
		this.root.setTag(null);
		root.setTag(R.id.dataBinding, this);
		clickListener = new ClickCallback(this, 1);
		// Sets bit 4 so the first executeBindings both attaches the click listener and computes
		// the height.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final ChecklistViewModel viewModel = this.viewModel;
		final AppContextHolder checklist = this.checklist;
		int localWrapper = 0;

		// Masks bits 1, 2 and 4, so either setter or a full invalidation recomputes the height.
		long l0 = dirtyFlags & 7L;
		if (l0 != 0) {
			boolean withActionItems = false;
			if (viewModel != null) {
				// If the list contains the boxed integer 3, the row takes the touch-target
				// dimension; otherwise it is 150 dp tall. Without a checklist holder there is no
				// context, so the value stays 0 and the row height is set to 0.
				withActionItems = viewModel.dataSet.contains(3);
			}
			if (checklist != null) {
				if (withActionItems) {
					localWrapper = ColorResolver.resolveDimension(checklist.context, R.dimen.min_touch_target_44);
				} else {
					localWrapper = AppUtils.dpToPx(150f);
				}
			}
		}
		// Only a full invalidation attaches the listener; a later view model change needs no
		// rebinding here because onClick reads the field when clicked.
		if ((dirtyFlags & 4L) != 0) {
			root.setOnClickListener(clickListener);
		}
		if (l0 != 0) {
			ViewHelper.setHeight(root, localWrapper);
		}
	}

	@Override
	public final boolean onFieldChange(int remoteFieldID, int viewClick, Object wrapper) {
		// No observable fields are tracked, so field changes never cause a rebind.
		return false;
	}

	@Override
	public final void setViewModel(ChecklistViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 1;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void setChecklist(AppContextHolder checklist) {
		this.checklist = checklist;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 2;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void onClick(View view, int sourceId) {
		final ChecklistViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			// When editing is allowed but the task limit is reached, the user is warned and owner
			// permission is checked instead of adding a row.
			if (viewModel.isEditAllowed() && !viewModel.hasTaskCapacity()) {
				viewModel.shouldWarn.emit(null);
				viewModel.checkOwnerPermission();
			} else if (viewModel.isEditAllowed()) {
				final ArrayList<Object> items = viewModel.dataSet;
				// If the new task is already in the list with an empty title, the click does
				// nothing, so blank rows do not stack; a null title does not count as empty.
				if (items.contains(viewModel.newTask)) {
					final String text = viewModel.newTask.getTitle();
					if (text != null && text.length() == 0) {
						return;
					}
				}
				// The integer 4 marks the insertion point. indexOf gives -1 when it is absent, and
				// the range check rejects that, as it rejects everything on an empty list, where
				// the range is 0..-1. Example: [taskA, taskB, 4] gives index 2, the new task goes
				// there, the marker shifts to 3, and both scroll events carry 2.
				final int index = items.indexOf(4);
				final IntRange range = new IntRange(0, items.size() - 1);
				if (range.contains(index)) {
					viewModel.resetNewTask();
					items.add(index, viewModel.newTask);
					viewModel.scrollToIndex.emit(index);
					viewModel.scrollToTask.emit(index);
				}
			}
		}
	}

  /** Inflates checklist_add_new_task, the layout this binding belongs to. */
  @androidx.annotation.NonNull
  public static ChecklistAddItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.checklist_add_new_task, parent, attachToParent);
  }
}
