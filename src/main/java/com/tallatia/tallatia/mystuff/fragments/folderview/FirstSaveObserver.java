/*
 * Takes the Boolean from the first-save check and picks one of three outcomes. A pending first
 * save wins: polling restarts and the observer disposes itself, stopping further values. Otherwise
 * true shows the first-save success dialog, and false, including an error, looks up call-outs.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.home.MyStuffViewModel;

import app.alerts2.DsmaDialogFragment;
import io.reactivex.observers.DisposableObserver;

public final class FirstSaveObserver extends DisposableObserver<Boolean> {

    public final FolderViewFragment fragment;

    public FirstSaveObserver(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(@NonNull Boolean aBoolean) {

        if (fragment.viewModel.firstSavePending) {
            fragment.startPolling();
            dispose();
            // The flag is cleared after use, so the next check goes to the dialog or call-out
            // branch instead of restarting polling again.
            fragment.viewModel.firstSavePending = false;

        } else if (aBoolean) {

            // With this flag set, DeferredAction skips its check while the dialog is up.
            fragment.viewModel.dialogShowing = true;

            DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
            builder.showAsSuccess = true;
            builder.title = fragment.getString(R.string.label_dsma_first_save_title);
            builder.message = fragment.getString(R.string.label_dsma_first_save_description);
            builder.preferenceKey = "dsma_first_to_save_link";
            builder.requestCode = 14;
            builder.hideCancel = true;

            fragment.dialogFragment = builder.build();
            fragment.dialogFragment.show(fragment.getChildFragmentManager(), DsmaDialogFragment.class.getName());
            // Setting this session flag false on the activity-scoped view model records that the
            // first-save dialog has now been shown in this session.
            new ViewModelProvider(fragment.requireActivity()).get(MyStuffViewModel.class).didNotShowFirstSaveDsmaInSession = false;

            fragment.viewModel.isLoading = false;
            fragment.viewModel.isRefreshing = false;
        } else {
            fragment.findCallOuts(1);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed check is treated as "no first save": pending polling still starts, otherwise
        // call-outs are looked up.
        onNext(false);
    }
}
