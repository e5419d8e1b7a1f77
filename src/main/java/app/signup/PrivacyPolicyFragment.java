/*
 * Shows the privacy policy screen as a nested sub-screen. onCreateView themes the activity,
 * inflates the layout and requires a read-more text view and a toolbar before building the
 * binding; otherwise it throws with the missing view's name. onViewCreated then attaches click
 * routers, so the binding must exist first.
 */
package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import app.alerts2.ActionClickListener;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import app.ui.listeners.SwitchClickListener;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import app.databinding.TitledToolbarBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

public class PrivacyPolicyFragment extends BaseFragment {

  public static final int DEFAULT_INT = 0;

  public TitledToolbarBinding binding;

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
    // force set to true lets the sub-screen style replace attributes the activity theme already
    // holds, and it is applied before inflation.
    requireActivity().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
    View view = inflater.inflate(R.layout.fragment_tallatia_privacy_policy, container, false);
    // Each lookup stores its id first, so the exception below names the first view not found.
    int id = R.id.read_more_button;
    TallatiaFontTextView readMoreButton = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
    if (readMoreButton != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar != null) {
        LinearLayout rootView = (LinearLayout) view;
        this.binding = new TitledToolbarBinding(rootView, readMoreButton, toolbar);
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

    // Navigation clicks and title clicks go through listeners keyed by codes 23 and 20, with this
    // fragment as the target.
    this.binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(23, this));

    this.binding.title.setOnClickListener(new ActionClickListener(20, this));
  }
}
