/*
 * Binds and unbinds ReactionUserListHeaderViewHolder's two view fields: the constructor looks each
 * id up with findRequiredView and casts it with castView to the field's type, and unbind nulls
 * both fields again.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;

public class ReactionUserListHeaderViewHolder_ViewBinding implements Unbinder {
    public ReactionUserListHeaderViewHolder target;

    public ReactionUserListHeaderViewHolder_ViewBinding(ReactionUserListHeaderViewHolder reactionUserListHeaderViewHolder, View view) {
        this.target = reactionUserListHeaderViewHolder;
        // The same field description string is passed to both helpers for each view.
        reactionUserListHeaderViewHolder.headerTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reaction_user_list_header_text, "field 'headerTextView'"), R.id.reaction_user_list_header_text, "field 'headerTextView'", AppCompatTextView.class);
        reactionUserListHeaderViewHolder.reactionsLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reaction_user_list_reactions_layout, "field 'reactionsLayout'"), R.id.reaction_user_list_reactions_layout, "field 'reactionsLayout'", ReactionsLayout.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        ReactionUserListHeaderViewHolder reactionUserListHeaderViewHolder = this.target;
        // unbind is one-shot: target is nulled below, so a second call throws
        // IllegalStateException.
        if (reactionUserListHeaderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are cleared through the local copy after target is reset.
        this.target = null;
        reactionUserListHeaderViewHolder.headerTextView = null;
        reactionUserListHeaderViewHolder.reactionsLayout = null;
    }
}
