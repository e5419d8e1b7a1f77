package app.emailrecipients;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import app.databinding.FontTextBinding2;
import app.databinding.SingleTextBinding2;
import app.recipients.ForgetRecipientViewHolder;
import app.recipients.RecipientViewHolder;
import app.suggestions.view.SuggestionsActions;
import app.suggestions.view.SuggestionsView;

/**
 * List of the previously used e-mail addresses, grouped under section headers. The presenter owns
 * the rows: type 0 is a section header, type 1 an address that can be swiped away.
 */
public final class PreviousEmailRecipientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EMAIL = 1;

    /** Set by the fragment right after the presenter is initialized. */
    public SuggestionsView presenter;

    @Override
    public int getItemCount() {
        return presenter == null ? 0 : presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.list_item_previous_email_header, parent, false);
            RecipientViewHolder holder = new RecipientViewHolder(root);
            holder.recipient = new FontTextBinding2(root, (TallatiaFontTextView) root.findViewById(R.id.previous_email_header_text));
            return holder;
        }
        TallatiaFontTextView root = (TallatiaFontTextView) inflater.inflate(R.layout.list_item_previous_email, parent, false);
        ForgetRecipientViewHolder holder = new ForgetRecipientViewHolder(root);
        holder.recipients = new SingleTextBinding2(root, root);
        // The holder forgets its address through the presenter when it is swiped away.
        holder.listener = presenter;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            presenter.showItemAction((SuggestionsActions.ItemInfo) holder, position);
        } else {
            presenter.showItemDetails((SuggestionsActions.ItemData) holder, position);
        }
    }
}
