/*
 * Binds the splash screen's two buttons to its view model through click callbacks. The listeners
 * are attached once per full invalidation, and each click reads the current view model, so setting
 * a view model only marks a bit. One button posts a single event; the other switches the view
 * model to mode 1 and posts two events.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.features.splashscreen.SplashScreenViewModel;
import callback.ClickCallback;

public final class SplashScreenBinding2 extends SplashScreenBinding implements ClickCallback.ClickListener {
	public static final SparseIntArray sViewsWithIds;
	public final ClickCallback retryListener;
	public final ClickCallback loginListener;
	// We use -1L to indicate all bits need to be set
	// to value to know there is a pending binding update
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		// The loading text and progress bar get slots 3 and 4 by id; slots 0 to 2 hold the root
		// layout and the two buttons.
		sViewsWithIds.put(R.id.splash_screen_loading_text, 3);
		sViewsWithIds.put(R.id.splash_screen_progress_bar, 4);
	}

	public SplashScreenBinding2(
			@NonNull View root, DataBindingComponent bindingComponent) {
		this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private SplashScreenBinding2(View root, DataBindingComponent bindingComponent, Object[] localFieldCount) {
		super(bindingComponent, root,
				(AppCompatTextView) localFieldCount[3],
				(ProgressBar) localFieldCount[4],
				(AppCompatButton) localFieldCount[1],
				(ConstraintLayout) localFieldCount[0],
				(AppCompatButton) localFieldCount[2]);
		cancelButton.setTag(null);
		retryButton.setTag(null);
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Source id 2 marks retry clicks and id 1 the other button's clicks; onClick branches on
		// these ids.
		retryListener = new ClickCallback(this, 2);
		loginListener = new ClickCallback(this, 1);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 is the full-invalidation bit, while bit 1 marks a new view model.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Only bit 2 attaches listeners: cancelButton gets the id-1 callback and retryButton the
		// id-2 callback.
		if ((dirtyFlags & 2) != 0) {
			cancelButton.setOnClickListener(loginListener);
			retryButton.setOnClickListener(retryListener);
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
		return false;
	}

	@Override
	public void setViewModel(SplashScreenViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public void onClick(View view, int sourceId) {
		// Source 1 comes from cancelButton and posts mainEvent; with no view model set, the click
		// is ignored.
		if (sourceId == 1) {
			final SplashScreenViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.mainEvent.post(null);
			}
		} else if (sourceId == 2) {
			final SplashScreenViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				// viewMode is set to 1 before firstRunEvent and setupEvent are posted, so whatever
				// handles them already sees the new mode.
				viewModel.viewMode = 1;
				viewModel.firstRunEvent.post(null);
				viewModel.setupEvent.post(null);
			}
		}
	}
}
