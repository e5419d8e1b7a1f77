/*
 * Abstract data-binding holder for a preview row with a title, subtitle and image, plus a state
 * slot set through setPreviewState(). inflate() builds it from the list_item_contact layout
 * without a parent.
 */
package app.databinding;
import com.tallatia.tallatia.R;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import contacts.tokenizer.ContactSuggestionItem;
import contacts.tokenizer.SuggestionItem;

public abstract class ItemBrandPreviewBinding extends ViewDataBinding {
	public static final int sDefaultFlags = 0;

	// AppCompatTextView Views
	@NonNull
	public final AppCompatTextView previewSubtitleText;
	@NonNull
	public final AppCompatTextView previewTitleText;
	// ImageDraweeView Views
	@NonNull
	public final ImageDraweeView previewImage;
	/**
	 * Declared as SuggestionItem while the setter accepts ContactSuggestionItem. The constructor
	 * leaves it null.
	 */
	public SuggestionItem previewState;

	public ItemBrandPreviewBinding(Object _bindingComponent, View _root, AppCompatTextView previewTitleText, ImageDraweeView previewImage, AppCompatTextView previewSubtitleText) {
		super(0, _root, _bindingComponent);
		this.previewTitleText = previewTitleText;
		this.previewImage = previewImage;
		this.previewSubtitleText = previewSubtitleText;
	}

	/**
	 * Sets State for DataBinding.
	 */
	public abstract void setPreviewState(ContactSuggestionItem previewState);

	/** Inflates list_item_contact, the contact suggestion row. */
	public static ItemBrandPreviewBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the root's layout_ attributes are not applied, so the caller supplies
		// layout params when it adds the view.
		return DataBindingUtil.inflate(inflater, R.layout.list_item_contact, null, false);
	}
}
