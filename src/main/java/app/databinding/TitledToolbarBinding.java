/*
 * Holds a LinearLayout root with a title text view and a toolbar, kept as passed to the
 * constructor. getRoot returns the layout, so the holder serves wherever a ViewBinding is
 * expected.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class TitledToolbarBinding implements ViewBinding {
    @NonNull
    public final TallatiaFontTextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    public TitledToolbarBinding(@NonNull LinearLayout rootView, @NonNull TallatiaFontTextView title,
            @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
        this.title = title;
        this.toolbar = toolbar;
    }

  @NonNull
  private final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
