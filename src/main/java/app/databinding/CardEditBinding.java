/*
 * Holds direct references to the views of a card editing layout so callers reach them without
 * lookups. Nothing here reads or writes their content, and getRoot returns the same object as
 * cardContainer.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

import androidx.viewbinding.ViewBinding;

public final class CardEditBinding implements ViewBinding {

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final TypeDateBinding itemInfo;

    @NonNull
    public final TallatiaFontTextView titleText;

    @NonNull
    public final TallatiaFontEditText nameEdit;

    @NonNull
    public final TallatiaFontEditText descriptionEdit;

    @NonNull
    public final CardView imageCard;

    @NonNull
    public final EditScaleImageView photoView;

    @NonNull
    public final TallatiaFontTextView subtitleText;

    public CardEditBinding(
            @NonNull CardView cardContainer,
            @NonNull TypeDateBinding itemInfo,
            @NonNull TallatiaFontTextView titleText,
            @NonNull TallatiaFontEditText nameEdit,
            @NonNull TallatiaFontEditText descriptionEdit,
            @NonNull CardView imageCard,
            @NonNull EditScaleImageView photoView,
            @NonNull TallatiaFontTextView subtitleText) {
        this.cardContainer = cardContainer;
        this.itemInfo = itemInfo;
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.descriptionEdit = descriptionEdit;
        this.imageCard = imageCard;
        this.photoView = photoView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return cardContainer;
    }
}
