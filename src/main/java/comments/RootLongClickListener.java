package comments;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.CommentItemBinding3;
import com.tallatia.tallatia.app.presentation.features.comments.ui.CommentViewHolder;

/**
 * A long press anywhere on a comment row opens the comment's options, as a long press on its text
 * does.
 */
public final class RootLongClickListener implements View.OnLongClickListener {
    public final CommentViewHolder holder;
    public final CommentItemBinding3 binding;

    public RootLongClickListener(@NonNull CommentViewHolder holder, @NonNull CommentItemBinding3 binding) {
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public boolean onLongClick(View view) {
        CommentViewHolder.showOptions(holder);
        return true;
    }
}
