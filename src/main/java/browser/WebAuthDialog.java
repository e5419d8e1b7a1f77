/*
 * Dialog fragment that asks for HTTP authentication credentials for a site and reports the answer
 * to its parent fragment. It shows the host of the URL passed under key_url, stays open when the
 * user touches outside it, and forwards either the two typed values or a cancel through
 * WebAuthDialogListener.
 */
package browser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

import app.databinding.EditFormBinding;
import util.AppUtils;

public class WebAuthDialog extends BaseDialogFragment {

    public WebAuthDialogListener listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog is built with no title and the
        // alert theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Dialog_Alert);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever requireParentFragment() returns must implement WebAuthDialogListener, or this cast throws.
        listener = (WebAuthDialogListener) requireParentFragment();
        // The layout is inflated without a parent view, and the binding's root becomes the
        // dialog's content.
        EditFormBinding binding = (EditFormBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.fragment_web_auth_dialog, null, false, null);

        Bundle args = getArguments();
        // Without arguments or a key_url entry, the message keeps the layout's own text.
        if (args != null) {
            String url = args.getString("key_url");
            if (url != null) {
                binding.messageView.setText(getString(R.string.web_auth_website_label, AppUtils.getHostName(url)));
            }
        }

        // nameInput is passed as the username and emailInput as the password, in that order.
        binding.confirmButton.setOnClickListener(v -> listener.proceedHttpAuth(
                binding.nameInput.getText().toString(),
                binding.emailInput.getText().toString()
        ));
        binding.cancelButton.setOnClickListener(v -> listener.cancelHttpAuth());

        return binding.getRoot();
    }

    public interface WebAuthDialogListener {
        void proceedHttpAuth(String username, String password);
        void cancelHttpAuth();
    }
}
