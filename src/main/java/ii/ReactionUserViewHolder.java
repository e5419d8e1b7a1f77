/*
 * Binds one row of a reaction user list: a name, an avatar loaded from a URL or a placeholder
 * drawable, a reaction emoji, and a pluralised count label.
 */
package ii;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import media.list.MediaListView;

import app.databinding.ReactionItemBinding;

public final class ReactionUserViewHolder extends RecyclerView.ViewHolder implements MediaListView.ReactionUserView
{
    public final ReactionItemBinding binding;

    public ReactionUserViewHolder( @NonNull ReactionItemBinding binding )
    {
        super( binding.getRoot() );

        this.binding = binding;
    }

    @Override
    public void setName( @NonNull String name )
    {
        // The name goes into countText, the same view that showNotInFolderCount writes, so
        // whichever of the two runs last decides the text.
        binding.countText.setText( name );
    }

    @Override
    public void loadAvatar( @NonNull String avatarUrl )
    {
        binding.avatarImage.loadImage( avatarUrl );
    }

    @Override
    public void showPlaceholderAvatar()
    {
        binding.avatarImage.setImageResource( R.drawable.circle_user_standard_with_white_bg );
    }

    @Override
    public void setAvatarEmoji( @NonNull String emojiUrl )
    {
        binding.reactionImage.setEmoji( emojiUrl );
    }

    @Override
    public void showNotInFolderCount( @NonNull String entriesCount )
    {
        // entriesCount must be a decimal integer string. Any other text, including an empty
        // string, makes parseInt throw NumberFormatException.
        int count = Integer.parseInt( entriesCount );

        // count is passed twice, once to choose the plural form and once as that form's argument.
        // For example, 3 picks the plural form and fills it with 3, and the result is wrapped in
        // label_not_in_folder.
        binding.countText.setText( binding.countText.getResources().getString( R.string.label_not_in_folder,
                binding.countText.getResources().getQuantityString( R.plurals.label_user,
                        count,
                        count ) ) );
    }
}
