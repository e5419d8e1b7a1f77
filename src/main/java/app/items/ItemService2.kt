/*
 * Declares the remote item operations: folder and batch fetches, refreshes, creating general, note
 * and link items, reactions, note locks, tags, link article generation and folder image
 * collections. It extends ItemRepository and adds two default bodies. The List overload of
 * fetchBatch copies the tokens into an ArrayList and calls the ArrayList version. saveItem passes
 * its 28 arguments unchanged and in order to createLinkItem. Fetches, refreshItems and updateTags
 * are suspend functions, while creation, reaction, lock and image calls return RxJava Observables,
 * and every call takes an op or opId string.
 */
package app.items

import android.net.Uri
import io.reactivex.Observable
import kotlin.coroutines.Continuation
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.parcel.ItemHolder
import com.tallatia.tallatia.app.data.models.Items
import com.tallatia.tallatia.mystuff.data.ImageList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Result
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Remote item operations; most calls return Observable, while the suspend and continuation-taking methods
 * return Any?.
 */
interface ItemService2 : ItemRepository {

    /**
     * The folder result comes back as a raw, nullable response body, so the caller must handle
     * parsing and the null case.
     */
    suspend fun fetchFolder(folderToken: String, op: String): ResponseBody?

    suspend fun fetchBatch(itemTokens: ArrayList<String>, op: String): Items

    /** The same batch fetch for any list of item tokens (the offline folder sync passes a List). */
    suspend fun fetchBatch(itemTokens: List<String>, op: String): Items = fetchBatch(ArrayList(itemTokens), op)

    fun createItem(
        itemType: String,
        name: String,
        description: String,
        uri: Uri?,
        saveToFolderToken: String,
        saveToFolderName: String,
        saveMethod: String,
        opId: String,
        opName: String
    ): Observable<ItemHolder>

    /**
     * grabNoteLock and requestNoteLock share this signature and both emit a MyStuffItem;
     * renewNoteLock and releaseNoteLock also take the lockId.
     */
    fun grabNoteLock(itemToken: String, opId: String): Observable<MyStuffItem>

    /**
     * The reaction calls return Observable<*>, so the element type is set by the implementation,
     * not by this interface.
     */
    fun getReactions(itemToken: String, opId: String): Observable<*>

    fun addOrModifyReaction(reactionType: String, itemToken: String, opId: String): Observable<*>

    fun deleteReaction(reactionType: String, itemToken: String, opId: String): Observable<*>

    /**
     * Here the image width and height are nullable, unlike in createLinkItem, where they are plain
     * Ints.
     */
    fun createNoteItem(
        name: String,
        description: String,
        uri: Uri?,
        imageUrl: String?,
        width: Int?,
        height: Int?,
        saveToFolderToken: String,
        imageToken: String,
        opId: String
    ): Observable<ItemHolder>

    fun renewNoteLock(itemToken: String, lockId: String, opId: String): Observable<MyStuffItem>

    /**
     * Parameters are positional and many neighbours share the type String?, so swapping two at a
     * call site still compiles. The three snapshot choices are Strings, not Booleans. saveItem
     * depends on this order, so any change here must be repeated there.
     */
    fun createLinkItem(
        label: String?,
        description: String?,
        url: String,
        imageUrl: String?,
        width: Int,
        height: Int,
        imageUri: String?,
        redirectUrl: String?,
        title: String?,
        description2: String?,
        itemImageFileName: String?,
        saveMethodHint: String?,
        tags: ArrayList<String>?,
        saveToFolderName: String?,
        folderToken: String,
        newSubfolderName: String?,
        canonicalUrl: String?,
        useSnapshotTitle: String,
        useSnapShotAnnotation: String,
        useSnapshotImage: String,
        saveMethod: String,
        sourceType: String?,
        sourceId: String?,
        feedbackType: String?,
        feedbackValue: String?,
        feedbackDetails: JSONObject?,
        opId: String,
        opName: String
    ): Observable<ItemHolder>

    /**
     * The explicit Continuation continuation makes this the suspend-style form, returning Any?.
     */
    suspend fun updateTags(tags: SnapshotStateList<String>, itemToken: String, opId: String)

    /**
     * Returns the Retrofit Response with a Void body, so success is judged from the response
     * itself rather than from a parsed object.
     */
    fun releaseNoteLock(itemToken: String, lockId: String, opId: String): Observable<Response<Void>>

    /**
     * The checked JSONException only binds Java callers; Kotlin callers are not forced to catch
     * it.
     */
    @Throws(JSONException::class)
    fun generateLinkArticle(opId: String, tokens: ArrayList<String>): Observable<Result>

    fun getItemImageCollection(folderToken: String, opId: String): Observable<ImageList>

    /**
     * Unlike fetchBatch, the result may be null, and callers must handle that case.
     */
    suspend fun refreshItems(items: ArrayList<String>, op: String): Items?

    fun requestNoteLock(itemToken: String, opId: String): Observable<MyStuffItem>

    /** The quick save of a suggestion: the link save under the name its screens call it by. */
    fun saveItem(
        label: String?, description: String?, url: String, imageUrl: String?, width: Int, height: Int,
        imageUri: String?, redirectUrl: String?, title: String?, description2: String?,
        itemImageFileName: String?, saveMethodHint: String?, tags: ArrayList<String>?,
        saveToFolderName: String?, folderToken: String, newSubfolderName: String?, canonicalUrl: String?,
        useSnapshotTitle: String, useSnapShotAnnotation: String, useSnapshotImage: String,
        saveMethod: String, sourceType: String?, sourceId: String?, feedbackType: String?,
        feedbackValue: String?, feedbackDetails: JSONObject?, opId: String, opName: String
    ): Observable<ItemHolder> = createLinkItem(
        label, description, url, imageUrl, width, height, imageUri, redirectUrl, title, description2,
        itemImageFileName, saveMethodHint, tags, saveToFolderName, folderToken, newSubfolderName,
        canonicalUrl, useSnapshotTitle, useSnapShotAnnotation, useSnapshotImage, saveMethod,
        sourceType, sourceId, feedbackType, feedbackValue, feedbackDetails, opId, opName
    )

}
