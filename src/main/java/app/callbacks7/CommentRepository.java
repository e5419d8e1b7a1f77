package app.callbacks7;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import ui.contracts.ContentType;

public final class CommentRepository {
    public final CommentApi api;

    public CommentRepository(CommentApi commentApi) {
        this.api = commentApi;
    }

    /**
     * Stamps each comment with the entity token entityToken. When entityType names a known ContentType, it also
     * stamps that type's name; an unknown entityType leaves the type as it was.
     */
    public static void updateComments(@NonNull String entityType, @NonNull String entityToken, @NonNull CommentsPage commentsPage) {
        boolean isComments = ContentType.COMMENTS.toString().equals(entityType);
        for (Comment comment : commentsPage.getCommentsBatch()) {
            comment.setEntityId(entityToken);
            ContentType contentTypeFromString = ContentType.fromString(entityType);
            if (contentTypeFromString != null) {
                comment.setEntityType(contentTypeFromString.toString());
            }
            // Only pages for a COMMENTS entity set replyCount, and they set it to 1.
            if (isComments) {
                comment.replyCount = 1;
            }
        }
    }
}
