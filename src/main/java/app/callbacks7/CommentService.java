/*
 * Defines the comment and reaction operations the app calls. Each returns an untyped Observable
 * and takes an opId. The seven abstract methods are the core. The default methods are other names
 * that forward to them unchanged, except sendReply, which posts to the parent comment instead of
 * the entity.
 */
package app.callbacks7;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Observable;

public interface CommentService {
    Observable editComment(@NonNull String entityType, @NonNull String entityToken, @NonNull String commentToken, @NonNull List includedUsernames, @NonNull String comment, @NonNull String opId);

    Observable createComment(@NonNull String entityType, @NonNull String entityToken, @NonNull String comment, @NonNull List includedUsernames, @NonNull String opId);

    /**
     * Unlike the API's Integer counts, numberBefore and numberAfter are primitives here, so a
     * count can never be null; only anchorToken is nullable.
     */
    Observable getComments(@NonNull String entityType, @NonNull String entityToken, String anchorToken, int numberBefore, int numberAfter, @NonNull String opId);

    Observable deleteComment(@NonNull String entityType, @NonNull String entityToken, @NonNull String commentToken, @NonNull String opId);

    Observable deleteReaction(@NonNull String commentToken, @NonNull String reactionType, @NonNull String opId);

    /**
     * Takes reactionType before commentToken, the reverse of deleteReaction, so callers must watch
     * the argument order.
     */
    Observable addReaction(@NonNull String reactionType, @NonNull String commentToken, @NonNull String opId);

    Observable getReactions(@NonNull String commentToken, @NonNull String opId);

    // The names the comments screen (CommentsPresenter and its mappers) calls.

    default Observable fetchComments(@NonNull String entityType, @NonNull String entityToken, String anchorToken, int numberBefore, int numberAfter, @NonNull String opId) {
        return getComments(entityType, entityToken, anchorToken, numberBefore, numberAfter, opId);
    }

    default Observable addComment(@NonNull String entityType, @NonNull String entityToken, @NonNull String comment, @NonNull List includedUsernames, @NonNull String opId) {
        return createComment(entityType, entityToken, comment, includedUsernames, opId);
    }

    default Observable sendComment(@NonNull String entityType, @NonNull String entityToken, @NonNull String comment, @NonNull List includedUsernames, @NonNull String opId) {
        return createComment(entityType, entityToken, comment, includedUsernames, opId);
    }

    /**
     * A reply is a comment posted on its parent comment (type "comments", the parent's token), as
     * the comments screen sends it; the commented entity is where the thread belongs.
     */
    default Observable sendReply(@NonNull String entityType, @NonNull String entityToken, @NonNull String parentToken, @NonNull List includedUsernames, @NonNull String comment, @NonNull String opId) {
        // Example: replying under parent token "c42" calls createComment("comments", "c42",
        // comment, includedUsernames, opId). The comment text and the usernames arrive in the
        // opposite order from createComment and are swapped back here.
        return createComment("comments", parentToken, comment, includedUsernames, opId);
    }

    /**
     * react keeps addReaction's order with reactionType first, while removeReaction keeps
     * deleteReaction's order with commentToken first.
     */
    default Observable react(@NonNull String reactionType, @NonNull String commentToken, @NonNull String opId) {
        return addReaction(reactionType, commentToken, opId);
    }

    default Observable removeReaction(@NonNull String commentToken, String reactionType, @NonNull String opId) {
        return deleteReaction(commentToken, reactionType, opId);
    }
}
