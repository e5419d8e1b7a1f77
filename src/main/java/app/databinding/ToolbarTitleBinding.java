/*
 * Abstract data binding for a toolbar with a title text, bound to a style-parameters variable
 * whose setter subclasses implement. A static inflate builds it from the folder cover layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.galvedex.ViewStyleParams;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
  public static final int version = 0;

  public ViewStyleParams mViewModel;

  @NonNull
  public final TallatiaFontTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarTitleBinding(Object bindingComponent, View view, TallatiaFontTextView titleText,
      MaterialToolbar toolbar) {
    super(0, view, bindingComponent);
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ViewStyleParams viewModel);

  @androidx.annotation.Nullable
  public ViewStyleParams getViewModel() {
    // Null until the variable is set, hence the Nullable mark.
    return mViewModel;
  }

  /** Inflates fragment_folder_cover (not attached to a parent) and binds it. */
  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not applied, so the caller that
    // attaches it must supply any it needs.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_folder_cover, null, false);
  }
}
