/*
 * View binding that keeps a root view and a content view, both passed in by the caller. getRoot
 * returns the root, and contentView is exposed as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ContentViewBinding implements ViewBinding {

  @NonNull
  public final View contentView;

  public ContentViewBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  private final View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
