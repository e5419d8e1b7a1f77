/*
 * Passes the seek bar's position straight to the settings screen's commentsPresenter as a count.
 */
package app.photoviewer.holders;

import android.widget.SeekBar;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;

public final class SlideShowSpeedListener implements SeekBar.OnSeekBarChangeListener {

    public final SlideShowSettingsActivity activity;

    public SlideShowSpeedListener(final SlideShowSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // fromUser is not checked, so a progress value set by code is forwarded the same way as a
        // drag by the user.
        activity.commentsPresenter.setCommentCount(progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Unused
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Unused
    }
}
