package app.folder.dialog;

import androidx.lifecycle.Observer;

/**
 * Reacts to CreateFolderDialog's fragmentActionEvent events: the kind 5 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CreateFolderFragmentActionEventObserver implements Observer {
    public final CreateFolderDialog fragment;

    public CreateFolderFragmentActionEventObserver(CreateFolderDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        CreateFolderDialog createFolderDialog = (CreateFolderDialog) fragment;
        Boolean shouldShow = (Boolean) argument;
        int createRequestCode = CreateFolderDialog.REQUEST_CODE_UNUSED;
        createFolderDialog.getClass();
        if (shouldShow) {
            // Delayed by 150 ms so the input is attached before the runnable runs; hiding
            // the keyboard needs no delay.
            createFolderDialog.getBinding().nameEditText.postDelayed(new app.uitasks.FolderNameFocusRunnable(createFolderDialog), 150L);
            return;
        } else {
            createFolderDialog.hideKeyboard();
            return;
        }
    }
}
