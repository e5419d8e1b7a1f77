/*
 * Binds and unbinds ReactionsUserListItemViewHolder's avatar, reactionImageView and displayName:
 * the constructor looks each id up with findRequiredView, casts the result with castView to the
 * field's declared class, and unbind sets all three fields back to null.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class ReactionsUserListItemViewHolder_ViewBinding implements Unbinder {
    public ReactionsUserListItemViewHolder target;

    public ReactionsUserListItemViewHolder_ViewBinding(ReactionsUserListItemViewHolder reactionsUserListItemViewHolder, View view) {
        this.target = reactionsUserListItemViewHolder;
        // The id, field description and target class go together per view; changing a field's type
        // in the holder needs the class here changed too.
        reactionsUserListItemViewHolder.avatar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reaction_user_list_avatar, "field 'avatar'"), R.id.reaction_user_list_avatar, "field 'avatar'", ImageDraweeView.class);
        reactionsUserListItemViewHolder.reactionImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reaction_user_list_emoji, "field 'reactionImageView'"), R.id.reaction_user_list_emoji, "field 'reactionImageView'", ReactionImageView.class);
        reactionsUserListItemViewHolder.displayName = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reaction_user_list_user_name, "field 'displayName'"), R.id.reaction_user_list_user_name, "field 'displayName'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        ReactionsUserListItemViewHolder reactionsUserListItemViewHolder = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
        // IllegalStateException.
        if (reactionsUserListItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields, which are cleared through the local reference.
        this.target = null;
        reactionsUserListItemViewHolder.avatar = null;
        reactionsUserListItemViewHolder.reactionImageView = null;
        reactionsUserListItemViewHolder.displayName = null;
    }
}
