/*
 * Binds the home activity layout, whose only bound logic is forwarding the activity view model
 * into the included navigation binding. Dirty bits track a new view model, a full invalidation and
 * changes reported by the included binding. Each pass ends by running the included binding's own
 * bindings, so parent and child update together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.home.AutoHidingToolbar;

public final class HomeActivityBinding2 extends HomeActivityBinding {
	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	public long dirtyFlags;

	static {
		// Six view slots: slot 1 includes the navigation layout at slot 2, and the content frame,
		// tab bar frame and info frame get slots 3 to 5 by id only.
		sIncludes = new IncludedLayouts(6);
		sIncludes.setIncludes(1, new int[] { 2 }, new int[] { R.layout.navigation }, new String[] { "navigation" });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.my_content_frame_layout, 3);
		sViewsWithIds.put(R.id.activity_home_tab_bar_frame_layout, 4);
		sViewsWithIds.put(R.id.my_info_frame_layout, 5);
	}

	public HomeActivityBinding2(
			Object bindingComponent, View root,
			FrameLayout activityHomeTabBarFrameLayout, AutoHidingToolbar toolbarLayout,
			HomeNavigationBinding mainMenu, ConstraintLayout myContentFrameLayout) {
		super(bindingComponent, root, activityHomeTabBarFrameLayout, toolbarLayout,
				mainMenu, myContentFrameLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}
		// Pending work in the included navigation binding counts as pending here too.
		return bottomBar.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		// Invalidating the child as well makes a full rebind refresh both layouts.
		bottomBar.invalidateAll();
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final HomeActivityViewModel viewModel = this.viewModel;
		// Bit 2 (setViewModel) or bit 4 (invalidateAll) pushes the view model down; a null view
		// model is forwarded as null.
		if ((dirtyFlags & 6) != 0) {
			bottomBar.setViewModel(viewModel);
		}
		// Runs on every pass so the child's own pending changes land in this same pass.
		bottomBar.executeBindingsInternal();
	}

	@Override
	public boolean onFieldChange(int remoteFieldID, int viewClick, Object wrapper) {
		switch (remoteFieldID) {
			case 0:
				return onChangeBottomBar((HomeNavigationBinding) wrapper, viewClick);
			default:
				return false;
		}
	}

	private boolean onChangeBottomBar(HomeNavigationBinding viewClick, int view) {
		// Field id 0 means the included binding as a whole changed; returning true makes the
		// framework schedule a rebind.
		if (view == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(HomeActivityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(29);
		requestRebind();
	}
}
