/*
 * Holds the views of the brands screen: four titles, two subtitles and a toolbar, assigned once in
 * the constructor in parameter order. It also has nullable brand and view model slots that
 * subclasses fill through the abstract setters. inflate hands fragment_my_brands to
 * DataBindingUtil, which returns the binding for that layout cast to this type by inference.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.MyBrandsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import app.welvovan.ui.CountTextStyler;

public abstract class MyBrandsBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAGS;
	@Nullable
	public CountTextStyler brand;
	@Nullable
	public MyBrandsViewModel viewModel;
	@NonNull
	public final TallatiaFontTextView titleOne;
	@NonNull
	public final TallatiaFontTextView titleTwo;
	@NonNull
	public final TallatiaFontTextView titleThree;
	@NonNull
	public final TallatiaFontTextView titleFour;
	@NonNull
	public final AppCompatTextView subtitleOne;
	@NonNull
	public final AppCompatTextView subtitleTwo;
	@NonNull
	public final MaterialToolbar toolbar;

	static {
		DEFAULT_FLAGS = 0;
	}

	public MyBrandsBinding(Object remote, View root, TallatiaFontTextView title1, TallatiaFontTextView title2, TallatiaFontTextView title3, TallatiaFontTextView title4, AppCompatTextView subtitle1, AppCompatTextView subtitle2, MaterialToolbar tool) {
		super(0, root, remote);
		titleOne = title1;
		titleTwo = title2;
		titleThree = title3;
		titleFour = title4;
		subtitleOne = subtitle1;
		subtitleTwo = subtitle2;
		toolbar = tool;
	}

	/**
	 * Abstract, so what a brand value changes is left to the subclass.
	 */
	public abstract void setBrand(@Nullable final CountTextStyler brand);

	public abstract void setViewModel(@Nullable final MyBrandsViewModel viewModel);

	/** Inflates the brands screen; the layout is bound by MyBrandsFragmentBindingImpl. */
	@NonNull
	public static MyBrandsBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// attachToRoot true adds the inflated view to root; false uses root, if given, only for
		// layout parameters.
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_my_brands, root,
				attachToRoot);
	}
}
