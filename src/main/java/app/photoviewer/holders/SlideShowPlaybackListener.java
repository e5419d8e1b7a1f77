/*
 * Forwards a switch's checked state to the settings screen's commentsPresenter. Checked calls
 * showCommentInput and unchecked calls hideLoadingComments. It reacts to every change, with no
 * check of who made it.
 */
package app.photoviewer.holders;

import android.widget.CompoundButton;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;

public final class SlideShowPlaybackListener implements CompoundButton.OnCheckedChangeListener {

    public final SlideShowSettingsActivity activity;

    public SlideShowPlaybackListener(final SlideShowSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton,
                                 final boolean isChecked) {
        if(isChecked){
            activity.commentsPresenter.showCommentInput();
        }else{
            activity.commentsPresenter.hideLoadingComments();
        }
    }
}
