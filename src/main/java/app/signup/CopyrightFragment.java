package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import app.about.DispatchClickListener;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import app.databinding.ToolbarLayoutBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

/** A fragment that shows the copyright screen */
public class CopyrightFragment extends BaseFragment {

  public static final int DEFAULT_INT = 0;

  public ToolbarLayoutBinding binding;

  @Override
  public final boolean isNestedFlow() {
    return true;
  }

  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The style is applied to the activity theme before inflating, with force set so the
    // sub-screen style overrides attributes the theme already defines.
    requireActivity().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
    View view = inflater.inflate(R.layout.fragment_tallatia_copyright, container, false);
    // id always holds the lookup in progress, so the exception below names whichever view was
    // missing first.
    int id = R.id.read_more_button;
    TallatiaFontTextView readMoreButton = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
    if (readMoreButton != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
        LinearLayout rootView = (LinearLayout) view;
        this.binding = new ToolbarLayoutBinding(rootView, readMoreButton, toolbar);
        return rootView;
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Toolbar navigation and the title each get a dispatcher with its own code and this fragment
    // as target.
    this.binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(22, this));

    this.binding.titleText.setOnClickListener(new ClickDispatcher(this, 0));
  }
}
