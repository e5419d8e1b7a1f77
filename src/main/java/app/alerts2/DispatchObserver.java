/*
 * Routes LiveData emissions as the counterpart to ActionObserver. Each observer is built with an
 * integer kind and a target whose type depends on that kind, so the target is an Object and may be
 * a fragment, an adapter or a layout. onChanged casts the target and the emitted value for that
 * kind. Kinds 0 to 8 each map to one class, and every other kind is treated as an upload progress
 * layout. A kind paired with the wrong target type fails with ClassCastException.
 */
package app.alerts2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.uploads.ProgressAwareConstraintLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.welvovan.ui.WelvoVanFragment;
import app.callbacks5.ToggleCallback;
import app.dialogs2.FilePickerDialogFragment;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.links.LinksHandlerConfirmationDialog;
import app.preferences.PreferenceTextEditFragment;
import app.presentation.callout.CallOutFragment;
import app.shortcut.decor.AppShortcutSelectorFragment;
import app.calbenia.SyncToRollFragment;
import selbevik.IncludeFoldersAdapter;
import util.AppUtils;

/**
 * Shared LiveData observer; {@code kind} selects which screen handles the emitted value.
 */
public final class DispatchObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public DispatchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0: {
                ConfirmationDialogFragment fragment = (ConfirmationDialogFragment) target;
                // Confirms with the stored request code and dismisses; this is the confirm-event
                // partner of ActionObserver kind 0.
                fragment.listener.onConfirmed(fragment.viewModel.requestCode);
                fragment.dismiss();
                return;
            }
            case 1: {
                AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment) target;
                // The adapter is fully refreshed only when one is attached.
                if (fragment.binding.recyclerView.getAdapter() != null) {
                    fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                return;
            }
            case 2:
                ((WelvoVanFragment) target).dismiss();
                return;
            case 3: {
                CallOutFragment fragment = (CallOutFragment) target;
                // Asks receivers to resume call-out polling right away, then dismisses, then
                // switches the host activity off if it implements ToggleCallback.
                Intent intent = new Intent("Tallatia::ResumeCallOutPolling");
                intent.putExtra("resume_polling_immediately", true);
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent);
                fragment.dismiss();
                if (fragment.getActivity() instanceof ToggleCallback) {
                    ((ToggleCallback) fragment.getActivity()).setActive(false);
                }
                return;
            }
            case 4: {
                FilePickerDialogFragment fragment = (FilePickerDialogFragment) target;
                String value = (String) data;
                if (fragment.listener != null) {
                    Uri uri = Uri.parse(value);
                    // Opens the document with a MIME type derived from the URI. The picker is
                    // dismissed even without a listener.
                    fragment.listener.openDocument(uri, AppUtils.getMimeType(uri));
                }
                fragment.dismiss();
                return;
            }
            case 5: {
                RefreshGoogleDocDialogFragment fragment = (RefreshGoogleDocDialogFragment) target;
                String value = (String) data;
                // Shows a links confirmation dialog for the string as a child of this fragment,
                // without dismissing this fragment.
                LinksHandlerConfirmationDialog.newInstance(value).show(fragment.getChildFragmentManager(),
                        LinksHandlerConfirmationDialog.class.getName());
                return;
            }
            case 6: {
                PreferenceTextEditFragment fragment = (PreferenceTextEditFragment) target;
                String value = (String) data;
                fragment.binding.text.setText(value);
                TallatiaFontEditText editText = fragment.binding.text;
                // Moves the cursor to the end of the new text, so "abc" leaves the selection at 3.
                editText.setSelection(editText.getText().length());
                return;
            }
            case 7:
                ((SyncToRollFragment) target).getBinding().recyclerView.getAdapter().notifyDataSetChanged();
                return;
            case 8:
                ((IncludeFoldersAdapter) target).notifyDataSetChanged();
                return;
            default: {
                ProgressAwareConstraintLayout layout = (ProgressAwareConstraintLayout) target;
                UploadRequest request = (UploadRequest) data;
                // A null request is ignored.
                if (request != null) {
                    // The "uploaded" status matches in any case, so "UPLOADED" completes with the
                    // post response. Every other status goes to onUploadUpdated first.
                    if ("uploaded".equalsIgnoreCase(request.status)) {
                        layout.progressListener.onUploadComplete(request.postResponse);
                    } else {
                        layout.progressListener.onUploadUpdated(request);
                        String status = request.status;
                        // Failure detection is case-sensitive. Only the exact "failed" status with
                        // a non-empty error list reports the first error's problem text, and
                        // "Failed" only updates.
                        if (status != null && status.equals("failed")) {
                            ErrorResponse error = request.lastKnownError;
                            if (error != null && AppUtils.isNotEmpty(error.getErrorList())) {
                                String message = error.getErrorList().get(0).getProblem();
                                layout.progressListener.onUploadFailed(message);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
