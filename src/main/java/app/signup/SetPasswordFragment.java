/*
 * Shows a screen for setting a password or resetting a forgotten one, chosen by the
 * isForgotPassword flag. onCreateView checks the required views, builds the binding, loads the
 * ForgotPasswordRepository and reads the mode and email from the required arguments. It then
 * titles the screen to match the mode. Clicks on the toolbar navigation and on the title text go
 * to listener objects that hold this fragment. onPageChanged goes back when it receives event 12.
 */
package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import app.databinding.ToolbarTitleBinding2;
import app.screen.BaseScreenFragment;
import app.ui.listeners.SwitchClickListener;
import forgotpassword.ForgotPasswordRepository;

public class SetPasswordFragment extends BaseScreenFragment {

    public ToolbarTitleBinding2 binding;
    /**
     * Read from the "parcelForgotPassword" argument, defaulting to false; ForgotPasswordCallback
     * reads it to choose its success text.
     */
    public boolean isForgotPassword;
    /**
     * Read from "parcelEmail", defaulting to an empty string when that key is absent.
     */
    public String email;
    public ForgotPasswordRepository accountRepository;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean isTopLevel() {
        return true;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        // Look up every required view; the id of the first missing one is reported below
        int id = R.id.fragment_account_settings_toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.fragment_account_settings_toolbar);
        if (toolbar != null) {
            id = R.id.set_password_button;
            TallatiaFontTextView setPasswordButton = (TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.set_password_button);
            if (setPasswordButton != null) {
                id = R.id.set_password_label;
                // The label is only checked for presence and is not stored in the binding.
                if ((TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.set_password_label) != null) {
                    binding = new ToolbarTitleBinding2((LinearLayout) view, setPasswordButton, toolbar);
                    accountRepository = ((Tallatia) requireContext().getApplicationContext()).appComponent.syncProvider.get();

                    // requireArguments throws IllegalStateException when the fragment has no
                    // arguments, so callers must supply a bundle.
                    isForgotPassword = requireArguments().getBoolean("parcelForgotPassword", false);
                    email = requireArguments().getString("parcelEmail", "");

                    // Forgot mode uses the reset label for both the toolbar and the title text;
                    // set mode uses a settings label and a separate button label.
                    if (isForgotPassword) {
                        binding.toolbar.setTitle(R.string.label_reset_password_button);
                        binding.titleText.setText(R.string.label_reset_password_button);
                    } else {
                        binding.toolbar.setTitle(R.string.label_settings_set_password);
                        binding.titleText.setText(R.string.label_set_password_button);
                    }
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup failed; id holds the first missing view, whose resource name
        // goes into the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 1));
        binding.titleText.setOnClickListener(new SwitchClickListener(24, this));

    }

    @Override
    public void onPageChanged(int event) {
        // Other events are ignored, and the getActivity check skips the back press when the
        // fragment is detached.
        if (event == 12 && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
