/*
 * Binds the header row of a reaction user list: a reaction summary goes to its reactions layout,
 * and a user count becomes the title text.
 */
package ii;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;

import media.list.MediaListView;

import app.databinding.ReactionsBarBinding;

import util.AppUtils;

public final class ReactionHeaderViewHolder extends RecyclerView.ViewHolder implements MediaListView.ReactionCountView
{
    public final ReactionsBarBinding binding;

    public ReactionHeaderViewHolder( @NonNull ReactionsBarBinding binding )
    {
        super( binding.getRoot() );

        this.binding = binding;
    }

    @Override
    public void bindReactionCount( @NonNull ReactionSummary reactionSummary )
    {
        binding.reactionsLayout.setReactionsCount( reactionSummary );
    }

    @Override
    public void setUserCount( int userCount )
    {
        // The count goes through AppUtils.formatCount before it fills the placeholder in
        // reaction_user_list_header_text, so the title shows the formatted form rather than the
        // raw integer.
        binding.titleView.setText( binding.titleView.getResources().getString( R.string.reaction_user_list_header_text, AppUtils.formatCount( binding.titleView.getResources(), userCount ) ) );
    }
}
