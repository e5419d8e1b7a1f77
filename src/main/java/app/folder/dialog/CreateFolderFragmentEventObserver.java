package app.folder.dialog;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

/**
 * Reacts to CreateFolderDialog's fragmentEvent events: the kind 5 branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CreateFolderFragmentEventObserver implements Observer {
    public final CreateFolderDialog fragment;

    public CreateFolderFragmentEventObserver(CreateFolderDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        BaseDialogFragment createDialogFragment = (CreateFolderDialog) fragment;
        boolean loading = (Boolean) argument;
        int createRequestCode = CreateFolderDialog.REQUEST_CODE_UNUSED;
        createDialogFragment.setProgressVisible(loading);
    }
}
