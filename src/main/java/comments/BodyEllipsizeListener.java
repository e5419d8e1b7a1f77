package comments;

import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.comments.ui.CommentViewHolder;
import com.tallatia.tallatia.app.presentation.features.comments.ui.MultiLineEllipsizedTextView;

/**
 * Shows the row's expand control while the comment's text is cut short, and hides it once the
 * whole text fits (ExpandClickListener lifts the line limit).
 */
public final class BodyEllipsizeListener implements MultiLineEllipsizedTextView.EllipsizeListener {
    public final CommentViewHolder holder;

    public BodyEllipsizeListener(@NonNull CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onEllipsize(boolean ellipsized) {
        holder.binding.replyView.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
    }
}
