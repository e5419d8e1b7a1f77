/*
 * Holds the three AppCompatButton views of a button bar for data binding. A subclass passes in the
 * inflated views, and the final fields cannot change after the constructor runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
	public static final int sDefaultFlags = 0;

	// AppCompatButton Views
	@NonNull
	public final AppCompatButton primaryButton;
	@NonNull
	public final AppCompatButton secondaryButton;
	@NonNull
	public final AppCompatButton tertiaryButton;

	public ButtonBarBinding(Object _bindingComponent, View _root, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton tertiaryButton) {
		// Zero tells ViewDataBinding that no observable local fields are reserved for this
		// binding.
		super(0, _root, _bindingComponent);
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.tertiaryButton = tertiaryButton;
	}
}
