package app.items

import com.tallatia.tallatia.app.data.models.Items
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.ImageList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import app.parcel.ItemHolder

/**
 * Item endpoints. Each call also sends locale, op-id and op-name values.
 */
interface ItemService {

    /**
     * The itemToken placeholder in the path is filled from the parameter of the same name.
     */
    @o30.o_2("/api/v1/items/{itemToken}/reactions")
    fun postReaction(
            @o30.a_2 mBody: l20.z_2?,
            @o30.s_2("itemToken") itemToken: String?,
            @o30.t_2("locale") languageCode: String?,
            @o30.i_2("op-id") opId: String?,
            @o30.i_2("op-name") opName: String?): k00.g_2<ReactionSummary>

    /**
     * Both itemToken and reactionType fill path placeholders.
     */
    @o30.b_2("/api/v1/items/{itemToken}/reactions/{reactionType}")
    fun deleteReaction(
            @o30.s_2("itemToken") itemToken: String?,
            @o30.s_2("reactionType") reactionType: String?,
            @o30.t_2("locale") languageCode: String?,
            @o30.i_2("op-id") opId: String?,
            @o30.i_2("op-name") opName: String?): k00.g_2<ReactionSummary>

    /**
     * Reads the reactions of one item.
     */
    @o30.f_2("/api/v1/items/{itemToken}/reactions")
    fun getReactions(@o30.s_2("itemToken") itemToken: String?,
                     @o30.t_2("locale") languageCode: String?,
                     @o30.i_2("op-id") opId: String?,
                     @o30.i_2("op-name") opName: String?): k00.g_2<ReactionSummary>


    /**
     * The body is the JSON built by ItemApiClient.createItem.
     */
    @o30.o_2("/api/v1/items/")
    fun createItem(@o30.a_2 requestBody: l20.g0_2?,
                   @o30.i_2("op-id") opId: String?,
                   @o30.i_2("op-name") opName: String?,
                   @o30.t_2("locale") languageCode: String?): k00.g_2<ItemHolder>



    /**
     * The request body selects which items come back. The result may be null.
     */
    @o30.o_2("/api/v1/items/get_items")
    suspend fun getItems(@o30.a_2 requestBody: l20.g0_2?,
                         @o30.i_2("op-id") opId: String?,
                         @o30.i_2("op-name") opName: String?,
                         @o30.t_2("locale") languageCode: String?): Items?


    @o30.e_2
    @o30.p_2("/api/v1/items/{itemToken}/renew_lock")
    fun renewLock(@o30.s_2("itemToken") itemToken: String,
                  @o30.c_2("lock_id") lockId: String,
                  @o30.i_2("op-id") opId: String,
                  @o30.i_2("op-name") opName: String,
                  @o30.t_2("locale") languageCode: String): k00.g_2<MyStuffItem>


    /**
     * Same path as generateArticleSuspend. This form returns a k00.g_2 and is not suspending.
     */
    @o30.o_2("/api/v1/items/generate_article")
    fun generateArticle(@o30.a_2 requestBody: l20.g0_2,
                                        @o30.i_2("op-id") opId: String,
                                        @o30.i_2("op-name") opName: String,
                                        @o30.t_2("locale") languageCode: String
                                        ): k00.g_2<Result>

    /**
     * requestLock, renewLock, releaseLock and grabLock share the item path. Renew and release also
     * take the lock_id.
     */
    @o30.p_2("/api/v1/items/{itemToken}/request_lock")
    fun requestLock(@o30.s_2("itemToken") itemToken: String?,
                    @o30.i_2("op-id") opId: String?,
                    @o30.i_2("op-name") opName: String?,
                    @o30.t_2("locale") languageCode: String?): k00.g_2<MyStuffItem>

    /**
     * The path placeholder here is named token, not itemToken.
     */
    @o30.f_2("/api/v1/items/{token}/images")
    fun getItemImages(@o30.s_2("token") itemToken: String,
                      @o30.i_2("op-id") opId: String,
                      @o30.i_2("op-name") opName: String, @o30.t_2("locale") languageCode: String): k00.g_2<ImageList>

    /**
     * Suspending form of generateArticle, with the same path and arguments.
     */
    @o30.o_2("/api/v1/items/generate_article")
    suspend fun generateArticleSuspend(@o30.a_2 requestBody: l20.g0_2,
                                        @o30.i_2("op-id") opId: String,
                                        @o30.i_2("op-name") opName: String,
                                        @o30.t_2("locale") languageCode: String
                                        ): Result

    /**
     * The lock_id sent here should be the id used with the same item's lock calls.
     */
    @o30.e_2
    @o30.p_2("/api/v1/items/{itemToken}/release_lock")
    fun releaseLock(@o30.s_2("itemToken") itemToken: String,
                    @o30.c_2("lock_id") lockId: String,
                    @o30.i_2("op-id") opId: String,
                    @o30.i_2("op-name") opName: String,
                    @o30.t_2("locale") languageCode: String): k00.g_2<k30.a0_2<Void>>

    /**
     * Returns Unit, so only failure or success reaches the caller.
     */
    @o30.o_2("/api/v1/items/{token}/tags")
    suspend fun addTags(@o30.s_2("token") token: String,
                                          @o30.a_2 requestBody: l20.g0_2,
                                          @o30.i_2("op-id") opId: String,
                                          @o30.i_2("op-name") opName: String,
                                          @o30.t_2("locale") languageCode: String
                                          ): Unit

    /**
     * Returns the whole response, not just the body.
     */
    @o30.f_2("/api/v1/items/{itemToken}/get_article")
    @o30.w_2
    suspend fun getArticleForItem(@o30.s_2("itemToken") itemToken: String,
                                 @o30.i_2("op-id") opId: String,
                                 @o30.i_2("op-name") opName: String,
                                 @o30.t_2("locale") languageCode: String): k30.a0_2<l20.i0_2>

    /**
     * Takes no lock id, unlike renewLock and releaseLock.
     */
    @o30.p_2("/api/v1/items/{itemToken}/grab_lock")
    fun grabLock(@o30.s_2("itemToken") itemToken: String,
                 @o30.i_2("op-id") opId: String,
                 @o30.i_2("op-name") opName: String,
                 @o30.t_2("locale") languageCode: String): k00.g_2<MyStuffItem>
}
