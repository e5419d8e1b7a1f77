/*
 * Long-click handler that opens the reactions popup for the presenter's current item, anchored to
 * the binding's anchor view with an x offset taken from resources. It acts only when the presenter
 * is not read-only and no presenter popup is showing. It first dismisses and clears any balloon,
 * then stores the new popup on the fragment.
 */
package app.note.ui;

import android.view.View;

import com.tallatia.tallatia.R;
import com.skydoves.balloon.Balloon;

import app.reactions.ReactionsPopup;

public final class ReactionsLongClickListener implements View.OnLongClickListener {

    public final NoteViewerFragment fragment;
    public final View anchor;

    public ReactionsLongClickListener(NoteViewerFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (!fragment.presenter.isReadOnly()
                && (fragment.presenter.getOpenPopup() == null || !fragment.presenter.getOpenPopup().isShowing())) {
            // The anchor field supplies only the context for this dimension; the popup itself is
            // placed on binding.anchorView.
            int xOffset = anchor.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_x_offset);

            Balloon balloon = fragment.balloon;
            if (balloon != null) {
                if (balloon.isShowing())
                    balloon.dismiss();
                fragment.balloon = null;
            }

            fragment.popupWindow = ReactionsPopup.show(fragment.presenter.getItem(),fragment.binding.anchorView, fragment,
                    xOffset, 0, false);
        }
        // Returns true in every case, consuming the long press even when no popup opens.
        return true;
    }

}
