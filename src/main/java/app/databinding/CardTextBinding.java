/*
 * Pairs a card's root CardView with its single label text view; the constructor stores both, and
 * getRoot returns the root so the card can be added to a parent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView labelText;

  public CardTextBinding(@NonNull CardView rootView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
