package app.dialogs2;

import androidx.lifecycle.Observer;
import app.notice.NoticeType;
import app.ui.common.FileSizeFormatter;
import util.AppUtils;

/**
 * Reacts to FilePickerDialogFragment's filesSignal events: the kind 7 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class FilePickerFilesSignalObserver implements Observer {
    public final FilePickerDialogFragment target;

    public FilePickerFilesSignalObserver(FilePickerDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        FilePickerDialogFragment fragment = (FilePickerDialogFragment) target;
        TimeRange range = (TimeRange) value;
        String size = FileSizeFormatter.formatFileSize(fragment.getContext(), range.getEndMillis());
        // The limit shown to the user is a fixed 5,000,000,000 bytes, formatted the same
        // way as the selected size.
        String limit = FileSizeFormatter.formatFileSize(fragment.getContext(), 5000000000L);
        long count = range.getStartMillis();
        fragment.showMessage(AppUtils.createLinkItemWithTitle(AppUtils.INSTANCE.getLargeFileMessage(count, size, limit), AppUtils.INSTANCE.getLargeFileResolution(limit, count, range.isActive())), NoticeType.ERROR, 121);
    }
}
