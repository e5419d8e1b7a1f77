/*
 * Holds direct references to the views of a card layout so callers reach them without lookups: a
 * CardView root, an icon, a title text, a nested CardView frame and a count text. The constructor
 * only stores what it is given, and getRoot returns the root so the card can be added to a parent.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TallatiaFontTextView titleText;

  @NonNull
  public final CardView frame;

  @NonNull
  public final AppCompatTextView countText;

  public CardItemBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TallatiaFontTextView titleText, @NonNull CardView frame,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.frame = frame;
    this.countText = countText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
