/*
 * Adapts a MediaListPresenter to a RecyclerView that shows a reactions header and rows of users
 * who reacted. Counts, view types and binding all come from the presenter; view type 1 marks the
 * header, and any other value is treated as a user row. Each view holder is built by looking up
 * its required child views by ID and wrapping them in a binding. If a child is missing, a
 * NullPointerException names the first one not found.
 */
package app.reactions.userlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ReactionItemBinding;
import app.databinding.ReactionsBarBinding;
import android.view.LayoutInflater;
import ii.ReactionHeaderViewHolder;
import ii.ReactionUserViewHolder;
import media.list.MediaListPresenter;
import media.list.MediaListView;

public final class ReactionUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final MediaListPresenter presenter;

    public ReactionUserListAdapter(MediaListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is asked from the presenter again here, so the holder casts assume the
        // presenter returns the same type for this position as when the holder was created.
        if (presenter.getItemViewType(position) == 1) {
            // Binding the header takes no position; only user rows are bound by position.
            presenter.bindHeader((MediaListView.ReactionCountView) holder);
        } else {
            presenter.bindRow((MediaListView.ReactionUserView) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.reaction_user_list_header, parent, false);
            // missingId is moved forward just before each lookup, so when a lookup returns null it
            // still holds that view's ID. If the text is found but the reactions layout is not,
            // the message names reaction_user_list_reactions_layout.
            int missingId = R.id.reaction_user_list_header_text;
            AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(header, R.id.reaction_user_list_header_text);
            if (headerText != null) {
                missingId = R.id.reaction_user_list_reactions_layout;
                ReactionsLayout reactions = (ReactionsLayout) ViewBindings.findChildViewById(header, R.id.reaction_user_list_reactions_layout);
                if (reactions != null) {
                    // The header root must be a HorizontalScrollView and the row root a
                    // ConstraintLayout, or these casts fail.
                    ReactionsBarBinding headerBinding = new ReactionsBarBinding((HorizontalScrollView) header, headerText, reactions);
                    return new ReactionHeaderViewHolder(headerBinding);
                }
            }
            String resourceName = header.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.reaction_user_list_item, parent, false);
        // Rows follow the same scheme as the header, checking avatar, then emoji, then user name,
        // and the first missing one is named in the exception.
        int missingId = R.id.reaction_user_list_avatar;
        ImageDraweeView avatar = (ImageDraweeView) ViewBindings.findChildViewById(item, R.id.reaction_user_list_avatar);
        if (avatar != null) {
            missingId = R.id.reaction_user_list_emoji;
            ReactionImageView emoji = (ReactionImageView) ViewBindings.findChildViewById(item, R.id.reaction_user_list_emoji);
            if (emoji != null) {
                missingId = R.id.reaction_user_list_user_name;
                AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(item, R.id.reaction_user_list_user_name);
                if (userName != null) {
                    ReactionItemBinding itemBinding = new ReactionItemBinding((ConstraintLayout) item, avatar, emoji, userName);
                    return new ReactionUserViewHolder(itemBinding);
                }
            }
        }
        String resourceName = item.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
