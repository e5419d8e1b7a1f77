/*
 * View binding whose root and public shadowLayout field are both ShadowLayout instances given to
 * the constructor. getRoot returns the root.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class ShadowLayoutBinding implements ViewBinding {

  @NonNull
  public final ShadowLayout shadowLayout;

  public ShadowLayoutBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
  }

  @NonNull
  private final ShadowLayout rootView;

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }
}
