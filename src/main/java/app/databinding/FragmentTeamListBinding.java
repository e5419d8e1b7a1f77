/*
 * Concrete data binding for the team list screen. setViewModel() and setItem() store a
 * BaseTeamListViewModel and a TeamListDisplay and set dirty bits 1 and 2, and the constructor's
 * invalidateAll() sets bit 4. executeBindings() reads the view model's counts and sort direction,
 * asks the item, read as an EmptyStateProvider, for visibilities, texts and the sort icon, and
 * writes only the view groups whose bits are dirty. Clicks on the sort text and the action button
 * return through onClick(), which flips the sort direction or publishes the parcel folder.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters2;
import callback.ClickListener;
import workspace.model.Workspace;
import app.teams2.EmptyStateProvider;
import app.teams2.TeamListDisplay;

import java.util.List;

public final class FragmentTeamListBinding extends TeamListBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dummy_layout, 8);
		sViewsWithIds.put(R.id.toolbar, 9);
		sViewsWithIds.put(R.id.refresh_layout, 10);
		sViewsWithIds.put(R.id.team_header_divider, 11);
		sViewsWithIds.put(R.id.team_header, 12);
	}

    @NonNull
    public final AppCompatTextView createTeamText;
    /**
     * Source id 1 is attached to createTeamText, and onClick() handles it by reversing the sort
     * order.
     */
    public final ClickListener headerClikListener;
	/**
	 * Source id 2 is attached to actionButton, and onClick() handles it by publishing the view
	 * model's parcel folder.
	 */
	public final ClickListener createClickListener;

	/**
	 * All bits set until invalidateAll() in the constructor replaces them with the initial-bind bit.
	 */
	public long dirtyFlags = -1L;

	public FragmentTeamListBinding(@NonNull View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
		this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, sViewsWithIds));
	}

	private FragmentTeamListBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
		// Slots must match the layout mapping: action button 7, empty text 5, list 6, refresh
		// layout 10, search view 2, title 3, subtitle 1 and toolbar 9.
		super(_bindingComponent, _root, (AppCompatButton) bindings[7], (AppCompatTextView) bindings[5],
				(RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[10], (SearchView) bindings[2],
				(AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (MaterialToolbar) bindings[9]);
		// Views mapped by id that are not kept as fields
		LinearLayout dummyLayout = (LinearLayout) bindings[8];
		View teamHeader = (View) bindings[12];
		View teamHeaderDivider = (View) bindings[11];

		this.actionButton.setTag(null);
		this.emptyText.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		// The sort text is the one mapped view stored in this subclass rather than the superclass.
		this.createTeamText = (AppCompatTextView) bindings[4];
		this.createTeamText.setTag(null);
		this.teamList.setTag(null);
		this.searchView.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);

		_root.setTag(R.id.dataBinding, this);
		this.createClickListener = new ClickListener(this, 2);
		this.headerClikListener = new ClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 marks the initial bind. It attaches the listeners and sets the fixed subtitle
			// string, and because it lies inside the 5L, 6L and 7L masks, it drives every other
			// group too.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
		return false;
	}

	/**
	 * Sets Item for DataBinding.
	 */
	@Override
	public final void setItem(TeamListDisplay Item) {

		this.listItem = Item;
		synchronized (this) {
			// Bit 2 selects the 6L and 7L groups: item texts, action visibility, empty state, sort
			// icon and list visibility.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void setViewModel(BaseTeamListViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 1 selects the 5L and 7L groups: the team count title, the empty state, the sort
			// icon and list visibility.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onClick(View v, final int sourceId) {
		switch (sourceId) {
			case 1: {
				BaseTeamListViewModel vm = viewModel;
				if (null != vm) {
					// No dirty bit is set here, so the sort icon is recomputed from isDescending
					// only on a later executeBindings() pass.
					vm.isDescending = !vm.isDescending;
					vm.refreshSortOrder();
				}
				break;
			}
			case 2: {
				BaseTeamListViewModel vm = viewModel;
				if (null != vm) {
					Folder2 folder2 = vm.parcelFolder;
					// A null parcel folder publishes nothing.
					if (null != folder2) {
						vm.parcelFolderEvent.setValue(folder2);
					}
				}
				break;
			}
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Copying and clearing under the lock keeps a setter call made during this pass from being
		// lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		BaseTeamListViewModel viewModel = this.viewModel;
		EmptyStateProvider listItem = this.listItem;
		// Any of bits 1, 2 or 4 means the view model, the item or the initial bind is dirty, and
		// the shared block below runs.
		long allDirtyFlags = 7L & dirtyFlags;
		int listVisibility;
		Drawable mListItemGetSortIcon;
		String mListItemTitle;
		int mListItemActionVisibility;
		int emptyTitleVisibility;
		boolean actionEnabled;
		String teamsCountText;
		String emptyTitle;
		String mListItemActionText;

		if (allDirtyFlags != 0L) {
			Workspace selectedTeams;
			int mViewModelTeamsSize;
			int listMode;
			boolean isAscendingOrder;
			if (viewModel != null) {
				selectedTeams = viewModel.selectedTeam;
				mViewModelTeamsSize = viewModel.filteredTeams.size();
				listMode = viewModel.organizationTeamCount;
				// The icon is requested with the inverse of isDescending, so a descending list
				// passes false.
				isAscendingOrder = !viewModel.isDescending;
			} else {
				// With no view model: size 0, mode 0, no selected team and ascending false.
				isAscendingOrder = false;
				listMode = 0;
				selectedTeams = null;
				mViewModelTeamsSize = 0;
			}
			// Turns the selected team into a count of 0 or 1 for getEmptyMessage().
			int selectedCount = selectedTeams != null ? 1 : 0;
			if (listItem != null) {
				emptyTitleVisibility = listItem.getViewType(mViewModelTeamsSize);
				listVisibility = listItem.getSpanSize(mViewModelTeamsSize);
				actionEnabled = listItem.shouldShowItem(listMode);
				// read listItem.getSortIcon(viewModel.isAscendingOrder)
				mListItemGetSortIcon = listItem.getIcon(isAscendingOrder);
			} else {
				mListItemGetSortIcon = null;
				listVisibility = 0;
				emptyTitleVisibility = 0;
				// 0 equals View.VISIBLE, so without an item the list, the search view and the
				// empty text stay visible.
				actionEnabled = false;
			}
			if (listItem != null) {
				emptyTitle = listItem.getEmptyMessage(listMode, selectedCount);
			} else {
				emptyTitle = null;
			}
			// The count text is built only when the view model or the initial bind is dirty.
			// getQuantityString() picks the plural form for the count and formats the count as its
			// argument.
			if ((dirtyFlags & 5L) != 0L) {
				int mViewModelTeamsCount;
				if (viewModel != null) {
					// read viewModel.teamsCount
					mViewModelTeamsCount = viewModel.getTeamCount();
				} else {
					mViewModelTeamsCount = 0;
				}
				titleText.getResources().getQuantityString(R.plurals.teams, mViewModelTeamsCount, Integer.valueOf(mViewModelTeamsCount));
				teamsCountText = titleText.getResources().getQuantityString(R.plurals.teams, mViewModelTeamsCount, Integer.valueOf(mViewModelTeamsCount));
			} else {
				teamsCountText = null;
			}
			// Item texts and action visibility need bit 2 or 4 and a non-null item; otherwise they
			// default to null and 0.
			if ((dirtyFlags & 6L) != 0L && listItem != null) {
				// read listItem.title
				mListItemTitle = listItem.getTitle();
				// read listItem.actionText
				mListItemActionText = listItem.getActionLabel();
				// read listItem.actionVisibility
				mListItemActionVisibility = listItem.getCount();
			} else {
				mListItemActionVisibility = 0;
				mListItemTitle = null;
				mListItemActionText = null;
			}
		} else {
			emptyTitle = null;
			mListItemActionVisibility = 0;
			mListItemGetSortIcon = null;
			mListItemTitle = null;
			teamsCountText = null;
			mListItemActionText = null;
			emptyTitleVisibility = 0;
			listVisibility = 0;
			actionEnabled = false;
		}

		if ((dirtyFlags & 4L) != 0L) {
			this.actionButton.setOnClickListener(this.createClickListener);
			this.createTeamText.setOnClickListener(this.headerClikListener);
			// The local named titleText points at subtitleText. Its fixed label is written before
			// the 6L block below, which writes subtitleText again on the same initial pass.
			AppCompatTextView titleText = this.subtitleText;
			titleText.setText(titleText.getResources().getString(R.string.label_teams));
		}

		if ((6L & dirtyFlags) != 0L) {
			BindingAdapters2.setText(this.actionButton, mListItemActionText);
			this.actionButton.setVisibility(mListItemActionVisibility);
			BindingAdapters2.setText(this.subtitleText, mListItemTitle);
		}

		if (allDirtyFlags != 0L) {
			this.actionButton.setEnabled(actionEnabled);
			BindingAdapters2.setText(this.emptyText, emptyTitle);
			this.emptyText.setVisibility(emptyTitleVisibility);
			AppCompatTextView sortView = this.createTeamText;
			if (mListItemGetSortIcon != null) {
				// setCompoundDrawablesRelative() uses the drawable's current bounds, so they are
				// set to intrinsic size first or the icon may not draw.
				mListItemGetSortIcon.setBounds(0, 0, mListItemGetSortIcon.getIntrinsicWidth(), mListItemGetSortIcon.getIntrinsicHeight());
			}
			// Sort icon goes to the end drawable slot, the other slots are kept
			Drawable[] compoundDrawablesRelative = sortView.getCompoundDrawablesRelative();
			sortView.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], mListItemGetSortIcon,
					compoundDrawablesRelative[3]);
			// The list and the search view share one visibility value taken from getSpanSize().
			this.teamList.setVisibility(listVisibility);
			this.searchView.setVisibility(listVisibility);
		}

		if ((dirtyFlags & 5L) != 0L) {
			BindingAdapters2.setText(this.titleText, teamsCountText);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
}
