/*
 * Holds the two views of a progress layout, a RelativeLayout root and its ProgressBar, both public
 * and set once by the constructor, with getRoot() returning that root.
 */
package app.databinding;

import androidx.annotation.NonNull;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  public ProgressLayoutBinding(@NonNull android.widget.RelativeLayout rootView,
      @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }
}
