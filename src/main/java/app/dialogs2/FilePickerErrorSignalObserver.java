package app.dialogs2;

import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import util.AppUtils;

/**
 * Reacts to FilePickerDialogFragment's errorSignal events: the kind 6 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class FilePickerErrorSignalObserver implements Observer {
    public final FilePickerDialogFragment target;

    public FilePickerErrorSignalObserver(FilePickerDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        FilePickerDialogFragment picker = (FilePickerDialogFragment) fragment;
        String value = (String) obj;
        if (picker.listener != null) {
            Uri uri = Uri.parse(value);
            DocActionListener listener = picker.listener;
            // Its result is discarded here; only the Uri reaches the listener.
            listener.viewDocument(uri);
        }
        picker.dismiss();
    }
}
