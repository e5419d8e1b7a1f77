/*
 * Abstract data-binding holder for an edit layout. It keeps title, subtitle and caption texts,
 * name and description inputs, leading and trailing images, a divider, a container and three
 * nested ContactCompletionBinding includes. A subclass builds it by passing every view into the
 * constructor, which only stores them. Nothing here reads or changes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class ContentEditBinding extends ViewDataBinding {

	@NonNull
	public final TallatiaFontTextView captionText;
	@NonNull
	public final TallatiaFontEditText descriptionInput;
	@NonNull
	public final View divider;
	@NonNull
	public final LinearLayout editContainer;
	@NonNull
	public final ImageView leadingImage;
	@NonNull
	public final TallatiaFontEditText nameInput;
	@NonNull
	public final TallatiaFontTextView subtitleText;
	@NonNull
	public final TallatiaFontTextView titleText;
	@NonNull
	public final ImageView trailingImage;
	// ContactCompletion Views
	@NonNull
	public final ContactCompletionBinding includedActionBinding;
	@NonNull
	public final ContactCompletionBinding includedEndBinding;
	@NonNull
	public final ContactCompletionBinding includedStartBinding;

	/**
	 * Arguments come in a different order from the field declarations, so callers must follow this
	 * parameter list, not the field list.
	 */
	public ContentEditBinding(Object _bindingComponent, View _root, TallatiaFontTextView titleText, ContactCompletionBinding includedStartBinding, LinearLayout editContainer, TallatiaFontTextView subtitleText, ContactCompletionBinding includedEndBinding, TallatiaFontTextView captionText, ImageView leadingImage, ImageView trailingImage, ContactCompletionBinding includedActionBinding, TallatiaFontEditText descriptionInput, TallatiaFontEditText nameInput, View divider) {
		// Three reserves that many local field slots in ViewDataBinding for observed values.
		super(3, _root, _bindingComponent);
		this.titleText = titleText;
		this.includedStartBinding = includedStartBinding;
		this.editContainer = editContainer;
		this.subtitleText = subtitleText;
		this.includedEndBinding = includedEndBinding;
		this.captionText = captionText;
		this.leadingImage = leadingImage;
		this.trailingImage = trailingImage;
		this.includedActionBinding = includedActionBinding;
		this.descriptionInput = descriptionInput;
		this.nameInput = nameInput;
		this.divider = divider;
	}
}
