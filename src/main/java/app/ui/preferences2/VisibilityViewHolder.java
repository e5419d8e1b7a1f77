/*
 * A preference text row that sends clicks, carrying a PreferenceItem, to InboxView.onItemClicked,
 * with a description line that can be shown or hidden.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import app.databinding.PreferenceTextItemBinding;

public final class VisibilityViewHolder extends RecyclerView.ViewHolder implements CollectionView.LongPressEvent {
    public final PreferenceTextItemBinding binding;

    public VisibilityViewHolder(PreferenceTextItemBinding binding, InboxView inboxView) {
        super(binding.getRoot());
        this.binding = binding;
        // Clicks anywhere on the row root are handled by the nested listener.
        itemView.setOnClickListener(new ItemClickListener(inboxView));
    }

    private static final class ItemClickListener extends TaggedClickListener<PreferenceItem> {

        private final InboxView inboxView;

        public ItemClickListener(InboxView inboxView) {
            super(PreferenceItem.class);
            this.inboxView = inboxView;
        }

        @Override
        public void onTagClick(PreferenceItem tag) {
            // The item goes to onItemClicked, while the otherwise similar badge row sends it to
            // onItemCustomAction.
            inboxView.onItemClicked(tag);
        }
    }

    /**
     * GONE collapses the description out of layout; showBadge restores it.
     */
    public void hideBadge() {
        binding.descText.setVisibility(View.GONE);
    }

    public void showBadge() {
        binding.descText.setVisibility(View.VISIBLE);
    }
}
