/*
 * Shows one remembered email address in the previous-contacts list and routes clicks and swipes to
 * the shared presenter. A click sends the text shown in the row, while a swipe sends the email
 * stored in the item view's tag.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import swipe.SwipeActionsProvider;
import swipe.MenuAction;

import contacts.PreviousContactsPresenterContract;
import contacts.PreviousContactsView;

public class KnownEmailViewHolder extends RecyclerView.ViewHolder implements PreviousContactsView.EmailItem, SwipeActionsProvider {
  public static final int VIEW_TYPE = 0;
  public final PreviousContactsPresenterContract presenter;

  @BindView(R.id.list_item_previous_email_recipients_email_text_view) TextView mEmailTextView;

  public KnownEmailViewHolder(final View itemView, final PreviousContactsPresenterContract presenter) {
    super(itemView);

    // Binds fields to the view.
    ButterKnife.bind(this, itemView);
    this.presenter = presenter;

    // Sends the text currently displayed, so setEmail must have run for a click to report the
    // right address.
    mEmailTextView.setOnClickListener(view -> presenter.onEmailClicked(((TextView) view).getText().toString()));
  }

  public final void setEmail(String email) {
    mEmailTextView.setText(email);
  }

  @Override public final void onSwiped() {
    // Reads the item view's tag, not the text view; a tag that is not a String throws
    // ClassCastException, and a missing tag passes null to removeEmail.
    final String email = (String) itemView.getTag();
    presenter.removeEmail(email);
  }

  @Override public final int getSwipeDirs() {
    // Allows no drag and a swipe toward START only, which is the left edge in left-to-right
    // layouts.
    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START);
  }

  @Override public final MenuAction getDeleteAction() {
    return new MenuAction(itemView.getContext().getString(R.string.previous_known_recipients_forget_email), R.color.error_red);
  }

  @Override public final MenuAction getUndoAction() {
    // Returns null, so no undo action is offered for this row.
    return null;
  }

  @Override public final void onItemClear() {
  }
}
