/*
 * A reaction list row that shows one user's avatar, name and emoji, or a label counting users not
 * in the folder; ButterKnife binds the three views in the constructor and callers fill them
 * through the UserItemView methods.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import reactionssummary.ReactionsSummaryView;

public class ReactionsUserListItemViewHolder extends RecyclerView.ViewHolder implements ReactionsSummaryView.UserItemView {
    @BindView(R.id.reaction_user_list_avatar)
    ImageDraweeView avatar;
    @BindView(R.id.reaction_user_list_user_name)
    AppCompatTextView displayName;
    @BindView(R.id.reaction_user_list_emoji)
    ReactionImageView reactionImageView;

    public ReactionsUserListItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override // ReactionsSummaryView.UserItemView
    public final void setAvatarUrl(String avatarUrl) {
        // The URL is passed straight to ImageDraweeView.loadUrl; setDefaultAvatar replaces it with
        // a fixed drawable.
        this.avatar.loadUrl(avatarUrl);
    }

    @Override // ReactionsSummaryView.UserItemView
    public final void setDefaultAvatar() {
        this.avatar.setImageResource(R.drawable.circle_user_standard_with_white_bg);
    }

    @Override // ReactionsSummaryView.UserItemView
    public final void setNotInFolderCount(String count) {
        Resources resources = this.displayName.getResources();
        // count must hold a decimal int. Integer.parseInt throws NumberFormatException otherwise,
        // including for an empty string.
        int userCount = Integer.parseInt(count);
        // The plural form is picked by userCount and the same number fills the format argument, so
        // in English "1" selects the one form and "5" the other form.
        String quantityString = resources.getQuantityString(R.plurals.label_user, userCount, Integer.valueOf(userCount));
        // displayName is shared with setName, so whichever of the two runs last decides the row's
        // text.
        this.displayName.setText(this.displayName.getResources().getString(R.string.label_not_in_folder, quantityString));
    }

    @Override // ReactionsSummaryView.UserItemView
    public final void setName(String name) {
        this.displayName.setText(name);
    }

    @Override // ReactionsSummaryView.UserItemView
    public final void setEmoji(String emoji) {
        this.reactionImageView.setEmoji(emoji);
    }
}
