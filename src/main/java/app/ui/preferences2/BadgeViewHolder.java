/*
 * A preference text row that sends a click on the whole row, carrying a PreferenceItem, to
 * InboxView.onItemCustomAction. It can also show or hide its description text.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import app.databinding.PreferenceTextItemBinding;

public final class BadgeViewHolder extends RecyclerView.ViewHolder implements CollectionView.ScrollEvent {
    public final InboxView inboxView;
    public final PreferenceTextItemBinding binding;

    public BadgeViewHolder(PreferenceTextItemBinding binding, InboxView inboxView) {
        super(binding.getRoot());
        this.binding = binding;
        this.inboxView = inboxView;
        // The listener is built for PreferenceItem, so onTagClick receives the row's item in that
        // type before forwarding it.
        itemView.setOnClickListener(new ItemClickListener(inboxView));
    }


    /**
     * GONE removes the description from layout, so the row shrinks instead of leaving an empty
     * gap; showBadge restores it.
     */
    public void hideBadge() {
        binding.descText.setVisibility(View.GONE);
    }

    public void showBadge() {
        binding.descText.setVisibility(View.VISIBLE);
    }



    private static final class ItemClickListener extends TaggedClickListener<PreferenceItem> {

        private final InboxView inboxView;

        public ItemClickListener(InboxView inboxView) {
            super(PreferenceItem.class);
            this.inboxView = inboxView;
        }

        @Override
        public void onTagClick(PreferenceItem tag) {
            inboxView.onItemCustomAction(tag);
        }
    }

}
