/*
 * A RecyclerView row that lets the user start a reply by showing an avatar and a reply prompt. A
 * tap on either the whole row or the prompt text reads the CommentAnchorData stored in the row's
 * view tag and passes it to CommentActions.onAddReplyClicked. The tag must therefore hold a
 * CommentAnchorData before any tap, because both handlers cast it.
 */
package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.CommentAnchorData;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import comments.CommentActions;
import comments.CommentItem;

public class AddReplyViewHolder extends RecyclerView.ViewHolder implements CommentItem.AddReplyItem {

    /**
     * Lets the adapter tell this row apart from CommentAnchorLinkViewHolder, whose VIEW_TYPE is 2.
     */
    public static final int VIEW_TYPE = 0;

    public final CommentActions actions;

    @BindView(R.id.list_item_add_reply_edit_text)
    AppCompatTextView replyToTextView;

    @BindView(R.id.list_item_add_reply_avatar)
    ImageDraweeView imageDraweeView;

    public AddReplyViewHolder(View itemView, CommentActions actions) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.actions = actions;

        // Taps on the row and taps on the prompt text end in the same callback with the same tag.
        itemView.setOnClickListener(v -> { // reply clicker
            CommentAnchorData anchorData = (CommentAnchorData) itemView.getTag();
            actions.onAddReplyClicked(anchorData);
        });
    }

    @Override
    public final void setAvatarUrl(String avatarUrl) {
        imageDraweeView.loadImage(avatarUrl);
    }

    @OnClick(R.id.list_item_add_reply_edit_text)
    public void onClickAddReplyEditText() {
        CommentAnchorData anchorData = (CommentAnchorData) itemView.getTag();
        actions.onAddReplyClicked(anchorData);
    }
}
