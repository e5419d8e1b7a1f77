/*
 * Provides an abstract base for alert-style MVP dialogs that inflate a shared form binding in
 * onCreateView and restyle its title and icon through view-state methods. Each of the five state
 * methods sets the title color, icon and title text together, so it may run only after
 * onCreateView has assigned binding and while a context is attached. A local broadcast receiver is
 * registered in onResume and removed in onPause, so the dismiss broadcast reaches the dialog only
 * while it is resumed.
 */
package app.alerts2;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.DismissDialogReceiver;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import app.databinding.SettingsFormBinding;
import app.presentation.contracts.BaseScreenView;
import app.presentation.contracts.ScreenPresenterView;

public abstract class AlertDialogFragment<V extends BaseScreenView, P extends ScreenPresenterView<V>> extends MvpDialogFragment
        implements BaseScreenView {
    /**
     * Assigned in onCreateView and dereferenced without a null check by every state method.
     */
    public SettingsFormBinding binding;
    /**
     * One receiver per instance, built with this fragment; the same object must be passed to both
     * register and unregister for the pair to match.
     */
    public final DismissDialogReceiver dismissReceiver = new DismissDialogReceiver(this);

    @Override
    public final int getTheme() {
        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses only while attached to a host, so a call after removal does nothing. hideLoader
     * reuses this path.
     */
    @Override
    public final void onResumeDialog() {
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public final void hideLoader() {
        onResumeDialog();
    }

    /**
     * Plain holder of error fields; nothing in this class reads or writes them.
     */
    public static class ErrorDetails {
        public int type;
        public int requestCode;
        public String message;
        public String title;
    }

    /**
     * Each state method pairs a color resource, an icon and a title string; the methods differ
     * only in which three they use.
     */
    @Override
    public final void showRetryBanner() {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.logo_purple));
        binding.icon.setImageResource(R.drawable.svg_alert_notice);
        binding.title.setText(R.string.dialog_tallatia_error_title_notice);

    }

    @Override
    public final void showSkeleton() {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.success_text_color));
        binding.icon.setImageResource(R.drawable.svg_alert_success);
        binding.title.setText(R.string.dialog_tallatia_error_title_success);
    }

    @Override
    public final void hideSkeleton() {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.logo_orange));
        binding.icon.setImageResource(R.drawable.svg_alert_warning);
        binding.title.setText(R.string.label_dialog_dsma_title_warning);
    }

    @Override
    public final void showOffline() {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.tallatia_orange));
        binding.icon.setImageResource(R.drawable.crown_fill_in_circle);
        binding.title.setText(R.string.label_premium_feature);

    }

    @Override
    public final void hideOffline() {
        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.logo_red));
        binding.icon.setImageResource(R.drawable.svg_alert_bubl_trouble);
        binding.title.setText(R.string.dialog_tallatia_error_title_bubl_trouble);

    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dismissReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Lets other screens close this dialog through a local broadcast
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dismissReceiver,
                new IntentFilter("com.tallatia.tallatia.DISMISS_DIALOG_ACTION"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsFormBinding.inflate(inflater);
        return binding.getRoot();
    }
}
