/*
 * A reaction list header row that shows how many users reacted and a per-reaction summary;
 * ButterKnife binds the two views in the constructor, and callers push data through the HeaderView
 * methods.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;

import reactionssummary.ReactionsSummaryView;

import utils.AppUtils;

public class ReactionUserListHeaderViewHolder extends RecyclerView.ViewHolder implements ReactionsSummaryView.HeaderView {
    @BindView(R.id.reaction_user_list_header_text)
    AppCompatTextView headerTextView;
    @BindView(R.id.reaction_user_list_reactions_layout)
    ReactionsLayout reactionsLayout;

    public ReactionUserListHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override // ReactionsSummaryView.HeaderView
    public final void setUserCount(int count) {
        Resources resources = this.headerTextView.getResources();
        AppCompatTextView appCompatTextView = this.headerTextView;
        // The count is formatted by AppUtils.formatCount with the text view's resources and then
        // inserted into the header string resource as its format argument.
        appCompatTextView.setText(appCompatTextView.getResources().getString(R.string.reaction_user_list_header_text, AppUtils.formatCount(resources, count)));
    }

    @Override // ReactionsSummaryView.HeaderView
    public final void setReactions(ReactionSummary reactionSummary) {
        // The summary object is passed unchanged to the reactions layout.
        this.reactionsLayout.setReactionsCount(reactionSummary);
    }
}
