package app.items

import android.net.Uri
import io.reactivex.Observable
import kotlin.coroutines.Continuation
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Remote item operations; most calls return Observable, while the suspend and continuation-taking methods
 * return Any?.
 */
interface ItemService2 : ItemRepository {

    /**
     * Returns Any? because it is a suspending call whose result type is not fixed here.
     */
    suspend fun fetchFolder(folderToken: String, op: String): JSONObject?

    suspend fun fetchBatch(itemTokens: ArrayList<String>, op: String): JSONObject?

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
    ): Observable<JSONObject?>

    fun grabNoteLock(itemToken: String, opId: String): Observable<JSONObject?>

    fun getReactions(itemToken: String, opId: String): Observable<*>

    fun addOrModifyReaction(reactionType: String, itemToken: String, opId: String): Observable<*>

    fun deleteReaction(reactionType: String, itemToken: String, opId: String): Observable<*>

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
    ): Observable<JSONObject?>

    fun renewNoteLock(itemToken: String, lockId: String, opId: String): Observable<JSONObject?>

    /**
     * Only name, width, height, itemType, createdAt, updatedAt, creatorToken, deviceItemToken,
     * userToken and deviceToken are non-null; every other field may be passed as null.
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
    ): Observable<JSONObject?>

    /**
     * The explicit Continuation continuation makes this the suspend-style form, returning Any?.
     */
    suspend fun updateTags(tags: SnapshotStateList<String>, itemToken: String, opId: String)

    fun releaseNoteLock(itemToken: String, lockId: String, opId: String): Observable<JSONObject?>

    /**
     * Declares JSONException because building the sync request can fail with it.
     */
    @Throws(JSONException::class)
    fun generateLinkArticle(opId: String, tokens: ArrayList<String>): Observable<JSONObject?>

    fun getItemImageCollection(folderToken: String, opId: String): Observable<JSONObject?>

    suspend fun refreshItems(items: ArrayList<String>, op: String): JSONObject?

    fun requestNoteLock(itemToken: String, opId: String): Observable<JSONObject?>

    /** The quick save of a suggestion: the link save under the name its screens call it by. */
    fun saveItem(
        label: String?, description: String?, url: String, imageUrl: String?, width: Int, height: Int,
        imageUri: String?, redirectUrl: String?, title: String?, description2: String?,
        itemImageFileName: String?, saveMethodHint: String?, tags: ArrayList<String>?,
        saveToFolderName: String?, folderToken: String, newSubfolderName: String?, canonicalUrl: String?,
        useSnapshotTitle: String, useSnapShotAnnotation: String, useSnapshotImage: String,
        saveMethod: String, sourceType: String?, sourceId: String?, feedbackType: String?,
        feedbackValue: String?, feedbackDetails: JSONObject?, opId: String, opName: String
    ): Observable<JSONObject?> = createLinkItem(
        label, description, url, imageUrl, width, height, imageUri, redirectUrl, title, description2,
        itemImageFileName, saveMethodHint, tags, saveToFolderName, folderToken, newSubfolderName,
        canonicalUrl, useSnapshotTitle, useSnapShotAnnotation, useSnapshotImage, saveMethod,
        sourceType, sourceId, feedbackType, feedbackValue, feedbackDetails, opId, opName
    )

}
