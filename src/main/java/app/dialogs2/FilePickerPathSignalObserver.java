package app.dialogs2;

import android.net.Uri;
import androidx.lifecycle.Observer;
import util.AppUtils;

/**
 * Reacts to FilePickerDialogFragment's pathSignal events: the kind 4 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class FilePickerPathSignalObserver implements Observer {
    public final FilePickerDialogFragment target;

    public FilePickerPathSignalObserver(FilePickerDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        FilePickerDialogFragment fragment = (FilePickerDialogFragment) obj1;
        String value = (String) obj;
        if (fragment.listener != null) {
            // Emitted value must be a non-null String; Uri.parse throws on null.
            Uri uri = Uri.parse(value);
            fragment.listener.openDocument(uri, AppUtils.getMimeType(uri));
        }
        fragment.dismiss();
    }
}
