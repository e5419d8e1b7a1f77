/*
 * Implements CommentService on top of the Retrofit API held by CommentRepository. Each method
 * passes on the caller's opId, a fixed op-name such as "Create Comment", and the device language
 * from Locale.getDefault().getLanguage(), for example "en". Reaction reads are run through
 * CommentDetailMapper. Created and fetched comment pages go through CommentTask, which stamps the
 * entity data and parses members, and then through CommentsResultMapper.
 */
package app.callbacks7;

import androidx.annotation.NonNull;

import app.data.dao.UserDao;
import util.AppUtils;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import java.util.List;
import java.util.Locale;

public final class CommentServiceImpl implements CommentService {

    public final CommentRepository repository;
    public final UserDao preferences;

    public CommentServiceImpl(@NonNull CommentRepository commentRepository, @NonNull UserDao preferences) {
        this.repository = commentRepository;
        this.preferences = preferences;
    }

    @Override
    public final Observable addReaction(@NonNull String reactionType, @NonNull String commentToken, @NonNull String opId) {
        // The reaction type is sent as the multipart form part "type", while the comment token
        // goes in the path.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("type", reactionType);
        return repository.api.addCommentReaction(builder.build(), commentToken, opId, "Add Reaction", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable deleteReaction(@NonNull String commentToken, @NonNull String reactionType, @NonNull String opId) {
        return repository.api.deleteCommentReaction(commentToken, reactionType, opId, "Delete Reaction", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable getReactions(@NonNull String commentToken, @NonNull String opId) {
        // The reactions endpoint takes no locale, so only the op headers are added; flatMap with
        // delayErrors false ends the stream on the first error.
        return repository.api.getCommentReactions(commentToken, opId, "Get Reactions")
                .flatMap(new CommentDetailMapper(), false);
    }

    @Override
    public final Observable deleteComment(@NonNull String entityType, @NonNull String entityToken,
                                          @NonNull String commentToken, @NonNull String opId) {
        return repository.api.deleteComment(entityType, entityToken, commentToken, opId, "Delete Comment", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable editComment(@NonNull String entityType, @NonNull String entityToken,
                                        @NonNull String commentToken, @NonNull List usernames,
                                        @NonNull String comment, @NonNull String opId) {
        // The service receives the usernames before the text, but the API takes the comment before
        // the usernames, so the two are swapped here.
        return repository.api.editComment(entityType, entityToken, commentToken, comment, usernames, opId, "Edit Comment", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable createComment(@NonNull String entityType, @NonNull String entityToken,
                                          @NonNull String comment, @NonNull List includedUsernames,
                                          @NonNull String opId) {
        // The returned page is first stamped with entityType and entityToken and has its members
        // parsed, then goes to CommentsResultMapper with 1; getComments runs the same chain with
        // 0.
        return repository.api.createComment(entityType, entityToken, comment, includedUsernames, opId, "Create Comment", Locale.getDefault().getLanguage())
                .flatMap(new CommentTask(repository, entityType, entityToken), false)
                .flatMap(new CommentsResultMapper(1, this), false);
    }

    @Override
    public final Observable getComments(@NonNull String entityType, @NonNull String entityToken,
                                        String anchorToken, int numberBefore,
                                        int numberAfter, @NonNull String opId) {
        // Non-positive counts and an empty anchor are left out of the request
        Integer after = numberAfter > 0 ? Integer.valueOf(numberAfter) : null;
        // Example: numberBefore 0 and numberAfter 20 give before null and after 20, so only
        // number_after=20 is sent; an anchorToken of "" becomes null and is dropped as well.
        Integer before = numberBefore > 0 ? Integer.valueOf(numberBefore) : null;
        String anchor = AppUtils.isNullOrEmpty(anchorToken) ? null : anchorToken;
        return repository.api.getComments(entityType, entityToken, anchor, before, after, opId, "Get Comments", Locale.getDefault().getLanguage())
                .flatMap(new CommentTask(repository, entityType, entityToken), false)
                .flatMap(new CommentsResultMapper(0, this), false);
    }
}
