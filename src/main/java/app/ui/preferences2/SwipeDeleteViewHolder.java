/*
 * A text-pair row that can be swiped toward the start only. It shows a delete action on the right
 * side, and on swipe it passes the row's String tag to ListView.setFilter.
 */
package app.ui.preferences2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.databinding.TextPairBinding2;

import app.common.callbacks.ListView;
import app.common.callbacks.SettingsView;

import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;

public final class SwipeDeleteViewHolder extends RecyclerView.ViewHolder implements SettingsView.SettingsOption, SwipeableViewHolder {

    public final TextPairBinding2 binding;

    public final ListView actionListener;

    public SwipeDeleteViewHolder(TextPairBinding2 binding, @NonNull ListView listener) {
        // The row view is firstTextView, so the swipe and the tag both belong to that view.
        super(binding.firstTextView);
        this.binding = binding;
        this.actionListener = listener;
    }


    @Override
    public void executeSwipeAction() {
        // The tag must be a String, or the cast throws ClassCastException; a missing tag passes
        // null to setFilter.
        String tag = (String) itemView.getTag();
        actionListener.setFilter(tag);
    }


    @Override
    public CustomSwipeActionButton getLeftSwipeAction() {
        // No action is offered on the left side.
        return null;
    }

    @Override
    public int getAllowedSwipeDirections() {
        // Drag flags are 0 and swipe flags are START only, so rows cannot be dragged and can only
        // be swiped toward the start edge.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
    }

    @Override
    public CustomSwipeActionButton getRightSwipeAction() {
        // A new button with the delete label and the error colour is built on every call.
        return new CustomSwipeActionButton(itemView.getContext().getString(R.string.label_delete), R.color.error_red);
    }

    /**
     * There is no swipe state to reset.
     */
    @Override
    public void resetSwipeState() {
    }
}
