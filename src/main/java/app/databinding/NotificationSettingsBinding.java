/*
 * Declares the notification settings layout's bound views and its view model for a subclass to
 * bind. The constructor renames views on the way in, so field names differ from parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels.NotificationSettingsViewModel;

public abstract class NotificationSettingsBinding extends ViewDataBinding {
	public static final int NONE;
	@NonNull
	public final AppCompatTextView resetText;
	@NonNull
	public final AppCompatCheckBox mentionsCheckBox;
	@NonNull
	public final AppCompatTextView saveText;
	@NonNull
	public final SwitchCompat muteSwitch;
	@NonNull
	public final View actionButton;
	public NotificationSettingsViewModel viewModel;

	static {
		NONE = 0;
	}

	public NotificationSettingsBinding(Object bindingComponent, View root, AppCompatTextView titleText,
	                                   AppCompatCheckBox muteCheckBox, AppCompatTextView subtitleText,
	                                   SwitchCompat muteSwitch) {
		// Zero watched local fields; the view model is plain state for the subclass's bindings.
		super(0, root, bindingComponent);
		// The title, check box and subtitle arguments become resetText, mentionsCheckBox and
		// saveText respectively, and the switch keeps its name.
		this.resetText = titleText;
		this.mentionsCheckBox = muteCheckBox;
		this.saveText = subtitleText;
		this.muteSwitch = muteSwitch;
		// ResultObserver 7's "action button", enabled with the muted flag: the mentions box, editable only while muted.
		this.actionButton = muteCheckBox;
	}

	public abstract void setViewModel(NotificationSettingsViewModel viewModel);
}
