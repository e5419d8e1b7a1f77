/*
 * A RecyclerView row that acts as a "view next" or "view previous" link in a comment list, with
 * its text formatted from a count by showNextCount or showPreviousCount. A tap on the row or on
 * the text reads the CommentAnchorData from the row's tag. It asks CommentActions to load the next
 * or previous comments, chosen by the isNext and isPrevious flags, and then reports
 * onAnchorLinkClicked. showLoading and hideLoading switch enabling and a progress bar around a
 * load, and resetState restores the idle look when a row is rebound.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.CommentAnchorData;

import comments.CommentActions;
import comments.CommentItem;

public class CommentAnchorLinkViewHolder extends RecyclerView.ViewHolder implements CommentItem.AnchorLinkItem {

    public static final int VIEW_TYPE = 2;

    public final CommentActions actions;

    @BindView(R.id.list_item_comment_anchor_link_layout)
    ViewGroup rootView;

    @BindView(R.id.list_item_comment_anchor_text_view)
    AppCompatTextView anchorLinkTextView;

    @BindView(R.id.list_item_comment_anchor_progress_bar)
    ProgressBar progressBar;

    public CommentAnchorLinkViewHolder(View itemView, CommentActions actions) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.actions = actions;

        // isNext is checked first, so a tag with both flags set loads the next page, and with
        // neither set only onAnchorLinkClicked fires. The tag must be a non-null CommentAnchorData
        // or reading the flags throws.
        itemView.setOnClickListener(v -> {
            CommentAnchorData anchorData = (CommentAnchorData) v.getTag();
            if (anchorData.isNext) {
                actions.onLoadNextClicked(anchorData);
            } else if (anchorData.isPrevious) {
                actions.onLoadPreviousClicked(anchorData);
            }
            actions.onAnchorLinkClicked();
        });
    }

    /**
     * Disabling the text view and the row blocks repeat load clicks through either while a load
     * runs.
     */
    @Override
    public final void showLoading() {
        itemView.setEnabled(false);
        anchorLinkTextView.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        itemView.setEnabled(true);
        anchorLinkTextView.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showNextCount(int nextCount) {
        // The count fills the string resource's format argument, so a count of 5 is inserted as 5
        // in the link text.
        anchorLinkTextView.setText(anchorLinkTextView.getResources().getString(R.string.list_item_comment_view_next, nextCount));
    }

    @Override
    public final void showPreviousCount(int previousCount) {
        anchorLinkTextView.setText(anchorLinkTextView.getResources().getString(R.string.list_item_comments_view_previous, previousCount));
    }

    @Override
    public final void resetState() {
        itemView.setEnabled(true);
        anchorLinkTextView.setEnabled(true);
        progressBar.setVisibility(View.GONE);

        // Unlike hideLoading, this also puts opacity back to 1, so a recycled row always starts
        // fully visible.
        itemView.setAlpha(1f);
    }

    /**
     * Same dispatch as the row listener; taps on the text itself reach this method through the
     * binding's debounced listener.
     */
    @OnClick(R.id.list_item_comment_anchor_text_view)
    public void onClickAnchorLink() {
        CommentAnchorData anchorData = (CommentAnchorData) itemView.getTag();
        if (anchorData.isNext) {
            actions.onLoadNextClicked(anchorData);
        } else if (anchorData.isPrevious) {
            actions.onLoadPreviousClicked(anchorData);
        }
        actions.onAnchorLinkClicked();
    }
}
