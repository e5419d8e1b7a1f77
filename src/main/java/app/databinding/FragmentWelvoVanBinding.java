/*
 * Abstract data-binding holder for the brand folder screen. It keeps the toolbar, save button,
 * branding switch, name text, image, divider, layout radio group, helper text and content layout,
 * plus a view model slot for setViewModel(). inflate() hands inflation to DataBindingUtil, which
 * returns the binding generated for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentWelvoVanBinding extends ViewDataBinding {
	public static final int sDefaultFlags = 0;
	// AppCompatTextView Views
	@NonNull
	public final AppCompatTextView helperText;
	// MaterialToolbar Views
	@NonNull
	public final MaterialToolbar toolbar;
	@NonNull
	public final View brandingDivider;
	// TextView Views
	@NonNull
	public final TextView brandingNameText;
	// RadioGroup Views
	@NonNull
	public final RadioGroup layoutRadioGroup;
	/**
	 * Not final and left null by the constructor, so readers must allow for null until a value is
	 * stored.
	 */
	public WelvoVanViewModel viewModel;
	// ConstraintLayout Views
	@NonNull
	public final ConstraintLayout contentLayout;
	// AppCompatButton Views
	@NonNull
	public final AppCompatButton saveButton;
	// ImageDraweeView Views
	@NonNull
	public final ImageDraweeView brandingImage;
	// SwitchCompat Views
	@NonNull
	public final SwitchCompat brandingSwitch;

	/**
	 * Parameter order differs from field order, so callers must follow the parameter list.
	 */
	public FragmentWelvoVanBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar, AppCompatButton saveButton, SwitchCompat brandingSwitch, TextView brandingNameText, ImageDraweeView brandingImage, View brandingDivider, RadioGroup layoutRadioGroup, AppCompatTextView helperText, ConstraintLayout contentLayout) {
		// Zero reserves no observable local field slots in ViewDataBinding.
		super(0, _root, _bindingComponent);
		this.toolbar = toolbar;
		this.saveButton = saveButton;
		this.brandingSwitch = brandingSwitch;
		this.brandingNameText = brandingNameText;
		this.brandingImage = brandingImage;
		this.brandingDivider = brandingDivider;
		this.layoutRadioGroup = layoutRadioGroup;
		this.helperText = helperText;
		this.contentLayout = contentLayout;
	}

	/**
	 * Sets View Model for DataBinding.
	 */
	public abstract void setViewModel(WelvoVanViewModel viewModel);

	/** Inflates the brand folder screen; the layout is bound by FragmentWelvoVanBinding2. */
	@androidx.annotation.NonNull
	public static FragmentWelvoVanBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
			@androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// The generic result is cast to this type at the return, so the layout's generated binding
		// must extend this class or a ClassCastException follows.
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_brand_folder, root,
				attachToRoot);
	}
}
