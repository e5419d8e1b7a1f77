/*
 * Shows the bottom actions layout only while horizontal scroll x is 0, and sets it to GONE
 * otherwise. For example, x=0 with y=500 stays visible, while x=3 hides it.
 */
package app.note.ui;

import android.view.View;

public final class ScrollVisibilityListener implements View.OnScrollChangeListener {

    public final NoteViewerFragment fragment;

    public ScrollVisibilityListener(NoteViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        if (x == 0)
            fragment.binding.bottomActionsLayout.setVisibility(View.VISIBLE);
        else
            fragment.binding.bottomActionsLayout.setVisibility(View.GONE);
    }

}
