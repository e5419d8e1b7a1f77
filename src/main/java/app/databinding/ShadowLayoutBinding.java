package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.ShadowLayout;

import layoutbinding.LayoutBinding;

/**
 * View holder whose root and kept view are both ShadowLayout; only the second argument is stored.
 */
public final class ShadowLayoutBinding implements LayoutBinding {

  @NonNull
  public final ShadowLayout shadowLayout;

  public ShadowLayoutBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout shadowLayout) {
    this.shadowLayout = shadowLayout;
  }
}
