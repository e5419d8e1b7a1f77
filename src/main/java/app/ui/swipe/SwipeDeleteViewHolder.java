/*
 * Row holder that shows a DomainEntry through its RadioChoiceBaseBinding and offers a swipe delete
 * action. A contact click stores the entry as the item view's tag and binds it as the selection.
 * Swiping is allowed only toward the start edge, and the right-side action is a delete button in
 * error red. resetSwipeState removes the binding's selectionModel from its choiceModel. The
 * presenter field must be set before any of these callbacks run.
 */
package app.ui.swipe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import contacts.ContactPickerListener;
import app.domains.settings.DomainEntry;
import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;
import app.databinding.RadioChoiceBaseBinding;

public final class SwipeDeleteViewHolder extends RecyclerView.ViewHolder
        implements ContactPickerListener.ItemClickListener, SwipeableViewHolder {


    public RadioChoiceBaseBinding presenter;

    public SwipeDeleteViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onContactClick(@NonNull DomainEntry item) {
        itemView.setTag(item);
        presenter.setSelection(item);
        presenter.executePendingBindings();

    }


    @Override
    public int getAllowedSwipeDirections() {
        // No drag directions (0) and swipes toward START only, which is leftward in left-to-right
        // layouts.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
    }

    @Override
    public void executeSwipeAction() {
    }

    @Override
    public void resetSwipeState() {
        RadioChoiceBaseBinding a2zDirectoryViewModel = presenter;
        a2zDirectoryViewModel.choiceModel.removeContact(a2zDirectoryViewModel.selectionModel);
    }

    @Override
    public CustomSwipeActionButton getLeftSwipeAction() {
        // No action is offered on the left side.
        return null;
    }

    @Override
    public CustomSwipeActionButton getRightSwipeAction() {
        String label = itemView.getContext().getString(R.string.menu_delete);
        return new CustomSwipeActionButton(label, R.color.error_red);
    }
}
