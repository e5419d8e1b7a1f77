/*
 * Shows a non-cancelable dialog that offers to view offline content or stay on the current screen
 * when there is no network. onViewCreated picks a listener, gets dependencies from the
 * application's component, creates and initialises the presenter, and passes it the request code,
 * notice type and error from the arguments. It then restyles the shared alert layout and wires
 * both buttons to click listeners that receive this view. setCountValue tells the listener through
 * onFirstBundle, sends a local broadcast and dismisses; setMaxCount tells it through
 * onSecondBundle and dismisses.
 */
package app.alerts2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.NoInternetAlertPresenter;

import app.presentation.contracts.CounterView;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.SheetView;
import app.di.AppComponent;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppDataStore;

public class NoInternetDialog extends AlertDialogFragment<CounterView, SheetView> implements CounterView {

    /**
     * Declared with the view type, but setPresenter and onViewCreated both store the presenter
     * here, so it is what receives the arguments.
     */
    public SheetView presenter;

    /**
     * Stays null when neither the activity nor the parent fragment implements DualBundleListener,
     * which is why both callbacks check it first.
     */
    public DualBundleListener offlineListener;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    @Deprecated
    public NoInternetDialog() {
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        this.presenter = (SheetView) presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // The hosting activity takes precedence over the parent fragment as listener
        if (getActivity() instanceof DualBundleListener) {
            offlineListener = (DualBundleListener) getActivity();
        } else {
            final Fragment parentFragment = getParentFragment();
            // instanceof is false for a null parent, so a dialog with no parent fragment just
            // keeps a null listener.
            if (parentFragment instanceof DualBundleListener) {
                offlineListener = (DualBundleListener) parentFragment;
            }
        }

        // The cast throws ClassCastException unless the application object is this app's own
        // Application subclass.
        final Tallatia mediaController = (Tallatia) requireContext().getApplicationContext();
        final AppComponent appComponent = mediaController.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        final AppDataStore localDataStore = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        // A new presenter is built on every onViewCreated call, replacing any earlier one before
        // initPresenter binds it to this view.
        presenter = new NoInternetAlertPresenter();
        initPresenter(this, presenter, null);

        // getDialog returns null when the fragment is not shown as a dialog. Making it
        // non-cancelable means Back and outside taps do nothing, so only the two buttons close it.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        // Missing keys fall back to 0, so an empty bundle gives request code 0 and the first
        // NoticeType constant.
        if (getArguments() != null) {
            presenter.setPosition(getArguments().getInt("key_request_code", 0));
            // The stored int is used as an ordinal: for example, 2 selects the third NoticeType
            // constant. A value outside the enum's range throws ArrayIndexOutOfBoundsException.
            presenter.bindModel(NoticeType.values()[getArguments().getInt("key_dialog_type", 0)]);
            // Passed through unchecked, so the presenter gets null if no error was stored under
            // this key.
            presenter.showSheetItem((ErrorResponse) getArguments().getParcelable("key_tallatia_error"));
        }

        // Hide the icon and re-anchor title and message
        binding.icon.setVisibility(View.GONE);
        // The current constraints are cloned first so that only the title and message anchors
        // change. The title is then centred and pinned to the top of the parent, and the message
        // is placed below it with the resource margin.
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.root);
        constraintSet.clear(binding.title.getId(), ConstraintSet.BOTTOM);
        constraintSet.clear(binding.message.getId(), ConstraintSet.TOP);
        constraintSet.connect(binding.title.getId(), ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(binding.title.getId(), ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(binding.title.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(binding.message.getId(), ConstraintSet.TOP,
                binding.title.getId(), ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.error_dialog_resolution_margin_top));
        constraintSet.applyTo(binding.root);
        // getDimension already returns pixels, so they are not scaled a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.generic_dialog_title_text_size));
        binding.message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.generic_dialog_message_text_size));

        binding.title.setText(R.string.label_no_network_dialog_title);
        binding.message.setText(R.string.label_no_network_dialog_message);

        binding.positiveButton.setText(R.string.label_no_network_dialog_view_offline);
        binding.negativeButton.setText(R.string.label_no_network_dialog_stay_here);

        binding.positiveButton.setVisibility(View.VISIBLE);
        binding.negativeButton.setVisibility(View.VISIBLE);
        // Both buttons get the same code 1 and this view, so the listener class alone decides
        // which callback runs.
        binding.positiveButton.setOnClickListener(new ActionClickListener(1, this));
        binding.negativeButton.setOnClickListener(new SecondaryActionClickListener(1, this));

    }

    @Override
    public void setCountValue(int total) {
        // Read into a local once so the null check and the call use the same reference.
        DualBundleListener listener = this.offlineListener;
        if (listener != null) {
            listener.onFirstBundle(total, null);
        }
        // Sent after the listener is told and before dismissal. requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(new Intent("com.tallatia.bulup.VIEW_OFFLINE_FILES_ACTION"));
        dismiss();
    }

    @Override
    public void setMaxCount(int total) {
        DualBundleListener listener = this.offlineListener;
        if (listener != null) {
            // The same total is handed to the second callback, with no broadcast, before
            // dismissing.
            listener.onSecondBundle(total, null);
        }
        dismiss();
    }
}
