/*
 * Shows an alert for app updates and maintenance whose content the presenter chooses through the
 * view callbacks. onViewCreated finds an IndexListener, gets the presenter from the application
 * component, passes it the arguments, and wires the buttons. showActionBar shows the
 * unsupported-version text with no buttons, hideActions shows the update text with both buttons,
 * showRedo shows the mandatory-update text with only the positive button, and showAction and
 * showCancel switch to maintenance content. showConfirmed opens the store listing, and onDismiss
 * lets the presenter decide whether dismissal goes ahead.
 */
package app.alerts2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.account.ui2.ClickHandler;
import app.about.DispatchClickListener;
import app.presentation.contracts.ActionView;
import app.presentation.contracts.IndexListener;
import app.presentation.contracts.ModalView;
import app.di.AppComponent;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppDataStore;
import util.SelectionListener;

public class UpdateNoticeDialog extends AlertDialogFragment<ActionView, ModalView> implements ActionView {

    public ModalView presenter;
    /**
     * Despite the name, it holds whichever activity or parent fragment implements IndexListener,
     * or null if neither does.
     */
    public IndexListener maintenancePresenter;

    @Deprecated
    public UpdateNoticeDialog() {
    }

    @Override
    public void showActionBar() {
        // With both buttons gone and the dialog non-cancelable, the user has no way to close it
        // from this state.
        binding.message.setText(R.string.label_notice_update_app_not_supported);
        binding.negativeButton.setVisibility(View.GONE);
        binding.positiveButton.setVisibility(View.GONE);
    }

    @Override
    public void showAction(String message) {
        // Unlike showCancel, the message text comes from the caller rather than from a fixed
        // string resource.
        binding.icon.setImageResource(R.drawable.svg_alert_maintenance);
        binding.title.setText(R.string.dialog_maintenance_title);
        binding.message.setText(message);
    }

    @Override
    public void showCancel() {
        binding.icon.setImageResource(R.drawable.svg_alert_maintenance);
        binding.title.setText(R.string.dialog_maintenance_title);
        binding.message.setText(R.string.label_error_message_maintenance_window);
    }

    @Override
    public void setActionIndex(int position) {
        // Index changes are dropped when no listener was found in onViewCreated.
        IndexListener listener = maintenancePresenter;
        if (listener != null) {
            listener.onIndexChanged(position);
        }
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        this.presenter = (ModalView) presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The hosting activity takes precedence over the parent fragment as listener
        if (getActivity() instanceof IndexListener) {
            maintenancePresenter = (IndexListener) getActivity();
        } else {
            final Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof IndexListener) {
                maintenancePresenter = (IndexListener) parentFragment;
            }
        }

        Tallatia applicationContext = (Tallatia) requireContext().getApplicationContext();
        final AppComponent appComponent = applicationContext.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        final AppDataStore localDataStore = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        // Unlike NoInternetDialog, the presenter comes from the component's provider instead of
        // being constructed here.
        presenter = appComponent.mediaProvider.get();
        initPresenter(this, presenter, null);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        // Same argument contract as NoInternetDialog: missing keys default to 0, and the dialog
        // type is an ordinal that must fall within NoticeType's range.
        if (getArguments() != null) {
            presenter.setPosition(getArguments().getInt("key_request_code", 0));
            presenter.bindModel(NoticeType.values()[getArguments().getInt("key_dialog_type", 0)]);
            presenter.showModalItem((ErrorResponse) getArguments().getParcelable("key_tallatia_error"));
        }

        binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

        // The positive button starts hidden; only hideActions and showRedo make it visible again.
        binding.positiveButton.setVisibility(View.GONE);
        binding.positiveButton.setText(R.string.notice_tallatia_update_positive_button);
        binding.negativeButton.setText(R.string.notice_tallatia_update_minimal_negative_button);

        // The positive button uses dispatch code 2 and the negative uses code 1, each given this
        // view.
        binding.positiveButton.setOnClickListener(new DispatchClickListener(2, this));

        binding.negativeButton.setOnClickListener(new ClickHandler(1, this));

    }

    @Override
    public void hideActions() {
        binding.message.setText(R.string.label_notice_update_app);
        binding.negativeButton.setVisibility(View.VISIBLE);
        binding.positiveButton.setVisibility(View.VISIBLE);
    }

    /**
     * First tries the store app's details link and, if no activity handles it, the web store page.
     * The dialog is not dismissed on either path.
     */
    @Override
    public void showConfirmed() {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tallatia.tallatia"));
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            // No store app installed, fall back to the web store
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.tallatia.tallatia"));
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                // Nothing can handle the store link
            }
        }
    }

    @Override
    public void showRedo() {
        binding.message.setText(R.string.label_error_message_mandatory_update);
        binding.positiveButton.setVisibility(View.VISIBLE);
        binding.negativeButton.setVisibility(View.GONE);
    }

    @Override
    public void showUndo() {
        // The isChangingConfigurations check keeps a rotation or other recreation from being
        // reported as a cancel.
        if (getActivity() != null && getActivity() instanceof SelectionListener && !getActivity().isChangingConfigurations()) {
            ((SelectionListener) getActivity()).onCancel5();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs only when the activity is present, is not being recreated,
        // implements SelectionListener, and presenter.onDismiss returns true. In every other case
        // the base dismissal handling is skipped.
        if (getActivity() != null && !getActivity().isChangingConfigurations() && getActivity() instanceof SelectionListener) {
            if (presenter.onDismiss()) {
                super.onDismiss(dialog);
            }
        }
    }

}
