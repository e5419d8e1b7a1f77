/*
 * Sends the transition label picked in a dropdown to the settings screen's commentsPresenter
 * through showComment, unchanged. Clearing the selection does nothing.
 */
package app.photoviewer.holders;

import android.view.View;
import android.widget.AdapterView;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;

public final class SlideShowTransitionListener implements AdapterView.OnItemSelectedListener {

    public final SlideShowSettingsActivity activity;

    public SlideShowTransitionListener(final SlideShowSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter must supply String items, or this cast throws.
        String value = (String)parent.getItemAtPosition(position);

        activity.commentsPresenter.showComment(value);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // Ignored
    }
}
