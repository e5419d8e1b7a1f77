/*
 * Plain view-binding holder for a photo card. It stores a card root, a nested TypeDateBinding
 * header, title and caption texts, two edit inputs, an editor container and an EditScaleImageView.
 * It has no data variables, dirty flags or rebinding, and getRoot() hands back the card.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPhotoCardBinding implements ViewBinding {
	// CardView Views
	@NonNull
	public final CardView rootCard;
	// TypeDateBinding Views
	@NonNull
	public final TypeDateBinding headerLayout;
	// RelativeLayout Views
	@NonNull
	public final android.view.ViewGroup editorLayout;
	// TallatiaFontTextView Views
	@NonNull
	public final TallatiaFontTextView captionText;
	@NonNull
	public final TallatiaFontTextView titleText;
	// EditScaleImageView Views
	@NonNull
	public final EditScaleImageView photoImage;
	// TallatiaFontEditText Views
	@NonNull
	public final TallatiaFontEditText firstEditInput;
	@NonNull
	public final TallatiaFontEditText secondEditInput;

	public ItemPhotoCardBinding(@NonNull CardView rootCard, @NonNull TypeDateBinding headerLayout, @NonNull TallatiaFontTextView titleText, @NonNull TallatiaFontEditText firstEditInput, @NonNull TallatiaFontEditText secondEditInput, @NonNull android.view.ViewGroup editorLayout, @NonNull EditScaleImageView photoImage, @NonNull TallatiaFontTextView captionText) {
		this.rootCard = rootCard;
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.firstEditInput = firstEditInput;
		this.secondEditInput = secondEditInput;
		this.editorLayout = editorLayout;
		this.photoImage = photoImage;
		this.captionText = captionText;
	}

  @Override
  @NonNull
  public CardView getRoot() {
    // The card is the view a caller adds to a parent or passes to a view holder.
    return rootCard;
  }
}
