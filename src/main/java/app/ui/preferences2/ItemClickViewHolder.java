/*
 * A preference text row whose clicks, carrying a PreferenceGroup, are sent to
 * InboxView.showInvite.
 */
package app.ui.preferences2;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import app.databinding.PreferenceTextViewsBinding;

public final class ItemClickViewHolder extends RecyclerView.ViewHolder implements CollectionView.FilterEvent {

    public final PreferenceTextViewsBinding binding;

    public ItemClickViewHolder(PreferenceTextViewsBinding binding, InboxView inboxView) {
        // The row view is firstPreferenceTextView, so clicks register only on that view.
        super(binding.firstPreferenceTextView);
        this.binding = binding;
        // The listener is built for PreferenceGroup, so only that type of item reaches showInvite.
        itemView.setOnClickListener(new ItemClickListener(inboxView));
    }


    private static final class ItemClickListener extends TaggedClickListener<PreferenceGroup> {

        private final InboxView inboxView;

        public ItemClickListener(InboxView inboxView) {
            super(PreferenceGroup.class);
            this.inboxView = inboxView;
        }

        @Override
        public void onTagClick(PreferenceGroup tag) {
            inboxView.showInvite(tag);
        }
    }

}
