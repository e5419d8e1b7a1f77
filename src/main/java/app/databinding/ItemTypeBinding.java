/*
 * Holds the views of an item detail layout under a private ConstraintLayout root that only getRoot
 * exposes. These are the name, size, date and count texts, a thumbnail, a toolbar, and title and
 * subtitle texts. The constructor only assigns fields. The root field is declared after the
 * constructor, but it is still final and assigned there.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.ItemTypeImageDraweeView;

public final class ItemTypeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ItemTypeImageDraweeView thumbnail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView sizeText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView countText,
      @NonNull ItemTypeImageDraweeView thumbnail, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.countText = countText;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Declared below the constructor, which Java allows; the constructor's assignment is the only
   * one this final field gets.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
