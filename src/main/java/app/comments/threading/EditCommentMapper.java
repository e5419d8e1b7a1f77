package app.comments.threading;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import com.tallatia.tallatia.mystuff.data.UserProfile;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import util.AppUtils;

/**
 * Maps the resolved user profile to the edit-comment request.
 */
public final class EditCommentMapper implements Function {
    public final CommentsPresenter presenter;
    public final List mentionList;
    public final Comment comment;
    public final String text;
    public final String tag;

    public EditCommentMapper(CommentsPresenter presenter, ArrayList mentionList, Comment comment, String text, String tag) {
        this.presenter = presenter;
        this.mentionList = mentionList;
        this.comment = comment;
        this.text = text;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object o) {
        UserProfile profile = (UserProfile) o;
        CommentsPresenter p = this.presenter;
        List mentions = this.mentionList;
        // The looked-up user joins the mentions, as on send.
        if (AppUtils.isNotBlank(profile.getHandle())) {
            mentions.add("@" + profile.getHandle());
        }
        // Only mentions new compared with the comment's old ones are tracked as "update".
        p.trackMentionEvents(p.analyticsContentType(), comment.mentions(), mentions, true);
        return p.commentService.editComment(p.type, p.entityId, comment.id(), mentions, text, tag);
    }
}
