package com.tallatia.tallatia.app.presentation.features.note.presenters

import api.errors.ErrorItem
import app.content2.DataLoadException
import app.permissions.PermissionLetters
import app.items.ItemService
import app.models.User
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import io.reactivex.Observable
import lock.LockInfo
import lock.Owner
import okhttp3.MultipartBody
import app.data.folder.ItemApi
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.mystuff.data.ActionResponse
import com.tallatia.tallatia.mystuff.data.FolderContents
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.data.RollTokens
import java.util.Locale

// The note screen's names for the members of the item, lock, folder and error models, mapped onto
// the fields those models have.

/** The item's server token. */
fun MyStuffItem.getId(): String = token

/** The note's image; null when the note has none. */
fun MyStuffItem.getImage(): ImageInfo? = imageInfo

/** Last update time (epoch millis as text), compared against lock times. */
fun MyStuffItem.getLastUpdateTime(): String? = updatedAt

/** Who saved the note last. */
fun MyStuffItem.getContributor(): Contributor? = lastUpdaterInfo

fun MyStuffItem.isTrashed(): Boolean = inTrash

fun MyStuffItem.getParentId(): String? = parentToken

/** Notes are editable with the "E" permission letter. */
fun MyStuffItem.isEditable(): Boolean = PermissionLetters.canEdit(permissionOrDefault)

/** The reactions on the note; its id is the current user's own reaction. */
fun MyStuffItem.getReaction(): ReactionSummary? = reactions

/** The reaction type the user picked on this (reaction) item. */
fun MyStuffItem.getReactionName(): String? = reactions?.ownReaction

/** Warnings sent with a successful save, e.g. "link_removed". */
fun MyStuffItem.getWarnings() = warningInfo

/** A note that exists only on the device: it has no server token yet. */
val MyStuffItem.localOnly: Boolean
    get() = token.isNullOrEmpty()

/** A local note whose upload has not finished. */
val MyStuffItem.uploadPending: Boolean
    get() = isPendingUpload

/** The offline sync status of the note ("sync_complete" once synced). */
val MyStuffItem.syncStatus: String?
    get() = extraLabel

fun ReactionSummary?.getId(): String? = this?.ownReaction

fun ImageInfo?.getUrl(): String? = this?.fullUrl ?: this?.mediumUrl

/** The uploaded image's token, reused instead of uploading the file again. */
fun ImageInfo?.getSourceId(): String? = this?.token

fun LockInfo?.getId(): String? = this?.token

fun LockInfo?.getOwner(): Owner? = this?.owner

fun LockInfo?.getStatus(): String? = this?.status

/** When the lock was obtained (epoch millis as text). */
fun LockInfo?.getLockedAt(): String = this?.obtainedAt.orEmpty()

/** When the lock was last obtained or renewed (epoch millis as text). */
fun LockInfo?.getAcquiredAt(): String = (this?.lastRenewedAt ?: this?.obtainedAt).orEmpty()

fun Owner?.getUserId(): String? = this?.userId

fun Owner?.getUsername(): String? = this?.userName

fun Contributor?.getUserId(): String? = this?.lastUpdaterToken

fun Contributor?.getName(): String? = this?.username

fun User?.getUserId(): String? = this?.userToken

fun ErrorItem.getCode(): String? = errorCode

fun ErrorItem.getMessage(): String? = problem

fun ErrorItem.getTitle(): String? = reason

fun ErrorItem.isDisplayable(): Boolean = isVisible

/** The image info of an image upload that failed while the note was saved. */
val DataLoadException.imageInfo: ImageInfo
    get() = payload

fun Folder2.getId(): String = token

fun Folder2.getTitle(): String? = name

fun Folder2.isSpecialFolder(specialFoldersInfo: SpecialFoldersInfo): Boolean =
    specialFoldersInfo.isSpecialFolder(this) || isTrashedOrInAncestor(specialFoldersInfo)

