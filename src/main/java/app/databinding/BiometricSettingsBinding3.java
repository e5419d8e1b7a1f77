/*
 * Binds a biometric settings screen: it shows or hides a list depending on a toggle and a view
 * state, and it passes toggle changes to the view model. The setters and the checked listener OR a
 * bit into dirtyFlags and request a rebind. executeBindings takes and clears the mask under the
 * lock, then updates only the views whose bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;
import util.ViewState;
import callback.CheckedCallback;

public final class BiometricSettingsBinding3 extends BiometricSettingsBinding2 implements CheckedCallback.CheckedCallbackListener {

	/**
	 * Maps layout ids to slots of the array that mapBindings fills, so the toolbar, divider and
	 * helper text land at indexes 3, 4 and 5.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.top_toolbar, 3);
		VIEW_IDS.put(R.id.fingerprint_toggle_divider, 4);
		VIEW_IDS.put(R.id.fingerprint_helper_textview, 5);
	}

	public final CheckedCallback clickCallback;
	// Rebinds when the toggle's checked state changes, since the list visibility depends on it.
	public final InverseBindingListener checkedListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			BiometricSettingsBinding3 binding;
			synchronized (BiometricSettingsBinding3.this) {
				binding = BiometricSettingsBinding3.this;
				binding.dirtyFlags |= 0x4L;
			}
			binding.requestRebind();
		}
	};
	/**
	 * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
	 * before the first bind.
	 */
	public long dirtyFlags = -1L;

	public BiometricSettingsBinding3(@NonNull final View rootView, DataBindingComponent bindingComponent) {
		this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 6, null, VIEW_IDS));
    }

    private BiometricSettingsBinding3(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
		super(bindingComponent, rootView, (RecyclerView) bindings[2], (SwitchCompat) bindings[1], (MaterialToolbar) bindings[3]);
		final AppCompatTextView helperText = (AppCompatTextView) bindings[5];
		final RecyclerView recyclerView = (RecyclerView) bindings[2];
		final SwitchCompat toggleSwitch = (SwitchCompat) bindings[1];
		final View divider = (View) bindings[4];
		list.setTag(null);
		toggle.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		// The listener is this binding and the id is 1; the callback is attached to the toggle
		// only on the initial bind.
		clickCallback = new CheckedCallback(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. 0x8 alone is enough, because 0x8 falls inside the 0xE test
			// and so also recomputes the list visibility.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
		return false;
	}

	@Override
	public void setState(@Nullable final ViewState state) {
		this.mState = state;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public void setViewModel(@Nullable final BiometricSettingsViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onCheckedChanged(final int index, final boolean enable) {
		// The view model is read when the event arrives, so a toggle before setViewModel does
		// nothing.
		BiometricSettingsViewModel viewModel = this.mViewModel;
		if (viewModel != null) {
			viewModel.setBiometricEnabled(enable);
		}
	}

	// Dirty bits: 0x1 view model, 0x2 state, 0x4 toggle checked, 0x8 initial bind.
	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean enabled = false;
		ViewState state = this.mState;
		// 0 is View.VISIBLE, which is the result whenever state is null or the toggle is checked.
		int visibility = 0;
		// 0xE covers state, checked and initial bind but not 0x1, so setViewModel alone leaves the
		// list untouched. For example, a mask of 0x1 gives 0x1 & 0xE = 0, while 0x4 from the
		// checked listener gives 4 and recomputes.
		if ((dirtyFlags & 0xEL) != 0L) {
			enabled = toggle.isChecked();
			if (state != null && !enabled) {
				visibility = View.GONE;
			}
		}
		if ((dirtyFlags & 0xEL) != 0L) {
			list.setVisibility(visibility);
		}
		if ((dirtyFlags & 0x8L) != 0L) {
			// Runs only on the initial bind, so the callback and listener are attached once.
			BindingAdapters.bindCheckedState(toggle, clickCallback, checkedListener);
		}
	}
}
