/*
 * Shows the attribution screen as a nested sub-screen. It applies a sub-screen theme overlay,
 * inflates the layout, requires the read-more view and the toolbar to be present, and keeps them
 * in a binding. onViewCreated then uses that binding to attach click routers to the toolbar's
 * navigation and to the title text view.
 */
package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.databinding.ToolbarTitleBinding2;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

public class AttributionFragment extends BaseFragment {

  public static final int DEFAULT_INT = 0;

  public ToolbarTitleBinding2 binding;

  @Override
  public final boolean isNestedFlow() {
    return true;
  }

  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The style is applied with force set to true, so its attributes override matching ones
    // already in the theme. It has to run before inflation so the inflated views pick it up.
    requireContext()
        .getTheme()
        .applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
    View view = inflater.inflate(R.layout.fragment_tallatia_attribution, container, false);
    // id always holds the view currently being looked up, so when a lookup returns null the
    // exception below names that view.
    int id = R.id.read_more_button;
    TallatiaFontTextView readMoreButton =
        (TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.read_more_button);
    if (readMoreButton != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar != null) {
        // The layout's root is cast to LinearLayout, so inflation must produce one or the cast
        // fails.
        LinearLayout root = (LinearLayout) view;
        binding = new ToolbarTitleBinding2(root, readMoreButton, toolbar);
        return root;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // binding comes from onCreateView, which either sets it or throws, so it is non-null by the
    // time this runs.
    binding.toolbar.setNavigationOnClickListener(
        new ClickRouter(25, this));

    binding.titleText.setOnClickListener(
        new SecondaryClickRouter(19, this));
  }
}