fun Folder2.isSearchView(): Boolean = isSearchResults

fun Folder2.isDemo(): Boolean = isExampleFolder

// Lock and reaction calls of the note screen, on the item endpoints.

private fun language(): String = Locale.getDefault().language

fun ItemService.requestLock(itemToken: String, opId: String): Observable<MyStuffItem> =
    requestLock(itemToken, opId, "Request Note Lock", language())

fun ItemService.grabLock(itemToken: String, opId: String): Observable<MyStuffItem> =
    grabLock(itemToken, opId, "Grab Note Lock", language())

fun ItemService.renewLock(itemToken: String, lockId: String?, opId: String): Observable<MyStuffItem> =
    renewLock(itemToken, lockId.orEmpty(), opId, "Renew Note Lock", language())

fun ItemService.releaseLock(itemToken: String, lockId: String?, opId: String) =
    releaseLock(itemToken, lockId.orEmpty(), opId, "Release Note Lock", language())

fun ItemService.addReaction(reactionType: String, itemToken: String, opId: String): Observable<ReactionSummary> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", reactionType).build()
    return postReaction(body, itemToken, language(), opId, "Add Reaction")
}

fun ItemService.removeReaction(reactionType: String, itemToken: String, opId: String): Observable<ReactionSummary> =
    deleteReaction(itemToken, reactionType, language(), opId, "Delete Reaction")

// Folder actions built by the note screen.

fun app.parcel.ActionRequest.setFolder(folder: Folder2?) {
    this.folder = folder
}

/** The FolderActionType ordinal of the action. */
var app.parcel.ActionRequest.type: Int
    get() = movingType
    set(value) {
        movingType = value
    }

var app.parcel.ActionRequest.itemCount: Int
    get() = itemIds?.size ?: 0
    set(value) {
        hasItems = value > 0
    }

/** The group folder the items come from. */
var app.parcel.ActionRequest.groupId: String?
    get() = sourceId
    set(value) {
        sourceId = value
    }

fun com.tallatia.tallatia.mystuff.data.RollTokens.setItemIds(itemIds: List<String>) {
    setItemTokens(itemIds)
}

fun com.tallatia.tallatia.mystuff.data.RollResponse.setTokens(rollTokens: com.tallatia.tallatia.mystuff.data.RollTokens) {
    data = rollTokens
}

fun com.tallatia.tallatia.mystuff.data.FolderContents.setItemIds(itemIds: List<String>) {
    setItems(ArrayList(itemIds))
}

/** Per-item errors of a copy or move that succeeded as a whole. */
fun com.tallatia.tallatia.mystuff.data.ActionResponse.getErrors() = warningInfo

/** New notes without a folder go to the home folder. */
val SpecialFoldersInfo.defaultFolderId: String
    get() = getHomeFolder().token

/** Folders of an organization (paid plan). */
fun Folder2.isPaid(): Boolean = !organizationToken.isNullOrEmpty()

fun Folder2.isAllItemsView(): Boolean = isCompactLayout

fun Folder2.getGroupId(): String? = groupRootFolder?.token

// Item calls of the note screen, on the item repository (ItemApi) and the trash service.

/** The current server copy of an item of a folder. */
fun ItemApi.fetchItem(folderToken: String, itemToken: String, opId: String): Observable<MyStuffItem> =
    fetchItem(folderToken, itemToken, opId, "Poll Item")

fun ItemApi.retrieveItem(folderToken: String?, itemToken: String, opId: String, opName: String): Observable<MyStuffItem> =
    fetchItem(folderToken.orEmpty(), itemToken, opId, opName)

/** The folder holding the note (itemToken empty: the folder itself). */
fun ItemApi.fetchParentFolder(folderToken: String?, itemToken: String, opId: String, opName: String): Observable<Folder2> =
    createCollection(folderToken.orEmpty(), itemToken, opId, opName)

