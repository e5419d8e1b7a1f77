/*
 * On each tick, rebuilds the recording's elapsed time and current file size from the presenter's
 * start time and recording file. It checks the file size against the user's limit and sends both
 * strings to the view.
 */
package app.telrania.camera;

import android.os.SystemClock;

import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter;

import java.util.Locale;

import io.reactivex.functions.Consumer;
import app.links2.FolderHelper;

/**
 * {@link Consumer} implementation used for updating the elapsed time counter
 * and current file size
 */
public final class CameraElapsedConsumer implements Consumer {

    public final CameraScreenPresenter presenter;

    public CameraElapsedConsumer(CameraScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        // recordStartTime must be on the SystemClock.uptimeMillis clock; the difference is cut
        // down to whole seconds.
        final int elapsed = (int)((SystemClock.uptimeMillis() - presenter.recordStartTime) / 1000);
        final int mins = elapsed / 60;
        final int hours = mins / 60;
        final int secs = elapsed % 60;
        // Minutes and seconds always show as two digits, so 125 s gives "02:05"; hours appear only
        // once they are non-zero.
        String text = new StringBuilder()
                .append(String.format(Locale.getDefault(), "%02d", mins % 60))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", secs)).toString();
        if (hours > 0) {
            // mins is shown modulo 60, so 3725 s displays as "1:02:05".
            text = hours + ":" + text;
        }
        // Without a recording file the size stays 0 and the view gets "0.0".
        double size = 0D;
        if (presenter.recordingFile != null) {
            double fileSizeInBytes = presenter.recordingFile.length();
            double fileSizeInKB = fileSizeInBytes / 1024;
            // Bytes become megabytes rounded to two places; 1,572,864 bytes is 1536 KB and shows
            // as 1.5.
            size = Math.round((fileSizeInKB / 1024) * 100) / 100D;
            // A limit of 5,000,000,000 bytes is used unless the profile has limits, in which case
            // FolderHelper works out the limit from them, the settings and the folder.
            long limit = 5000000000L;
            if (presenter.profile != null && presenter.profile.getLimits() != null) {
                limit = FolderHelper.resolveUserLimit(presenter.profile.getLimits(), presenter.settings, presenter.folder);
            }
            if (fileSizeInBytes >= limit) {
                presenter.view.notifyChanged();
                presenter.view.scrollToEnd();
            }
        }
        presenter.view.showDetails(text, String.valueOf(size));
    }
}
