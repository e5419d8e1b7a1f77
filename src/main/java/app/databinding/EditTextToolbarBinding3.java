/*
 * Groups the views of a toolbar layout under a ConstraintLayout root: a search edit field, a
 * title, a subtitle and the MaterialToolbar. The constructor only stores the views. The root is
 * private and reachable only through getRoot, while callers read the other views directly as
 * public fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditTextToolbarBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TallatiaFontEditText searchEdit;

  @NonNull
  public final TallatiaFontTextView titleText;

  @NonNull
  public final TallatiaFontTextView subtitleText;

  @NonNull
  public final MaterialToolbar toolbar;

  public EditTextToolbarBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TallatiaFontEditText searchEdit, @NonNull TallatiaFontTextView titleText,
      @NonNull TallatiaFontTextView subtitleText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
