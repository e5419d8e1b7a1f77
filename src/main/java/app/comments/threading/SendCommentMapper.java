/*
 * RxJava function that turns the resolved user profile into a new-comment request. It appends the
 * profile's handle as an @mention, reports mentions with parentId as the first argument, and
 * returns the presenter service's sendComment call. No earlier usernames are passed.
 */
package app.comments.threading;

import com.tallatia.tallatia.mystuff.data.UserProfile;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

/**
 * Maps the resolved user profile to the send-comment request.
 */
public final class SendCommentMapper implements Function {
    public final CommentsPresenter presenter;
    public final List mentionList;
    public final String parentId;
    public final String message;
    public final String reference;
    public final String text;
    public final String tag;

    public SendCommentMapper(
            CommentsPresenter presenter, ArrayList mentionList, String parentId,
            String message, String reference, String text, String tag) {
        this.presenter = presenter;
        this.mentionList = mentionList;
        this.parentId = parentId;
        this.message = message;
        this.reference = reference;
        this.text = text;
        this.tag = tag;
    }

    @Override
    public final Object apply(Object o) {
        UserProfile profile = (UserProfile) o;
        CommentsPresenter p = this.presenter;
        List mentions = this.mentionList;

        // The caller's mention list is changed in place, so it gains the handle on every apply.
        if (AppUtils.isNotBlank(profile.getHandle())) {
            mentions.add("@" + profile.getHandle());
        }
        // An empty list stands in for earlier usernames, and the last argument is false, unlike
        // the reply path.
        p.trackMentionEvents(parentId, new ArrayList(), mentions, false);
        // Only text is trimmed, and text must be non-null; message, reference and tag are passed
        // unchanged.
        return p.commentService.sendComment(message, reference, text.trim(), mentions, tag);
    }
}
