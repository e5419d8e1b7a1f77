/*
 * Supplies the card margins and the secondary text color for ItemCardStyle, reading pixel
 * dimensions and colors through the held context. A static helper re-anchors a card's text view
 * inside its ConstraintLayout, depending on whether the tile image is shown.
 */
package app.folder.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;

import androidx.transition.TransitionManager;

public class ItemSpacingHelper implements ItemCardStyle {

    @NonNull
    public final Context context;

    public ItemSpacingHelper(@NonNull Context context) {
        this.context = context;
    }

    @Override public final int getSpacerLeftMargin(int tileVisibility) {
        // A visible tile gets no offset; otherwise the menu height plus a small margin, in
        // pixels.
        return tileVisibility == View.VISIBLE ? 0 : context.getResources()
                .getDimensionPixelOffset(R.dimen.list_item_card_three_dot_menu_height)
                + context.getResources().getDimensionPixelOffset(R.dimen.margin_small);
    }

    /**
     * Reuses the left/right margin dimension, so this returns the same value as getLeftMargin.
     */
    @Override public int getTimerTopMargin() {
        return context.getResources().getDimensionPixelOffset(R.dimen.list_item_card_left_right_margin);

    }

    @Override public final int getLeftMargin() {
        return context.getResources().getDimensionPixelOffset(R.dimen.list_item_card_left_right_margin);
    }

    @Override public final int getTextColor() {
        return androidx.core.content.ContextCompat.getColor(context, R.color.text_secondary);
    }

    public static void applyTextConstraints(AppCompatTextView tv, ConstraintLayout cl, Barrier barrier, TileDraweeView iv) {
        // A hidden text view is left untouched.
        if(tv.getVisibility() == View.VISIBLE) {
            ConstraintSet set = new ConstraintSet();
            // Cloning copies the layout's current constraints, so only the text view's top and
            // bottom anchors change when the set is applied.
            set.clone(cl);
            // With the tile gone, the text pins to the parent's top. Otherwise its bottom sits on
            // the barrier's top. In both cases the opposite anchor is cleared, so the two never
            // pull against each other.
            if(iv.getVisibility() == View.GONE) {
                set.clear(tv.getId(), ConstraintSet.BOTTOM);
                set.connect(tv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            } else {
                set.connect(tv.getId(), ConstraintSet.BOTTOM, barrier.getId(), ConstraintSet.TOP);
                set.clear(tv.getId(), ConstraintSet.TOP);
            }
            // animate the constraint change
            TransitionManager.beginDelayedTransition(cl, null);
            // This comes after beginDelayedTransition, so the transition can record the old
            // positions before the new constraints are applied; passing null uses the default
            // transition.
            set.applyTo(cl);
        }
    }
}