/** Saves title, description and image of the note; lockId and lastUpdateTime guard against lost updates. */
@Suppress("UNCHECKED_CAST")
fun ItemApi.updateNote(
    folderToken: String,
    itemToken: String,
    title: String,
    description: String,
    imageUri: android.net.Uri?,
    imageWidth: Int,
    imageHeight: Int,
    imagePath: String?,
    imageRemoved: String?,
    lastUpdateTime: String?,
    overwriteUrl: String,
    lockId: String?,
    opId: String,
): Observable<MyStuffItem> =
    updateItemImage(
        folderToken, itemToken, title, description, imageUri, imageWidth, imageHeight,
        imagePath, imageRemoved, lastUpdateTime.orEmpty(), overwriteUrl, lockId.orEmpty(), opId,
    ) as Observable<MyStuffItem>

fun ItemApi.getSharePreview(folderToken: String?, contents: FolderContents, postAction: String, opId: String, opName: String): Observable<EmailPreview> =
    fetchTemplate(folderToken.orEmpty(), contents, postAction, opId, opName)

@Suppress("UNCHECKED_CAST")
fun ItemApi.copyItems(tokens: RollTokens, opId: String, destinationToken: String): Observable<ActionResponse> =
    unshareItem(tokens, opId, destinationToken) as Observable<ActionResponse>

@Suppress("UNCHECKED_CAST")
fun ItemApi.moveItems(tokens: RollTokens, destinationToken: String, opId: String, opName: String): Observable<ActionResponse> =
    shareItem(tokens, destinationToken, opId, opName) as Observable<ActionResponse>

fun Owner?.getUser(): Owner? = this

fun Owner?.getName(): String? = this?.userName

/** Creates a note (e.g. the copy saved after a failed save), uploading a newly picked image first. */
fun app.items.ItemRepositoryImpl.createNote(
    title: String,
    description: String,
    imageUri: android.net.Uri?,
    imagePath: String?,
    imageWidth: Int,
    imageHeight: Int,
    folderToken: String,
    imageUrl: String?,
    opId: String,
): Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    return createNoteItem(title, description, imageUri, imagePath, imageWidth, imageHeight, folderToken, imageUrl.orEmpty(), opId) as Observable<Any>
}

/** Sets the note's image as the folder's image. */
@Suppress("UNCHECKED_CAST")
fun ItemApi.saveImage(folder: Folder2, imageUrl: String?, imageWidth: Int, imageHeight: Int, opId: String): Observable<Folder2> =
    updateCollectionImage(folder, imageUrl.orEmpty(), imageWidth, imageHeight, opId) as Observable<Folder2>

/** Photo metadata of the note's source, if any. */
fun MyStuffItem.getMetadata(): com.tallatia.tallatia.mystuff.data.PhotoMetadata? = source?.metadata

/** Path of the image file on the device (parcel-only field, set for images not uploaded yet). */
val ImageInfo?.localPath: String?
    get() = this?.extraStringOne

/**
 * State only the device has (the offline sync status), carried over when a server copy of the
 * note replaces the held one.
 */
fun MyStuffItem.getLocalState(): String? = extraLabel

fun MyStuffItem.setLocalState(localState: String?) {
    extraLabel = localState
}

private val noteColors = java.util.WeakHashMap<MyStuffItem, Int>()

/** Colour picked for the note on this device (0: none). */
fun MyStuffItem.getColor(): Int = noteColors[this] ?: 0

fun MyStuffItem.setColor(color: Int) {
    noteColors[this] = color
}

/**
 * All-items and search views are virtual folders: the item's real parent token is put on them
 * before "open in folder", so the folder that opens is the one holding the item.
 */
fun Folder2.setParentId(parentToken: String?) {
    if (!parentToken.isNullOrEmpty()) {
        token = parentToken
    }
}

/** The item's call-out identifier ("tag_note", "notes_formatting", "hide_note_title"). */
fun com.tallatia.tallatia.app.data.models.ItemGroup.getId(): String? = identifier
