package app.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding4 implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView is accepted but not stored; only toolbar is kept.
   */
  public ToolbarBinding4(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.toolbar = toolbar;
  }

}
