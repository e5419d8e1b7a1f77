/*
 * A footer text row that sends clicks, carrying a PreferenceItem, to InboxView.openItem. It can
 * also show or hide an optional third text view.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import app.databinding.TextFooterBinding;

public final class OptionalViewViewHolder extends RecyclerView.ViewHolder implements CollectionView.SortEvent {


    public final TextFooterBinding binding;

    public OptionalViewViewHolder(TextFooterBinding binding, InboxView inboxView) {
        super(binding.getRoot());
        this.binding = binding;
        // Clicks anywhere on the footer root are handled by the nested listener.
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
            // The clicked item is passed on unchanged; the InboxView decides what opening it
            // means.
            inboxView.openItem(tag);
        }
    }

    /**
     * thirdText is null-checked, so the layout may lack that view; both methods then do nothing.
     */
    public void hideOptionalView() {
        if(binding.thirdText != null){
            binding.thirdText.setVisibility(View.GONE);
        }
    }

    /**
     * VISIBLE restores the third text only where the layout has it.
     */
    public void showOptionalView() {
        if(binding.thirdText != null){
            binding.thirdText.setVisibility(View.VISIBLE);
        }
    }
}
