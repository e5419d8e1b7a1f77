/*
 * Binds the authentication helper layout, with its title, website label, username and password
 * fields and OK and Cancel buttons, to a binding that has no variables. The constructor maps the
 * view tree once and hands the typed views to EditFormBinding. It then tags the root with this
 * binding and schedules one rebind. That rebind only clears the dirty flag, since nothing is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

public final class AuthHelperBinding extends EditFormBinding {
	/**
	 * Maps each layout id to its slot in the bindings array; slot 0 is the root layout, so
	 * mapBindings is asked for 7 slots.
	 */
	public static final SparseIntArray viewIndices;

	static {
		viewIndices = new SparseIntArray();
		viewIndices.put(R.id.auth_helper_title, 1);
		viewIndices.put(R.id.auth_helper_website_label, 2);
		viewIndices.put(R.id.auth_username_edit_text, 3);
		viewIndices.put(R.id.auth_password_edit_text, 4);
		viewIndices.put(R.id.auth_ok_button, 5);
		viewIndices.put(R.id.auth_cancel_button, 6);
	}

	/**
	 * Holds -1 (every bit set) only until the constructor's invalidateAll replaces it with 0x1.
	 */
	public long dirtyFlags = -1;

	public AuthHelperBinding(@NonNull View root, DataBindingComponent bindingComponent) {
		this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndices));
	}

	// The views are mapped once and then handed to the base binding.
	private AuthHelperBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
		super(bindingComponent, root,
				((AppCompatButton) bindings[5]),
				((AppCompatTextView) bindings[2]),
				((AppCompatButton) bindings[6]),
				((AppCompatEditText) bindings[3]),
				((AppCompatEditText) bindings[4])
		);
		((ConstraintLayout) bindings[0]).setTag(null);
		// The binding is stored on the root under R.id.dataBinding so data binding can find it
		// from the view later.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int variableId, int fieldId, Object object) {
		// No observable fields are bound, so a field change never marks anything dirty.
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Only the flag is cleared, because there are no variables to write to the views;
			// hasPendingBindings then reports false.
			this.dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}
}
