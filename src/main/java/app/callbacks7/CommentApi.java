/*
 * Declares the Retrofit endpoints for comments on an entity and for reactions on a single comment,
 * each returning an RxJava Observable of the parsed response. Comment calls name the entity by
 * type and token in the path and return a CommentsPage. Reaction calls name one comment token and
 * return a ReactionSummary. Every method sends op-id and op-name headers, and all but
 * getCommentReactions also send the locale as a query parameter.
 */
package app.callbacks7;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.app.data.models.ReactionSummary;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApi {

    @FormUrlEncoded
    @POST("/api/v1/{entityType}/{entityToken}/comments")
    Observable<CommentsPage> createComment(
            @Path("entityType") @NonNull String entityType,
            @Path("entityToken") @NonNull String entityToken,
            @Field("comment_text") @NonNull String comment,
            @Field("included_usernames[]") @NonNull List<String> includedUsernames,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String locale
    );


    /**
     * Same form fields as createComment, sent with PUT and with the target comment's token added
     * as a third path segment.
     */
    @FormUrlEncoded
    @PUT("/api/v1/{entityType}/{entityToken}/comments/{commentToken}")
    Observable<CommentsPage> editComment(
            @Path("entityType") @NonNull String entityType,
            @Path("entityToken") @NonNull String entityToken,
            @Path("commentToken") @NonNull String commentToken,
            @Field("comment_text") @NonNull String comment,
            @Field("included_usernames[]") @NonNull List<String> includedUsernames,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String locale
    );


    /**
     * Sends no body; the comment is named only by the three path segments.
     */
    @DELETE("/api/v1/{entityType}/{entityToken}/comments/{commentToken}")
    Observable<CommentsPage> deleteComment(
            @Path("entityType") @NonNull String entityType,
            @Path("entityToken") @NonNull String entityToken,
            @Path("commentToken") @NonNull String commentToken,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String locale
    );


    /**
     * Pages around an anchor comment. anchorToken, numberBefore and numberAfter may be null, and
     * Retrofit leaves a null query parameter out of the URL, so passing all three as null sends
     * only the locale as a query.
     */
    @GET("/api/v1/{entityType}/{entityToken}/comments")
    Observable<CommentsPage> getComments(
            @Path("entityType") @NonNull String entityType,
            @Path("entityToken") @NonNull String entityToken,
            @Query("anchor_element_token") String anchorToken,
            @Query("number_before") Integer numberBefore,
            @Query("number_after") Integer numberAfter,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String locale
    );




    // Comment Reactions

    @GET("/api/v1/comments/{commentToken}/reactions")
    Observable<ReactionSummary> getCommentReactions(
            @Path("commentToken") @NonNull String commentToken,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName
    );

    @POST("/api/v1/comments/{commentToken}/reactions")
    Observable<ReactionSummary> addCommentReaction(
            @Body MultipartBody multipartBody,
            @Path("commentToken") String commentToken,
            @Header("op-id") String opId,
            @Header("op-name") String opName,
            @Query("locale") String locale
    );

    /**
     * Removes one reaction of the comment, named by its type in the path.
     */
    @DELETE("/api/v1/comments/{commentToken}/reactions/{reactionType}")
    Observable<ReactionSummary> deleteCommentReaction(
            @Path("commentToken") String commentToken,
            @Path("reactionType") String reactionType,
            @Header("op-id") String opId,
            @Header("op-name") String opName,
            @Query("locale") String locale
    );

}
