/*
 * RxJava function that turns the resolved user profile into the reply request. It adds the
 * profile's handle as an @mention, reports the mentions against the parent's included usernames,
 * and returns the presenter service's sendReply call. The call uses the presenter's type and
 * entity id and the parent's token.
 */
package app.comments.threading;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.mystuff.data.UserProfile;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the resolved user profile to the send-reply request.
 */
public final class ReplyMapper implements io.reactivex.functions.Function {
    public final CommentsPresenter presenter;
    public final List mentionList;
    public final Comment parent;
    public final String text;
    public final String tag;

    public ReplyMapper(
            CommentsPresenter presenter, ArrayList mentionList,
            Comment parent, String text, String tag) {
        this.presenter = presenter;
        this.mentionList = mentionList;
        this.parent = parent;
        this.text = text;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object o) {
        // Input that is not a UserProfile makes this cast throw ClassCastException.
        UserProfile profile = (UserProfile) o;
        CommentsPresenter p = this.presenter;
        List mentions = this.mentionList;
        String text = this.text;
        String tag = this.tag;

        if (AppUtils.isNotBlank(profile.getHandle())) {
            // The list is changed in place, so the caller's list also gains the handle, and it
            // gains it again on every apply.
            mentions.add("@" + profile.getHandle());
        }
        String source = p.analyticsContentType();
        Comment parent = this.parent;

        // Passes true as the last argument; SendCommentMapper passes false.
        p.trackMentionEvents(
                source,
                parent.getIncludedUsernames(),
                mentions,
                true);

        // The request object returned here becomes the mapped value in the Rx chain.
        return p.commentService.sendReply(p.type, p.entityId, parent.getToken(), mentions, text, tag);
    }
}
