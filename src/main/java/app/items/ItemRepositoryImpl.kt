/*
 * Implements ItemService2 on top of three collaborators: the item REST client, a wrapper around
 * the local item and image-info DAOs, and a media client that uploads images. Creation flows
 * upload an image first when a Uri is given, pass the returned image token into the item request,
 * and send every created item through itemCreatedSuccessfully, which writes it to the local
 * database before emitting it. Reaction add and delete calls map the server reply through
 * ReactionsMapper and copy the result into the stored item. Network calls also send an operation
 * id, a fixed operation name and the device's default language. Local reads attach image info to
 * items by token.
 */
package app.items

import android.net.Uri
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.data.dao.FolderDao
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2
import media.MediaApiClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils
import java.util.Locale
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import app.parcel.ItemHolder
import com.tallatia.tallatia.app.data.models.Items
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.ImageList
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.Response
import okhttp3.ResponseBody

/**
 * Holds the collaborators shared by all methods: dbClient supplies itemDao and imageInfoDao,
 * apiClient supplies itemApi and the review counter, and mediaApiClient performs image uploads.
 */
class ItemRepositoryImpl(
    @JvmField val apiClient: ItemApiClient,
    @JvmField val dbClient: ItemDaoWrapper,
    @JvmField val mediaApiClient: MediaApiClient,
    @JvmField val galleNexDao: FolderDao,
    @JvmField val firebaseTracker: AnalyticsTracker,
    @JvmField val facebookTracker: FacebookTracker,
    @JvmField val appsFlyerTracker: AppsFlyerTracker
) : ItemService2 {


    override fun getItemUpdates(themeId: Int, token: String): Observable<List<MyStuffItem>> {
        // fromCallable delays the DAO query until subscription and emits the folder's items once.
        // The result is not a live stream of later changes.
        return Observable.fromCallable { dbClient.itemDao.getAllByFolder(token) as List<MyStuffItem> }
    }

    override fun insertItems(itemList: List<MyStuffItem>): LongArray {
        for (item in itemList) {
            // Image info is saved in its own table before the items. The item then keeps only its
            // token, which loadDetailItems later uses to load it back.
            item.imageInfo?.let { dbClient.imageInfoDao.saveItem(it) }
            val imageInfo = item.imageInfo
            if (imageInfo != null) {
                val imageToken = imageInfo.token
                if (imageToken != null) {
                    item.imageInfoToken = imageToken
                }
            }
        }
        // The !! turns a null result from insertBatch into a NullPointerException instead of
        // returning null.
        return dbClient.itemDao.insertBatch(itemList)!!
    }


    override fun saveItem(item: MyStuffItem) {
        // Goes through the wrapper's insertItem rather than calling itemDao directly as insert
        // does. itemCreatedSuccessfully uses the same wrapper call.
        dbClient.insertItem(item)
    }

    override fun insert(item: MyStuffItem) {
        dbClient.itemDao.insert(item)
    }

    override fun loadDetailItems(sessionTokenForDetailView: String): List<MyStuffItem> {
        // Returns the children stored under the given parent token, each with its imageInfo loaded
        // from imageInfoDao using the token copied in insertItems.
        val items: List<MyStuffItem> = dbClient.itemDao.getByParent(sessionTokenForDetailView)
        for (item in items) {
            val imageInfoToken = item.imageInfoToken
            // Items with no imageInfoToken keep whatever imageInfo the DAO returned.
            if (imageInfoToken != null) {
                item.imageInfo = dbClient.imageInfoDao.findItemByToken(imageInfoToken)
            }
        }
        return items
    }

    override fun getItemCount(): Int {
        return dbClient.itemDao.count()
    }

    override fun createItem(
        itemType: String,
        name: String,
        description: String,
        uri: Uri?,
        saveToFolderToken: String,
        saveToFolderName: String,
        saveMethod: String,
        opId: String,
        opName: String,
    ): Observable<ItemHolder> {
        // image dimensions are not known here
        val imageWidth = 0
        val imageHeight = 0

        // With a Uri, the image is uploaded first and the item request is built inside flatMap
        // from the upload response. The false argument means an error from either call ends the
        // stream at once.
        return if (uri != null) {
            // The upload gets zero width and height. A null token in the upload response becomes
            // an empty string in the item request.
            mediaApiClient.addImageAsync(
                uri,
                imageWidth,
                imageHeight,
                "",
                opId,
                opName
            )
                .flatMap({ response: ImageInfo ->
                    apiClient.createItem(
                        itemType,
                        name,
                        description,
                        response.token ?: "",
                        "",
                        0,
                        0,
                        saveToFolderToken,
                        saveToFolderName,
                        saveMethod,
                        opId,
                        opName
                    )
                        .flatMap(itemCreatedSuccessfully(), false)
                }, false)
        } else {
            //uploading an item that doesn't have an image
            return if (AppUtils.isNotBlank("")) {
                apiClient.createItem(
                    itemType,
                    name,
                    description,
                    "",
                    "",
                    imageWidth,
                    imageHeight,
                    saveToFolderToken,
                    saveToFolderName,
                    saveMethod,
                    opId,
                    opName
                )
                    .flatMap(itemCreatedSuccessfully(), false)


            } else {
                // No image is uploaded in this case. The item is created with an empty image token
                // and URL and zero dimensions.
                apiClient.createItem(
                    itemType,
                    name,
                    description,
                    "",
                    "",
                    imageWidth,
                    imageHeight,
                    saveToFolderToken,
                    saveToFolderName,
                    saveMethod,
                    opId,
                    opName
                )
                    .flatMap(itemCreatedSuccessfully(), false)
            }

        }
    }

    /**
     * Always creates a "note" item with save method "quicksave", operation name "Create Item" and
     * an empty folder name. The image source is chosen in order: upload the Uri, else reuse
     * imageToken, else send no token.
     */
    override fun createNoteItem(
        name: String,
        description: String,
        uri: Uri?,
        imageUrl: String?,
        width: Int?,
        height: Int?,
        saveToFolderToken: String,
        imageToken: String,
        opId: String
    ): Observable<ItemHolder> {
        return if (uri != null) {
            // Width and height may be null and are passed through to both the upload and the item
            // request as they are.
            mediaApiClient.addImageAsync(
                uri,
                width,
                height,
                "",
                opId,
                "Create Item"
            )
                .flatMap({ response: ImageInfo ->
                    apiClient.createItem(
                        "note",
                        name,
                        description,
                        response.token ?: "",
                        "",
                        width,
                        height,
                        saveToFolderToken,
                        "",
                        "quicksave",
                        opId,
                        "Create Item"
                    )
                        .flatMap(itemCreatedSuccessfully(), false)
                }, false)
        } else {
            //uploading an item that doesn't have an image
            if (AppUtils.isNotBlank(imageToken)) {

                // An image token that was already uploaded is reused, so no second upload happens.
                apiClient.createItem(
                    "note",
                    name,
                    description,
                    imageToken,
                    imageUrl,
                    width,
                    height,
                    saveToFolderToken,
                    "",
                    "quicksave",
                    opId,
                    "Create Item"
                )
                    .flatMap(itemCreatedSuccessfully(), false)

            } else {
                // Without a token, imageUrl is still sent as given, which may be null.
                apiClient.createItem(
                    "note",
                    name,
                    description,
                    "",
                    imageUrl,
                    width,
                    height,
                    saveToFolderToken,
                    "",
                    "quicksave",
                    opId,
                    "Create Item"
                )
                    .flatMap(itemCreatedSuccessfully(), false)
            }

        }
    }

    override fun grabNoteLock(itemToken: String, opId: String): Observable<MyStuffItem> {
        val language = Locale.getDefault().language
        // Grabbing the lock emits the item from the server. requestNoteLock, renewNoteLock and
        // releaseNoteLock work on the same item token, and the last two also need the lock id.
        return apiClient.itemApi.grabLock(itemToken, opId, "Grab Note Lock", language)
    }

    override fun addOrModifyReaction(
        reactionType: String,
        itemToken: String,
        opId: String
    ): Observable<*> {
        val formBuilder = MultipartBody.Builder()
        // The reaction type goes in a multipart form field named "type". delete instead passes it
        // as a call argument.
        formBuilder.addFormDataPart("type", reactionType)
        val addReactionRequest = apiClient.itemApi.postReaction(
            formBuilder.build(),
            itemToken,
            Locale.getDefault().language,
            opId,
            "Add Reaction"
        )
        // ReactionsMapper returns an ObservableSource. Each value it emits is stored on the local
        // item by updateReactions before it reaches the subscriber.
        val reactions = addReactionRequest
            .flatMap({ ReactionsMapper.invoke(it) }, false)
        return reactions.doOnNext { dbClient.itemDao.updateReactions(it, itemToken) }
    }

    override fun deleteReaction(
        reactionType: String,
        itemToken: String,
        opId: String
    ): Observable<*> {
        // Removing a reaction also rewrites the stored reactions from the server reply, so the
        // local copy follows add and delete alike.
        val deleteReactionRequest = apiClient.itemApi.deleteReaction(
            itemToken,
            reactionType,
            Locale.getDefault().language,
            opId,
            "Delete Reaction"
        )
        val reactions = deleteReactionRequest
            .flatMap({ ReactionsMapper.invoke(it) }, false)
        return reactions.doOnNext { dbClient.itemDao.updateReactions(it, itemToken) }
    }

    override fun getReactions(itemToken: String, opId: String): Observable<*> {
        val language = Locale.getDefault().language
        // Only reads reactions. Unlike add and delete, the local item is not updated.
        return apiClient.itemApi.getReactions(itemToken, language, opId, "Get Reactions")
            .flatMap({ ReactionsMapper.invoke(it) }, false)
    }

    override suspend fun fetchFolder(folderToken: String, op: String): ResponseBody? {
        // Returns the raw response body, or null when the client returns none.
        return apiClient.getArticleForItem(folderToken, op, "Get Link Article")
    }

    override suspend fun fetchBatch(itemTokens: ArrayList<String>, op: String): Items {
        // Builds the body {"item_tokens":[...]}. For tokens a and b this gives
        // {"item_tokens":["a","b"]}, and an empty list gives an empty array.
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        for (token in itemTokens) {
            jsonArray.put(token)
        }
        jsonObject.put("item_tokens", jsonArray)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // A null response throws a NullPointerException here, whereas refreshItems sends the same
        // body and returns null.
        return apiClient.itemApi.getItems(
            body,
            op,
            "Get Multiple Items",
            Locale.getDefault().language
        )!!
    }


    /**
     * Builds a JSON body with an "item" object and optional top-level folder, source and feedback
     * fields, then creates the item. Fields checked with isNotBlank are left out when null or
     * blank. label, description and selectedUrl are only null-checked, so an empty string is still
     * sent.
     */
    fun postLinkItem(
        label: String?,
        description: String?,
        selectedUrl: String?,
        imageUrl: String?,
        width: Int,
        height: Int,
        saveToFolderName: String?,
        saveToFolderToken: String?,
        newSubfolderName: String?,
        canonicalUrl: String?,
        useSnapshotTitle: String?,
        useSnapShotAnnotation: String?,
        useSnapshotImage: String?,
        saveMethod: String?,
        imageToken: String?,
        sourceType: String?,
        sourceId: String?,
        feedbackType: String?,
        feedbackValue: String?,
        feedbackDetails: JSONObject?,
        opId: String?,
        opName: String?
    ): Observable<ItemHolder> {
        val jsonObject = JSONObject()
        try {
            val itemJson = JSONObject()
            if (label != null) {
                itemJson.put("name", label)
            }
            if (description != null) {
                itemJson.put("description", description)
            }
            itemJson.put("type", "link")
            if (selectedUrl != null) {
                itemJson.put("url", selectedUrl)
            }
            if (AppUtils.isNotBlank(imageUrl)) {
                itemJson.put("image_url", imageUrl)
            }
            if (AppUtils.isNotBlank(imageToken)) {
                itemJson.put("image_token", imageToken)
            }
            // The literal string "undefined" is treated like a missing canonical URL, both here
            // and for the "link" object below.
            if (AppUtils.isNotBlank(canonicalUrl) && canonicalUrl != "undefined") {
                itemJson.put("canonical", canonicalUrl)
            }
            if (AppUtils.isNotBlank(useSnapshotTitle)) {
                itemJson.put("assign_name", useSnapshotTitle)
            }
            if (AppUtils.isNotBlank(useSnapShotAnnotation)) {
                itemJson.put("assign_description", useSnapShotAnnotation)
            }
            if (AppUtils.isNotBlank(useSnapshotImage)) {
                itemJson.put("assign_image", useSnapshotImage)
            }
            if (AppUtils.isNotBlank(saveMethod)) {
                itemJson.put("save_method", saveMethod)
            }
            // Dimensions are sent only when positive. Width 0 with height 480 sends only
            // image_height.
            if (width > 0) {
                itemJson.put("image_width", width)
            }
            if (height > 0) {
                itemJson.put("image_height", height)
            }
            jsonObject.put("item", itemJson)
            // A usable canonical URL is sent twice: inside "item" and in its own top-level "link"
            // object.
            if (AppUtils.isNotBlank(canonicalUrl) && canonicalUrl != "undefined") {
                val linkJson = JSONObject()
                linkJson.put("canonical", canonicalUrl)
                jsonObject.put("link", linkJson)
            }
            if (AppUtils.isNotBlank(saveToFolderToken)) {
                jsonObject.put("save_to_folder_token", saveToFolderToken)
            }
            if (AppUtils.isNotBlank(newSubfolderName)) {
                jsonObject.put("new_subfolder_name", newSubfolderName)
            }
            if (AppUtils.isNotBlank(saveToFolderName)) {
                jsonObject.put("save_to_folder_name", saveToFolderName)
            }
            if (AppUtils.isNotBlank(sourceType)) {
                jsonObject.put("source_type", sourceType)
            }
            if (AppUtils.isNotBlank(sourceId)) {
                jsonObject.put("source_id", sourceId)
            }
            if (AppUtils.isNotBlank(feedbackType)) {
                jsonObject.put("feedback_type", feedbackType)
            }
            // feedbackDetails and feedbackValue are only null-checked, so an empty feedbackValue
            // is still sent.
            if (feedbackDetails != null) {
                jsonObject.put("feedback_details", feedbackDetails)
            }
            if (feedbackValue != null) {
                jsonObject.put("feedback_value", feedbackValue)
            }
        } catch (e: JSONException) {
            // A failed put is only logged. The request still goes out with the fields added before
            // the failure.
            Logger2.d(e)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // The counter rises when the Observable is built, not when the request succeeds. A request
        // that later fails, or is never subscribed, still counts.
        apiClient.appReviewManager.incrementItemsCreatedCount()
        val language = Locale.getDefault().language
        return apiClient.itemApi.createItem(body, opId, opName, language)
            .flatMap(itemCreatedSuccessfully(), false)
    }

    // Mapper applied to the response of a successful item creation
    fun itemCreatedSuccessfully(): Function<ItemHolder, ObservableSource<ItemHolder>> {
        // The created item is stored locally before the response is passed on.
        return Function { holder ->
            holder.item?.let { dbClient.insertItem(it) }
            // When holder.item is null, nothing is stored, but the holder is still passed on.
            Observable.just(holder)
        }
    }

    override fun createLinkItem(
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
    ): Observable<ItemHolder> {

        // A non-blank imageUri is uploaded first and its token becomes image_token. imageUrl is
        // still forwarded, so both can end up in the body. folderToken becomes
        // save_to_folder_token.
        if (AppUtils.isNotBlank(imageUri)) {
            // The string is turned back into a Uri for the media client. Uri.parse does not check
            // that the target exists.
            val uri = Uri.parse(imageUri)
            return mediaApiClient.addImageAsync(
                uri,
                width,
                height,
                "",
                opId,
                opName
            )
                .flatMap({ response: ImageInfo ->
                    postLinkItem(
                        label,
                        description,
                        url,
                        imageUrl,
                        width,
                        height,
                        saveToFolderName,
                        folderToken,
                        newSubfolderName,
                        canonicalUrl,
                        useSnapshotTitle,
                        useSnapShotAnnotation,
                        useSnapshotImage,
                        saveMethod,
                        response.token ?: "",
                        sourceType,
                        sourceId,
                        feedbackType,
                        feedbackValue,
                        feedbackDetails,
                        opId,
                        opName
                    )
                }, false)
        } else {
            // The empty image token is left out by postLinkItem's blank check, so the body has no
            // image_token.
            return postLinkItem(
                label,
                description,
                url,
                imageUrl,
                width,
                height,
                saveToFolderName,
                folderToken,
                newSubfolderName,
                canonicalUrl,
                useSnapshotTitle,
                useSnapShotAnnotation,
                useSnapshotImage,
                saveMethod,
                "",
                sourceType,
                sourceId,
                feedbackType,
                feedbackValue,
                feedbackDetails,
                opId,
                opName
            )
        }
    }

    /**
     * Sends the same item_tokens body as fetchBatch but returns the response as nullable instead
     * of asserting it.
     */
    override suspend fun refreshItems(items: ArrayList<String>, op: String): Items? {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            jsonArray.put(iterator.next())
        }
        jsonObject.put("item_tokens", jsonArray)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        return apiClient.itemApi.getItems(
            body,
            op,
            "Generate Link Article",
            Locale.getDefault().language
        )
    }

    override fun renewNoteLock(itemToken: String, lockId: String, opId: String): Observable<MyStuffItem> {
        // The lock id must match the one held for the item. The renewed lock comes back as the
        // emitted item.
        return apiClient.itemApi.renewLock(
            itemToken,
            lockId,
            opId,
            "Renew Note Lock",
            Locale.getDefault().language
        )
    }

    override fun releaseNoteLock(
        itemToken: String,
        lockId: String,
        opId: String
    ): Observable<Response<Void>> {
        // With a Response<Void> result type, Retrofit's RxJava adapter emits the response for any
        // HTTP status, so callers must check isSuccessful. Only transport failures arrive as
        // errors.
        return apiClient.itemApi.releaseLock(
            itemToken,
            lockId,
            opId,
            "Release Note Lock",
            Locale.getDefault().language
        )
    }

    /**
     * Declares JSONException for Java callers, since JSONObject.put can throw it while the body is
     * built.
     */
    @Throws(JSONException::class)
    override fun generateLinkArticle(opId: String, tokens: ArrayList<String>): Observable<Result> {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        for (token in tokens) {
            jsonArray.put(token)
        }
        jsonObject.put("item_tokens", jsonArray)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        val language = Locale.getDefault().language
        return apiClient.itemApi.generateArticle(body, opId, "Generate Link Article", language)
    }

    override fun getItemImageCollection(folderToken: String, opId: String): Observable<ImageList> {
        val language = Locale.getDefault().language
        // Fetches the images of the folder with the given token. Nothing is cached locally.
        return apiClient.itemApi.getItemImages(
            folderToken,
            opId,
            "Retrieve Item Image Collection",
            language
        )
    }

    override fun requestNoteLock(itemToken: String, opId: String): Observable<MyStuffItem> {
        val language = Locale.getDefault().language
        return apiClient.itemApi.requestLock(itemToken, opId, "Request Note Lock", language)
    }


    override suspend fun updateTags(
        tags: SnapshotStateList<String>,
        itemToken: String,
        opId: String
    ) {
        val arr = JSONArray()
        // only hashtag entries are sent, without their leading '#'
        for (s in tags) {
            // Only tags starting with "#" are kept. ["#red", "blue", "#"] sends ["red", ""]:
            // "blue" is dropped and a lone "#" becomes an empty tag.
            if (s.startsWith("#")) {
                arr.put(s.substring(1))
            }
        }

        val obj = JSONObject()
        obj.put("tags", arr)
        val body = obj.toString().toRequestBody("application/json".toMediaType())
        // The whole list replaces nothing locally. Only the server is told, and the response value
        // is not used.
        apiClient.itemApi.addTags(
            itemToken,
            body,
            opId,
            "Update tags",
            Locale.getDefault().language
        )
    }
}
