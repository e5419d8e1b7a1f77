/*
 * RecyclerView adapter that delegates item count, view types and binding to an ItemListView
 * presenter. View type 1 builds a comment holder with the reply handler and avatar listener. Types
 * 2 and 3 share the anchor-link row, and type 4 is the add-reply row. Any other type falls back to
 * an empty preference row. Holders built here get click listeners wired to the presenter.
 * onBindViewHolder casts each holder by the type the presenter reports, so that type must not
 * change between create and bind.
 */
package app.presentation.comments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.comments.ui.CommentViewHolder;

import app.account.ui2.ClickHandler;
import app.avatar.PopupWindowListener;
import ui.contracts.CommentReplyHandler;
import ui.contracts.ItemListView;
import app.databinding.CommentItemBinding3;
import app.databinding.ProgressTextBinding;
import app.databinding.ToolbarContentBinding;
import app.ui.preferences2.BaseViewHolder;
import replies.AddReplyClickListener;
import replies.AddReplyViewHolder;
import replies.AnchorLinkTextClickListener;
import replies.AnchorLinkViewHolder;
import replies.ReplyTitleClickListener;
import app.shortcuts.ShortcutViewUtils;

public final class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies row count, view types and binding, and is handed to every holder built below.
     */
    public final ItemListView presenter;
    /**
     * dataLoader and avatarLoader are passed only into comment holders of view type 1.
     */
    public final CommentReplyHandler dataLoader;
    public final PopupWindowListener avatarLoader;

    public CommentsAdapter(@NonNull ItemListView presenter,
                           @NonNull CommentReplyHandler dataLoader,
                           @NonNull PopupWindowListener avatarLoader) {
        this.presenter = presenter;
        this.dataLoader = dataLoader;
        this.avatarLoader = avatarLoader;
    }

    @Override
    public final int getItemCount() {
        return presenter.getCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemListView presenter = this.presenter;
        // The type is asked again from the presenter rather than taken from the holder. If it no
        // longer matches the type the holder was created for, the casts below throw
        // ClassCastException.
        int viewType = presenter.getItemViewType(position);
        // Any other type, including the empty fallback row, falls through with nothing bound.
        switch (viewType) {
            case 1:
                presenter.bindHeader((CommentViewHolder) holder, position);
                break;

            case 2:
            // Types 2 and 3 share one holder class and bind the same way, so the difference
            // between them does not affect binding here.
            case 3:
                presenter.bindRow((AnchorLinkViewHolder) holder, position);
                break;

            case 4:
                // Add-reply rows are bound through presenter.onOptionSelected rather than a bind
                // method.
                presenter.onOptionSelected((AddReplyViewHolder) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemListView presenter = this.presenter;
        switch (viewType) {
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                CommentItemBinding3 binding = (CommentItemBinding3) ViewDataBinding.z(inflater,
                        R.layout.list_item_comment, parent, false, null);
                return new CommentViewHolder(binding, presenter, dataLoader, avatarLoader);
            }

            case 2:
            case 3: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ProgressTextBinding binding = (ProgressTextBinding) ViewDataBinding.z(inflater,
                        R.layout.list_item_comment_anchor_link, parent, false, null);
                AnchorLinkViewHolder holder = new AnchorLinkViewHolder(binding.e);
                // Binding and presenter are set right after construction, so both are present
                // before binding runs or a listener fires.
                holder.binding = binding;
                holder.presenter = presenter;
                // The row and its message text get separate listeners, and only the text listener
                // also receives the holder.
                binding.e.setOnClickListener(new ClickHandler(3, presenter));
                binding.messageText.setOnClickListener(new AnchorLinkTextClickListener(holder, presenter));

                return holder;
            }

            case 4: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ToolbarContentBinding binding = (ToolbarContentBinding) ViewDataBinding.z(inflater,
                        R.layout.list_item_add_reply, parent, false, null);
                AddReplyViewHolder holder = new AddReplyViewHolder(binding.e);
                holder.presenter = presenter;
                holder.binding = binding;

                binding.e.setOnClickListener(new AddReplyClickListener(holder, 0, presenter));
                // As with the anchor-link row, the title text gets its own listener that also
                // holds the holder.
                binding.titleText.setOnClickListener(new ReplyTitleClickListener(holder, presenter));

                return holder;
            }
        }

        // Fallback for any unrecognized view type: an empty preference row that onBindViewHolder
        // never binds.
        return new BaseViewHolder(ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference_empty,
                parent, false));
    }
}
