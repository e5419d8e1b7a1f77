package app.dialogs2;

import android.net.Uri;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.FilePickerViewModel;
import util.AppUtils;

/**
 * Reacts to FilePickerDialogFragment's titleSignal events: the kind 3 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class FilePickerTitleSignalObserver implements Observer {
    public final FilePickerDialogFragment target;

    public FilePickerTitleSignalObserver(FilePickerDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        FilePickerDialogFragment dayOneDialog = (FilePickerDialogFragment) target;
        String imageUrl = (String) argument;
        FilePickerViewModel viewModel = dayOneDialog.viewModel;
        // The MIME type comes from the URI alone, so a URI with no recognizable type gives
        // a blank result and none of the three signals fires.
        String mimeType = AppUtils.getMimeType(Uri.parse(imageUrl));
        viewModel.getClass();
        if (AppUtils.isNotBlank(mimeType)) {
            // Checked in order image, then video, so a type matching both goes to the
            // image signal; any other non-blank type goes to the file signal.
            if (mimeType.contains("image")) {
                viewModel.imageSignal.setValue(imageUrl);
            } else if (mimeType.contains("video")) {
                viewModel.videoSignal.setValue(imageUrl);
            } else {
                viewModel.fileSignal.setValue(imageUrl);
            }
        }
    }
}
