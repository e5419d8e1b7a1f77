/*
 * A row that shows one domain's title and supports a swipe-to-delete gesture. The swipe settings
 * offer a single swipe toward START, labelled with the delete string in the error colour, and no
 * secondary action. Deletion reads the domain from the row view's tag and reports it to `host`.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import preferencelist.DomainItemListener;
import preferencelist.DomainListItem;

import swipe.MenuAction;
import swipe.SwipeActionsProvider;

public class PreferenceDomainListItemViewHolder extends RecyclerView.ViewHolder implements DomainListItem.DomainItemCallbacks, SwipeActionsProvider {

    public final DomainItemListener host;

    @BindView(R.id.preference_list_domain_text_view)
    TextView titleTextView;

    public PreferenceDomainListItemViewHolder(View itemView, DomainItemListener host) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // `host` is final and is not null-checked in `onDeleteClicked`, so a null listener makes
        // deletion throw NullPointerException.
        this.host = host;
    }

    public final void setTitle(String title) {
        // No null check, because the binding requires this view to exist.
        titleTextView.setText(title);
    }

    @Override
    public final MenuAction getSecondaryAction() {
        return null;
    }

    @Override
    public final int getSwipeDirections() {
        // Drag flags are 0 (no dragging) and swipe flags are START only, so the row can be swiped
        // in one direction.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
    }

    @Override
    public final MenuAction getSwipeAction() {
        // A new MenuAction is built on each call, using the row's context to resolve the label
        // string.
        return new MenuAction(itemView.getContext().getString(R.string.label_delete), R.color.error_red);
    }

    @Override
    public final void onDeleteClicked() {
        // The row view's tag must hold the domain as a String; any other tag type throws
        // ClassCastException, and a missing tag passes null to the host.
        String item   = (String) itemView.getTag();
        host.onDomainDeleted(item);
    }

    @Override
    public final void onSelectionCleared() {

    }
}
