package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * View binding in which root and rootView are separate parameters; only root is stored.
 */
public final class RelativeTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TallatiaFontTextView labelText;

  /**
   * rootView is what getRoot() returns; root may be an inner RelativeLayout rather than the layout root.
   */
  public RelativeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TallatiaFontTextView labelText) {
    this.rootView = rootView;
    this.root = root;
    this.labelText = labelText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
