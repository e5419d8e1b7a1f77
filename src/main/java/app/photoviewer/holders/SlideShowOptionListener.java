/*
 * Toggles the settings screen's comment input when a switch changes: checked calls
 * hideCommentInput, unchecked calls showEmptyComments. Each state change calls exactly one of
 * them, whether a user or code changed it.
 */
package app.photoviewer.holders;

import android.widget.CompoundButton;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;

public final class SlideShowOptionListener implements CompoundButton.OnCheckedChangeListener {

    public final SlideShowSettingsActivity activity;

    public SlideShowOptionListener(final SlideShowSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton,
                                 final boolean isChecked) {
        if(isChecked){
            activity.commentsPresenter.hideCommentInput();
        }else{
            activity.commentsPresenter.showEmptyComments();
        }
    }
}
