package app.dialogs2;

import android.content.ActivityNotFoundException;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;
import util.AppUtils;

/**
 * Reacts to FilePickerDialogFragment's refreshSignal events: the kind 8 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class FilePickerRefreshSignalObserver implements Observer {
    public final FilePickerDialogFragment target;

    public FilePickerRefreshSignalObserver(FilePickerDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        FilePickerDialogFragment dialog = (FilePickerDialogFragment)target;
        try {
           dialog.permissionLauncher.launch(dialog.getString(R.string.dialog_browse_image_select_from_library_title));
           // Set only after launch succeeds, so the picker leaving the app is not treated as a
           // normal lifecycle pause.
           AppLifecycleTracker.lifecycleSuspended = true;
        } catch (ActivityNotFoundException e) {
           // Reset when no activity can handle the request, and the user is asked to install a
           // file manager.
           AppLifecycleTracker.lifecycleSuspended = false;
           dialog.showError(AppUtils.createLinkItem(dialog.getString(R.string.error_fragment_folder_view_install_file_manager)));
        }
    }
}
