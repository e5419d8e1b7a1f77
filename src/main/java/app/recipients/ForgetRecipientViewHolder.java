/*
 * List row that can be swiped only toward the start edge to reveal a single red "forget" action
 * labelled from a string resource. Executing the swipe reads the email stored as the item view's
 * tag and hands it to listener.showMessage. The recipients binding and listener are public fields
 * left unset by the constructor. Whoever binds the row must assign them before a swipe action
 * runs.
 */
package app.recipients;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.databinding.SingleTextBinding2;
import app.suggestions.view.SuggestionsActions;
import app.suggestions.view.SuggestionsView;
import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;

public final class ForgetRecipientViewHolder extends RecyclerView.ViewHolder implements SuggestionsActions.ItemData, SwipeableViewHolder {
	public static final int VIEW_TYPE = 0;

	public SingleTextBinding2 recipients;
	public SuggestionsView listener;

	public ForgetRecipientViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public int getAllowedSwipeDirections() {
		// Only START is allowed, matching the single right action below.
		return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
	}

	@Override
	public CustomSwipeActionButton getRightSwipeAction() {
		return new CustomSwipeActionButton(itemView.getContext().getString(com.tallatia.tallatia.R.string.previous_known_recipients_forget_email),
				com.tallatia.tallatia.R.color.error_red);
	}

	@Override
	public CustomSwipeActionButton getLeftSwipeAction() {
		// Null means no action is shown when swiping the other way.
		return null;
	}

	@Override
	public void executeSwipeAction() {

		// The tag must have been set to a String by whoever bound the row; any other type throws
		// ClassCastException here.
		final String email = (String) itemView.getTag();
		listener.showMessage(email);

	}

	@Override
	public void resetSwipeState() {

	}
}
