/*
 * Drives a quick-save screen that saves a shared link, a note or a set of picked file URIs into a
 * folder. The view feeds state in through the overridden setters (url, note text, selected URIs,
 * preview data, image choice), and onProfileReceived then builds the `items` rows:
 * ContentLayoutType markers plus ItemList folder groups. It also creates the folder picker and
 * starts loadFolders. Picking a folder goes either to saveToFolder, which hands a draft to the
 * view's share dialog, or to dismissDialog. dismissDialog creates a link item or a note, or starts
 * the upload chain uploadDocument → handleUploadResult → uploadAll → finishUploads. `items`,
 * `selectedFolder`, `pickerOptions` and the image-choice flags are shared by the row binders and
 * the save paths, so their values at save time decide what is sent.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.presenters

import analytics.AnalyticsTracker
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import api.errors.ErrorItem
import api.errors.ErrorResponse
import attachment.Attachment
import app.errors.CallbackDispatcher
import app.errors.ErrorCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.BasePresenter
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.ItemList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.MyStuffPage
import com.tallatia.tallatia.mystuff.data.PageInfo
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.presentation.contracts.isOutOfSpace
import app.event.EventService
import filenames.FileNamesHelper
import folderpicker.FolderAncestor
import app.quicksave.picker.FolderSection
import app.quicksave.picker.QuickSaveFolderPicker
import app.folder.api.FolderApi
import folderview2.FolderBrowserView
import folderview2.FolderView
import folderview.FolderViewListener
import app.mystuff.folder2.FolderUtils
import app.holder.quicksave.ImageViewHolder
import app.holder.quicksave.TitleViewHolder
import app.items.ItemService2
import logging.Logger2
import media.ImageUploader
import app.notice.NoticeType
import app.quicksave.EmptyResultObserver
import app.quicksave.QuickSaveErrorObserver
import app.quicksave.QuickSaveScreenObserver
import org.json.JSONException
import org.json.JSONObject
import app.browser.js.PageData
import app.parcel.ActionRequest
import app.parcel.MediaDraft
import app.parcel.ShareTarget
import media.picker.MediaPickerOptions
import app.models.User as Profile
import app.content.ContentLayoutType
import app.content.EditPermission
import app.callbacks3.CallbackAdapter
import app.callbacks3.SettingsStore
import sharing.SharingType
import app.upload.UploadRequestDao
import util.AppUtils
import util.ItemType
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.observers.DisposableObserver

/**
 * Presenter for the quick-save list, and also its own folder source for the picker:
 * onProfileReceived sets `picker.view = this` and reads `folders` back through that reference.
 * Most overrides only store a value that a binder or a save path reads later, so their call order
 * before onProfileReceived and before a save matters more than their bodies.
 */
class QuickSaveScreenPresenter(
    val folderApi: FolderApi,
    val itemService: ItemService2,
    val analyticsTracker: AnalyticsTracker,
    val uploadRequestDao: UploadRequestDao,
    val eventService: EventService,
    val imageUploader: ImageUploader,
    val specialFolders: SpecialFoldersInfo,
    val organizationAccessChecker: OrganizationAccessChecker,
    val settingsStore: SettingsStore
) : BasePresenter<FolderBrowserView>(), FolderView, FolderAncestor, FolderViewListener {
    /**
     * Set through setProgress and cleared to 0 by bindHeader's no-image branch; sent as the width
     * to createLinkItem, addImageAsync and UploadItem.
     */
    var imageWidth = 0
    /**
     * Set through setFilterModeValue and cleared with imageWidth; used as the paired height in the
     * same calls.
     */
    var imageHeight = 0
    /**
     * Filled in onPreDraw from view.columnCount; the total height from which folder rows are
     * subtracted in showSortOptions and updateHeaderPadding.
     */
    var listHeight = 0
    /**
     * Per-row folder height from onPreDraw, multiplied by the number of ItemList rows when the
     * remaining header height is worked out.
     */
    var folderTileHeight = 0
    /**
     * Group size handed to FolderUtils.chunkIntoGroups in refreshItems; set by setFilterMode and
     * returned by getSelectedCount.
     */
    var folderColumns = 0
    /**
     * Created in onProfileReceived unless the permission is SAVE_DIRECTLY; loadFolders and its
     * callback dereference it with !!, so loadFolders must run only after that setup.
     */
    var folderListLoader: QuickSaveFolderPicker? = null

    /**
     * Set once by showChooser (later calls are ignored while it is non-null). loadFolders may
     * raise it to ALLOW_EDIT, and onProfileReceived and onResume dereference it with !!, so it
     * must be set before either runs.
     */
    var editPermission: EditPermission? = null
    /**
     * Set by showFolderContent. Its presence changes the title, description, image, tracking token
     * and action type of a saved link.
     */
    var linkedItem: SuggestedLink? = null
    /**
     * Set by showFolderDetails. In dismissDialog its title, description and token override
     * linkedItem's, because they are applied afterwards.
     */
    var secondaryItem: FeedItem? = null
    var parentFolder: Folder2? = null
    var previewData: PageData? = null
    /**
     * Page info from a folder-load answer that is not complete; a fallback source for title,
     * description, image and URL, and it suppresses the empty Attachment in saveToFolder.
     */
    var fallbackItem: PageInfo? = null
    var noteText: String? = null
    var mimeType: String? = null
    var url: String? = null
    var title: String? = null
    var screenshotUri: String? = null
    var imageUrl: String? = null
    var imageLink: String? = null
    var itemTitle: String? = null
    /**
     * Starts as the empty string so that setupRow's blank check fills it from preview or item data
     * on the first bind.
     */
    var itemDescription: String? = ""
    var imageSource: String? = null
    /**
     * "yes"/"no" flags sent to createLinkItem. showMessage sets titleEdited to "no" and showPath
     * sets descriptionEdited to "no"; bindHeader and setupRow switch imageEdited with the image
     * branch they take.
     */
    var titleEdited = "yes"
    var descriptionEdited = "yes"
    var imageEdited = "yes"
    var sourceId: String? = null
    var extraTitle: String? = null
        private set
    var extraDescription: String? = null
    var extraNote: String? = null
    var feedbackDetails: JSONObject? = null

    /**
     * Set by setLoading; when true, finishScreen refreshes the layout instead of closing the
     * screen.
     */
    var keepOpen = false
    var useScreenshot = false
    var useNoImage = false
    /**
     * Set by setEmptyState. It switches saveToFolder to a filled share Attachment, enables
     * browsing mode in loadFolders, triggers notifyFolderChanged, and gates the share-save
     * analytics events.
     */
    var shareMode = false
    /**
     * Becomes true when the merged folder requests finish, with or without an error; bindItem
     * hides its progress bar from then on.
     */
    var foldersLoaded = false
    /**
     * Once a folder is picked explicitly, refreshItems stops resetting selectedFolder to the first
     * entry.
     */
    var folderChosen = false
    /**
     * True only after onProfileReceived takes the SAVE_DIRECTLY branch; reported through
     * isSelectionMode.
     */
    var showOverview = false
    /**
     * Adapter rows in display order. Each entry is either a ContentLayoutType marker or an
     * ItemList group of folders, and getItemViewType maps both to ordinals. Header markers are
     * inserted at index 0 or at a replaced index; folder groups are always appended at the end.
     */
    val items = ArrayList<Any?>()

    @JvmField
    var folders: MutableList<Folder2> = ArrayList()
    @JvmField
    var selectedFolder: Folder2? = null
    /**
     * Collects the image-choice keys "3_take_a_screenshot", "4_from_this_website" and "6_no_image"
     * as sources appear or are used; hideProgress passes the whole set to view.showDetails.
     */
    val pickerOptions = MediaPickerOptions()
    /**
     * Replaced wholesale by showItems, so it may become null; the code tests it with
     * AppUtils.isNotEmpty or isEmptyList before any `!!`. onProfileReceived removes oversized
     * entries from it in place.
     */
    var selectedUris: MutableList<String>? = ArrayList()

    /**
     * Results emitted by the current upload flow; cleared at the start of each uploadDocument call
     * and read by updateToolbar, finishUploads and handleUploadResult.
     */
    val uploadStatuses = ArrayList<UploadQueueResult>()
    /**
     * Empty until set by setNamingPrefix or resolved in onProfileReceived. setupRow compares it
     * with "automatic_prefix" and "original_name" to name a single image or video.
     */
    var namingPrefix: String? = ""
        private set

    /** The signed-in user (the base presenter's profile). */
    val account: Profile
        get() = profile

    override fun getUser(): Profile = profile

    /** Not on a metered (cellular) network. */
    val onWifi: Boolean
        get() = !view.canEdit()



    /**
     * Reports whether the screen went straight to the overview (SAVE_DIRECTLY).
     */
    override fun isSelectionMode(): Boolean {
        return showOverview
    }

    /**
     * Opens the share dialog for a folder built with an empty name and the top-level folder token
     * from specialFolders.
     */
    override fun notifyDataChanged() {
        saveToFolder(ActionRequest(), Folder2.create("", specialFolders.topFolderToken))
    }

    /**
     * Goes on with the uploads as soon as any status holds a created request; when none does, the
     * bottom sheet is shown instead.
     */
    override fun updateToolbar() {
        for (status in uploadStatuses) {
            if (status.primary != null) {
                uploadAll()
                return
            }
        }
        view.showBottomSheet()
    }

    /**
     * Blank input leaves feedbackDetails untouched, and text that does not parse as JSON only
     * logs, so the earlier value stays. The object is later serialized into SuggestionSaveMetaData
     * and sent to createLinkItem.
     */
    override fun showTitleError(error: String?) {
        if (AppUtils.isNotBlank(error)) {
            try {
                feedbackDetails = JSONObject(error)
            } catch (e: JSONException) {
                Logger2.error("Exception caught when reading feedback details ", e)
            }
        }
    }

    /**
     * Binds the header row and picks the image source in a fixed precedence: screenshot, picked
     * image link, chosen image source, "no image", then linked item, secondary item, fallback
     * page, page image URL, a bare URL, and finally a single selected URI. Only the first matching
     * branch runs. A chosen image marks imageEdited "no"; the bare-URL and non-image-file branches
     * mark it "yes".
     */
    override fun bindHeader(holder: FolderBrowserView.ActionCallbacks, item: Any?) {
        holder.onData(item)
        holder.onCollapse()
        holder.onExpand()
        holder.onMove()
        // The URL test decides between the share and select-all callbacks.
        if (hasTargetUrl()) {
            holder.onShare()
        } else {
            holder.onSelectAll()
        }
        if (useScreenshot) {
            holder.onRename(screenshotUri)
            imageEdited = "no"
        } else if (AppUtils.isNotBlank(imageLink)) {
            holder.onRename(imageLink)
            imageEdited = "no"
        } else if (AppUtils.isNotBlank(imageSource)) {
            holder.onSearch(imageSource)
            imageEdited = "no"
        } else if (useNoImage) {
            holder.onStart()
            holder.onStop()
            imageWidth = 0
            imageHeight = 0
            imageEdited = "no"
        } else {
            val linkedItem = this.linkedItem
            val pickerOptions = this.pickerOptions
            // For the linked and secondary items the image token, not its URL, is stored in
            // imageSource. On the next bind the branch at imageSource matches first and onSearch
            // receives that token.
            if (linkedItem != null && linkedItem.imageInfo != null && AppUtils.isNotBlank(this.linkedItem!!.imageInfo.url)) {
                holder.onSearch(this.linkedItem!!.imageInfo.url)
                pickerOptions.addOption("6_no_image")
                imageSource = this.linkedItem!!.imageInfo.token
                imageEdited = "no"
            } else if (secondaryItem != null && secondaryItem!!.imageInfo != null && AppUtils.isNotBlank(secondaryItem!!.imageInfo.url)) {
                holder.onSearch(secondaryItem!!.imageInfo.url)
                pickerOptions.addOption("6_no_image")
                imageSource = secondaryItem!!.imageInfo.token
                imageEdited = "no"
            } else if (fallbackItem != null && AppUtils.isNotBlank(fallbackItem!!.imageUrl)) {
                holder.onSearch(fallbackItem!!.imageUrl)
                pickerOptions.addOption("6_no_image")
                imageSource = fallbackItem!!.imageUrl
                imageEdited = "no"
            } else if (AppUtils.isNotBlank(imageUrl)) {
                holder.onSearch(imageUrl)
                pickerOptions.addOption("6_no_image")
                imageSource = imageUrl
                imageEdited = "no"
            } else if (AppUtils.isNotBlank(this.url)) {
                holder.onUnselectAll()
                holder.onResume()
                holder.onPause()
                imageEdited = "yes"
            } else if (AppUtils.isNotEmpty(selectedUris) && selectedUris!!.size == 1) {
                if (AppUtils.isImageUri(Uri.parse(selectedUris!![0]))) {
                    holder.onRename(selectedUris!![0])
                    holder.onShare()
                    holder.onOpen()
                    imageEdited = "no"
                } else {
                    holder.onSelectAll()
                    holder.onDelete()
                    holder.onExpand()
                    imageEdited = "yes"
                }
                // onReload fires at most once, and only when at least one folder group row is
                // present.
                for (current in items) {
                    if (current is ItemList) {
                        holder.onReload()
                        break
                    }
                }
            }
        }
    }

    /**
     * Switches to "no image": clears the other choices, drops "6_no_image" from the picker options
     * because it is now in use, and offers the screenshot again when one exists.
     */
    override fun finishLoading() {
        useScreenshot = false
        imageLink = null
        useNoImage = true
        imageSource = ""
        val pickerOptions = this.pickerOptions
        if (AppUtils.isNotBlank(screenshotUri)) {
            pickerOptions.addOption("3_take_a_screenshot")
        }
        pickerOptions.options.remove("6_no_image")
        scrollToHeader()
    }

    /**
     * Logs a "cancel" quick_save event unless analytics is disabled, then hides the keyboard and
     * closes or refreshes through finishScreen.
     */
    override fun clearSelection() {
        if (!analyticsTracker.disabled) {
            val extras = AnalyticsTracker.actionBundle("cancel")
            analyticsTracker.analytics.logEvent("quick_save", extras)
        }
        view.dismissKeyboard()
        finishScreen()
    }

    override fun showSortOptions(item: FolderBrowserView.SortMarker) {
        val holder = item as TitleViewHolder
        val binding = holder.binding
        if (AppUtils.isNotBlank(url) && view.isValidName(url)) {
            if (Wrap.isRollUrl(url)) {
                AppUtils.setImageWithTint(
                    binding.icon,
                    MyStuffItem.getIconResource(ItemType.ROLL),
                    MyStuffItem.getIconColor(ItemType.ROLL)
                )

                val textResource =
                    holder.itemView.resources.getString(R.string.label_sharing_roll)
                binding.titleText.text = textResource
            } else {
                val currentUrl = url
                val hostName = if (currentUrl != null) {
                    Uri.parse(currentUrl).host
                } else {
                    ""
                }
                AppUtils.setImageWithTint(
                    binding.icon,
                    MyStuffItem.getIconResource(ItemType.LINK),
                    MyStuffItem.getIconColor(ItemType.LINK)
                )
                val text =
                    holder.itemView.resources.getString(R.string.list_item_quick_save_content_view, hostName)
                binding.titleText.text = text
                binding.countText.visibility = View.VISIBLE
            }
        } else {
            val safeMimeType: String?
            if (AppUtils.isBlank(mimeType) && AppUtils.isNotBlank(noteText)) {
                mimeType = "text/*"
            }
            var itemType = MyStuffItem.typeForMimeType(mimeType)
            if (AppUtils.isNotBlank(mimeType)) {
                // Note text always wins: the row shows as a NOTE with a text mime type.
                if (AppUtils.isNotBlank(noteText)) {
                    mimeType = "text/*"
                    itemType = ItemType.NOTE
                } else if (mimeType!!.contains("text")) {
                    mimeType = "application/*"
                }
            }
            AppUtils.setImageWithTint(
                binding.icon,
                MyStuffItem.getIconResource(itemType),
                MyStuffItem.getIconColor(itemType)
            )
            val resources = holder.itemView.resources
            val selectedCount: Int
            // Branches that need selectedUris leave the title unchanged when the list is empty.
            when (itemType) {
                ItemType.AUDIO -> if (AppUtils.isNotEmpty(selectedUris)) {
                    selectedCount = selectedUris!!.size
                    binding.titleText.text =
                        resources.getQuantityString(R.plurals.audio, selectedCount, selectedCount)
                }

                ItemType.YOUTUBE_VIDEO, ItemType.VIDEO -> if (AppUtils.isNotEmpty(selectedUris)) {
                    selectedCount = selectedUris!!.size
                    binding.titleText.text =
                        resources.getQuantityString(R.plurals.video, selectedCount, selectedCount)
                }

                ItemType.IMAGE -> if (AppUtils.isNotEmpty(selectedUris)) {
                    selectedCount = selectedUris!!.size
                    binding.titleText.text =
                        resources.getQuantityString(R.plurals.image, selectedCount, selectedCount)
                }

                ItemType.OTHER_DOCUMENT, ItemType.WORD, ItemType.PDF, ItemType.EXCEL, ItemType.POWERPOINT -> if (AppUtils.isNotEmpty(
                        selectedUris
                    )
                ) {
                    // Several documents show a plural count; a single one shows the view's trimmed
                    // form of its URI.
                    if (selectedUris!!.size > 1) {
                        selectedCount = selectedUris!!.size
                        binding.titleText.text =
                            resources.getQuantityString(R.plurals.document, selectedCount, selectedCount)
                    } else {
                        safeMimeType = view.trimText(selectedUris!![0])
                        binding.titleText.text = safeMimeType
                    }
                }

                ItemType.NOTE -> {
                    safeMimeType = this.noteText
                    binding.titleText.text = safeMimeType
                }

                else -> {
                    AppUtils.setImageWithTint(
                        binding.icon,
                        MyStuffItem.getIconResource(ItemType.OTHER_DOCUMENT),
                        MyStuffItem.getIconColor(ItemType.OTHER_DOCUMENT)
                    )
                    if (AppUtils.isNotEmpty(selectedUris)) {
                        selectedCount = selectedUris!!.size
                        binding.titleText.text =
                            resources.getQuantityString(R.plurals.item, selectedCount, selectedCount)
                    }
                }
            }
        }
        // Remaining header height. Example: listHeight 1200, two ItemList rows of height 200 and
        // spanCount 3 give 1200 − (400 + 3) = 797. The frame uses 797 only when that exceeds the
        // overview dimension; otherwise it uses the fixed with-folder-options dimension.
        val overridecount: Boolean
        var folderHeight = 0
        var folderCount = 0
        overridecount = items.any { it is ItemList }
        // The subtraction runs only when view.isViewAlive is false; otherwise folderHeight stays 0
        // and the fixed dimension is used.
        if (!view.isViewAlive) {
            items.forEach { if (it is ItemList) folderCount++ }
            val span = view.spanCount
            val totalSpan = folderCount * folderTileHeight + span
            folderHeight = listHeight - totalSpan
        }
        if (overridecount) {
            if (folderHeight != 0 && folderHeight > holder.itemView.resources.getDimensionPixelOffset(R.dimen.list_item_quick_save_content_overview_height)) {
                binding.frame.layoutParams.height = folderHeight
            } else {
                binding.frame.layoutParams.height =
                    holder.itemView.resources.getDimensionPixelOffset(R.dimen.list_item_quick_save_content_overview_height_with_folder_options)
            }
        } else {
            // Without folder rows the frame fills its parent.
            holder.binding.frame.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Binds the title/description row. A blank title is filled from the preview title (or the
     * title field when the preview title is blank), then from the linked, secondary or fallback
     * item. A blank description is filled from the escaped preview snippet, then from the same
     * items. The hasTargetUrl toggles follow, and for exactly one selected URI the file's type,
     * date and a naming-rule title are applied.
     */
    override fun setupRow(holder: FolderBrowserView.GestureCallbacks, item: Any?) {
        holder.onData(item)
        holder.onRetryClick()
        if (AppUtils.isBlank(itemTitle)) {
            if (previewData != null && !AppUtils.isBlank(previewData!!.title)) {
                val pageData = previewData
                if (pageData != null) {
                    itemTitle = pageData.title
                }
            } else {
                itemTitle = this.title
            }
        }
        if (AppUtils.isBlank(itemTitle)) {
            if (linkedItem != null) {
                itemTitle = linkedItem!!.title
            } else if (secondaryItem != null) {
                itemTitle = secondaryItem!!.title
            } else if (fallbackItem != null) {
                itemTitle = fallbackItem!!.name
            }
        }
        if (previewData != null && AppUtils.isBlank(itemDescription)) {
            itemDescription = view.escapeText(previewData!!.snippet)
        }
        if (AppUtils.isBlank(itemDescription)) {
            if (linkedItem != null) {
                itemDescription = linkedItem!!.description
            } else if (secondaryItem != null) {
                itemDescription = secondaryItem!!.description
            } else if (fallbackItem != null) {
                itemDescription = fallbackItem!!.description
            }
        }
        // Normalized even when blank; the holder only receives a title that is not blank here, but
        // the single-URI path below always pushes one, possibly "".
        itemTitle = view.normalizeName(itemTitle)
        if (AppUtils.isNotBlank(itemTitle)) {
            holder.onNameChanged(itemTitle)
        }
        if (hasTargetUrl()) {
            holder.onFinish()
        } else {
            holder.onDrop()
        }
        if (hasTargetUrl()) {
            holder.onSubmit()
        } else {
            holder.onTap()
        }
        if (hasTargetUrl()) {
            holder.onDismiss()
        } else {
            holder.onClear()
        }
        if (!hasTargetUrl()) {
            holder.onReset()
        }
        if (hasTargetUrl()) {
            holder.onHide()
        }
        if (AppUtils.isNotBlank(itemDescription)) {
            holder.onTitleChanged(itemDescription)
        }
        if (hasTargetUrl()) {
            holder.onSelectionChanged()
        } else {
            holder.onSelect()
        }
        if (hasTargetUrl()) {
            holder.onDrag()
        } else {
            holder.onLoadStart()
        }
        if (hasTargetUrl()) {
            holder.onDetach()
        } else {
            holder.onShow()
        }
        if (!hasTargetUrl()) {
            holder.onSort()
        }
        if (hasTargetUrl()) {
            holder.onDescriptionMaxLines()
        }
        if (hasTargetUrl()) {
            holder.onCloseMenu()
        }
        // Everything below applies to exactly one selected URI.
        if (!AppUtils.isNotEmpty(selectedUris) || selectedUris!!.size != 1) {
            return
        }

        val selectedUri = Uri.parse(selectedUris!![0])
        if (!AppUtils.isImageUri(selectedUri)) {
            holder.onRetryClick()
            holder.onAttach(MyStuffItem.typeForMimeType(AppUtils.getMimeType(selectedUri)))
            // A missing file reports lastModified 0, so no date is shown, and a URI without a path
            // makes the File constructor throw; both cases are silently skipped.
            try {
                val file = File(selectedUri.path)
                if (file.lastModified() > 0L) {
                    holder.onFilter(AppUtils.formatDate(Date(file.lastModified()).toString(), false))
                }
            } catch (e: Exception) {
                // the file date is optional
            }
            imageEdited = "yes"
        }
        // Naming for the single file: a file that is neither image nor video always uses its
        // cleaned file name. For images and videos, "automatic_prefix" builds a name from the
        // user's initials, "original_name" uses the file name, and any other prefix leaves the
        // title empty. This overwrites whatever title was derived above.
        if (!AppUtils.isImageUri(selectedUri) && !AppUtils.isVideoUri(selectedUri)) {
            itemTitle = FileNamesHelper.cleanName(AppUtils.getFileName(selectedUri))
        } else if (namingPrefix == "automatic_prefix") {
            val sourceUploadName = AppUtils.getInitials(account.displayName)
            itemTitle = view.resolveUri(selectedUri, sourceUploadName)
        } else if (namingPrefix == "original_name") {
            itemTitle = FileNamesHelper.cleanName(AppUtils.getFileName(selectedUri))
        } else {
            itemTitle = ""
        }
        holder.onNameChanged(itemTitle)
    }

    /**
     * The progress bar stays visible until the merged folder load has finished.
     */
    override fun bindItem(holder: FolderBrowserView.SelectionMarker, item: Any?) {
        val imageHolder = holder as ImageViewHolder
        imageHolder.itemView.tag = item
        val progress = imageHolder.binding
        if (foldersLoaded) {
            progress.progressBar.visibility = View.GONE
        } else {
            progress.progressBar.visibility = View.VISIBLE
        }
    }

    override fun setEmptyState(visible: Boolean) {
        shareMode = visible
    }

    override fun setLoading(show: Boolean) {
        keepOpen = show
    }

    /**
     * Same folder as getRootFolderList; set by setRootFolder and used as the current folder, a
     * write target for new folders, and the fallback selection.
     */
    override fun getRootFolder(): Folder2? {
        return parentFolder
    }

    override fun setRootFolder(folder: Folder2?) {
        parentFolder = folder
    }

    /**
     * Besides storing the item, a non-blank image token offers "6_no_image", and the item's URL
     * replaces url even when the item has none. showFolderContent does the same for the linked
     * item.
     */
    override fun showFolderDetails(item: FeedItem?) {
        this.secondaryItem = item
        if (item != null && item.imageInfo != null && AppUtils.isNotBlank(item.imageInfo.token)) {
            pickerOptions.addOption("6_no_image")
        }
        if (item != null) {
            url = item.url
        }
    }

    override fun showFolderContent(item: SuggestedLink?) {
        this.linkedItem = item
        if (item != null && item.imageInfo != null && AppUtils.isNotBlank(item.imageInfo.token)) {
            pickerOptions.addOption("6_no_image")
        }
        if (item != null) {
            url = item.url
        }
    }

    /**
     * keepOpen decides between refreshing the layout and closing the screen.
     */
    fun finishScreen() {
        if (keepOpen) {
            view.refreshLayout()
        } else {
            view.closeScreen()
        }
    }

    /**
     * Always requests the folder list. When url is set and is not a roll URL, it also requests
     * quick-save suggestions for that URL. Each request's errors go to its own handler through
     * doOnEach, then both are merged. Browsing mode means share mode with a URL outside the
     * allowed hosts; it shows the browsing menu via refreshList and restores state when results or
     * errors arrive.
     */
    fun loadFolders() {
        val requests = ArrayList<Observable<*>>()
        val browsingUrl = getBrowsingUrl()
        val isBrowsingMode = shareMode && AppUtils.isBlank(browsingUrl)

        val currentFoldersLoader = folderApi.fetchFolderItems(
            "no",
            false,
            AppUtils.generateUniqueFileName(),
            "Present quick save dialog"
        )
        val foldersErrorHandler = CallbackAdapter(9, this)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        requests.add(
            ObservableDoOnEach(currentFoldersLoader, emptyConsumer, foldersErrorHandler, emptyAction, emptyAction)
                .subscribeOn(delayScheduler)
                .observeOn(observeScheduler)
        )

        // The layout is refreshed before the suggestion request starts.
        if (AppUtils.isNotBlank(url) && !Wrap.isRollUrl(url)) {
            view.refreshLayout()

            val sourceUrl: String?
            val title: String?
            val description: String?

            if (previewData != null) {
                title = this.title
                sourceUrl = previewData!!.canonicalUrl
                description = previewData!!.snippet
            } else if (secondaryItem != null) {
                title = secondaryItem!!.title
                description = secondaryItem!!.description
                sourceUrl = ""
            } else if (linkedItem == null) {
                sourceUrl = ""
                title = ""
                description = ""
            } else {
                title = linkedItem!!.title
                description = linkedItem!!.description
                sourceUrl = ""
            }

            if (isBrowsingMode) refreshList()
            val browsingFolders = folderApi.quickSave(
                url!!,
                sourceUrl,
                title,
                description,
                isBrowsingMode,
                AppUtils.generateUniqueFileName()
            )
            val suggestionsErrorHandler = CallbackDispatcher(13, this)
            requests.add(
                ObservableDoOnEach(browsingFolders, emptyConsumer, suggestionsErrorHandler, emptyAction, emptyAction)
                    .subscribeOn(delayScheduler)
                    .observeOn(observeScheduler)
            )
        } else {
            // Without a suggestion request the suggested list is reset to empty.
            folderListLoader!!.setSuggestedFolders(ArrayList())
        }

        // Captured once, so a later change of shareMode does not affect this load's callbacks.
        val mutex = isBrowsingMode
        val callback = object : ErrorCallback<MyStuffPage>() {
            // With mergeDelayError this runs only if both requests complete; any failure ends in
            // onError instead, which also sets foldersLoaded.
            override fun onComplete() {
                foldersLoaded = true
                view.refreshLayout()
            }

            // Runs for every page either request emits, so recent and suggested folders may arrive
            // in separate calls.
            override fun onSuccess(model: MyStuffPage) {
                if (mutex) {
                    view.restoreState()
                }

                val page = model!!
                // A page with a match type fills the recent folders from its matches; otherwise
                // its suggestions fill the suggested folders, unless it has none and some are set.
                // Gson keeps the model's empty recent list where an answer has none: the suggested call's answer.
                if (page.recent.isNotEmpty()) {
                    val recent = ArrayList<Folder2>()
                    for (current in page.recent) {
                        recent.add(current.toMyStuffItem())
                    }
                    folderListLoader!!.setRecentFolders(recent)
                } else if (page.suggested.isNotEmpty() || !folderListLoader!!.hasSuggested) {
                    val recent = ArrayList<Folder2>()
                    for (current in page.suggested) {
                        recent.add(current.toFolder())
                    }
                    folderListLoader!!.setSuggestedFolders(recent)
                }

                // An incomplete page becomes the fallback source. If the read-only overview row is
                // present, it is replaced at the same index by the editable layout for the current
                // orientation, and the permission becomes ALLOW_EDIT. The index is read before
                // removal; when the row is absent, remove returns false and nothing is inserted.
                if (page.pageInfo != null && !page.pageInfo.isComplete) {
                    fallbackItem = page.pageInfo
                    val add = ContentLayoutType.CONTENT_OVERVIEW
                    val index = items.indexOf(add)
                    if (items.remove(add)) {
                        editPermission = EditPermission.ALLOW_EDIT
                        if (view.isViewAlive && view.isLandscape) {
                            items.add(index, ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
                        } else {
                            items.add(index, ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
                        }
                    }
                }
            }

            override fun onError(error: ErrorResponse) {
                foldersLoaded = true
                view.refreshLayout()
                if (mutex) {
                    view.restoreState()
                }

                // Errors with status code 7905 refresh the screen without showing a message.
                if (error.statusCode != 7905) {
                    view.showError(error)
                }
            }
        }
        // merge both requests and keep going when one of them fails
        Observable.mergeDelayError(requests.map { it as Observable<MyStuffPage> }).subscribe(callback)
        addViewDisposable(callback)
    }

    /**
     * Sends a draft to the view's share dialog without saving here. The request gets action
     * "save", mode 1 and the given folder. The draft fields carry the presenter's state under
     * their own names: name holds itemTitle, mimeType itemDescription, path url, thumbnail
     * imageSource, hidden useScreenshot and url the screenshot URI.
     */
    fun saveToFolder(advances: ActionRequest, googleAnalytics: Folder2?) {
        advances.action = "save"
        advances.mode = 1
        advances.setParentFolder(googleAnalytics)

        val metaData = MediaDraft()
        metaData.name = itemTitle
        metaData.mimeType = itemDescription
        metaData.path = url
        metaData.thumbnail = imageSource
        metaData.hidden = useScreenshot
        metaData.url = screenshotUri
        metaData.year = "Quick Save a link"
        // Null extras are sent as empty strings; feedbackDetails is sent as JSON text.
        val info = SuggestionSaveMetaData(
            sourceId ?: "",
            extraTitle ?: "",
            extraDescription ?: "",
            if (feedbackDetails != null) feedbackDetails!!.toString() else "",
            extraNote ?: ""
        )
        if (useNoImage) {
            metaData.archived = true
        }
        if (linkedItem != null || secondaryItem != null) {
            metaData.pinned = true
        }
        if (AppUtils.isNotBlank(imageLink)) {
            metaData.locked = true
            metaData.label = imageLink
        }

        // Preview data copies its page fields into the draft, with its first image, if any, as
        // genre.
        if (previewData != null) {
            metaData.starred = true
            metaData.description = previewData!!.title
            metaData.author = previewData!!.snippet
            metaData.source = previewData!!.shortSnippet
            metaData.category = previewData!!.author
            metaData.subtitle = previewData!!.siteName
            metaData.artist = previewData!!.description
            metaData.album = previewData!!.canonicalUrl
            val images = ArrayList(Arrays.asList(*previewData!!.images))
            metaData.tags = images
            if (images.size > 0) {
                metaData.genre = images[0]
            }
        }

        // "yes" only when no explicit image choice exists: not "no image", no picked image link,
        // no screenshot and a blank imageSource.
        metaData.favorite = "yes"
        if (useNoImage || metaData.locked || metaData.hidden || AppUtils.isNotBlank(imageSource)) {
            metaData.favorite = "no"
        }

        // Outside share mode, selected files get an empty Attachment unless an incomplete fallback
        // page exists. Share mode always replaces it with a filled one and requires selectedFolder
        // to be set.
        var metaMedia: Attachment? = null
        if (!shareMode && AppUtils.isNotEmpty(selectedUris)) {
            val pageInfo = fallbackItem
            if (pageInfo == null || pageInfo.isComplete) {
                metaMedia = Attachment()
            }
        }
        if (shareMode) {
            val attachment = Attachment()
            attachment.title = itemTitle
            attachment.caption = itemDescription
            attachment.text = noteText
            attachment.url = url
            attachment.extra = selectedFolder!!.token
            attachment.flag = shareMode
            // The kind follows the content: roll or link for a URL, note for note text, in which
            // case the draft's mimeType slot is overwritten with the note. With neither, kind
            // stays unset.
            if (AppUtils.isNotBlank(url)) {
                if (Wrap.isRollUrl(url)) {
                    attachment.kind = SharingType.ROLL
                } else {
                    attachment.kind = SharingType.LINK
                }
            } else if (AppUtils.isNotBlank(noteText)) {
                metaData.mimeType = noteText
                attachment.kind = SharingType.NOTE
            }
            metaMedia = attachment
        }

        view.openShareDialog(
            advances, metaData, info, googleAnalytics, metaMedia, selectedUris
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getRootFolderList(): Folder2? {
        return parentFolder
    }

    override fun getItemAt(i: Int): Any? {
        return items[i]
    }

    /**
     * Markers map to their own ordinal and folder groups to FOLDER_OPTION_ROW; null and any other
     * entry map to EMPTY.
     */
    override fun getItemViewType(i: Int): Int {
        val item = items[i]
        if (item != null) {
            if (item is ContentLayoutType) {
                return item.ordinal
            }
            if (item is ItemList) {
                return ContentLayoutType.FOLDER_OPTION_ROW.ordinal
            }
        }
        return ContentLayoutType.EMPTY.ordinal
    }

    /**
     * folderColumns is stored here and returned by getSelectedCount.
     */
    override fun setFilterMode(value: Int) {
        folderColumns = value
    }

    override fun setFilterModeValue(value: Int) {
        imageHeight = value
    }

    override fun getSelectedCount(): Int {
        return folderColumns
    }

    override fun showItems(items: ArrayList<String>?) {
        this.selectedUris = items
    }

    override fun showLabel(name: String) {
        sourceId = name
    }

    override fun setExtraTitle(value: String) {
        extraTitle = value
    }

    /**
     * A description set here counts as not edited when sent to createLinkItem.
     */
    override fun showPath(path: String) {
        itemDescription = path
        descriptionEdited = "no"
    }

    override fun showFolderName(folderName: String?) {
        this.title = folderName
    }

    /**
     * Picks an image link: it clears the screenshot, "no image" and imageSource choices and offers
     * those options again, so bindHeader's image-link branch is taken next. showImage does the
     * same for a source, leaving imageLink blank so the imageSource branch is reached instead.
     */
    override fun showSubtitle(modifyLabel: String) {
        useScreenshot = false
        imageLink = modifyLabel
        useNoImage = false
        imageSource = ""
        if (AppUtils.isNotBlank(screenshotUri)) {
            pickerOptions.addOption("3_take_a_screenshot")
        }
        pickerOptions.addOption("6_no_image")
        scrollToHeader()
    }

    override fun showImage(source: String) {
        useScreenshot = false
        imageLink = ""
        useNoImage = false
        imageSource = source
        if (AppUtils.isNotBlank(screenshotUri)) {
            pickerOptions.addOption("3_take_a_screenshot")
        }
        pickerOptions.addOption("6_no_image")
        scrollToHeader()
    }

    override fun setSourceUrl(targetFolder: String) {
        extraDescription = targetFolder
    }

    /**
     * Switches to the screenshot, which is then the first branch in bindHeader; its own option is
     * removed while it is in use.
     */
    override fun resetState() {
        useScreenshot = true
        imageLink = null
        useNoImage = false
        imageSource = ""
        val pickerOptions = this.pickerOptions
        pickerOptions.options.remove("3_take_a_screenshot")
        pickerOptions.addOption("6_no_image")

        scrollToHeader()
    }

    /**
     * Stores the page data (if it matches url), replaces whichever header layout is present with
     * the editable one for the orientation at index 0, rebuilds folder rows when the view is
     * alive, and notifies the folder change in share mode.
     */
    override fun showPicker(item: PageData) {
        showActionSheet(item)
        items.remove(ContentLayoutType.CONTENT_OVERVIEW)
        items.remove(ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
        items.remove(ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
        if (view.isViewAlive && view.isLandscape) {
            items.add(0, ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
        } else {
            items.add(0, ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
        }
        if (view.isViewAlive) {
            refreshItems()
        }
        if (shareMode) {
            view.notifyFolderChanged()
        }
        view.refreshLayout()
    }

    override fun showActionSheet(item: PageData?) {
        // Accepted only when the page URL equals url exactly; any other page data is ignored. The
        // first page image becomes imageUrl and is offered as "4_from_this_website".
        if (item != null && !AppUtils.isBlank(item.url) && item.url == url) {
            this.previewData = item
            val images = item.images
            if (images != null && images.size > 0) {
                imageUrl = images[0]
                val pickerOptions = this.pickerOptions
                pickerOptions.addOption("4_from_this_website")
                if (!useNoImage) {
                    pickerOptions.addOption("6_no_image")
                }
            }
        }
    }

    override fun showWarning(message: String) {
        extraNote = message
    }

    override fun showMessage(targetFolder: String) {
        itemTitle = targetFolder
        titleEdited = "no"
    }

    /**
     * Takes shared text. With targetFolder true the text is used as the URL directly. Otherwise
     * one URL is pulled out of it: `from` becomes the title, and the rest of the text becomes the
     * description, or the whole text becomes a note when no URL is found.
     */
    override fun showConfirmation(from: String, url: String?, targetFolder: Boolean) {
        if (AppUtils.isBlank(url)) {
            return
        }
        if (targetFolder) {
            this.url = url
        } else {
            // Newlines become spaces so the tokenizer splits across lines.
            val extracted = url!!.replace("\n".toRegex(), " ").trim { it <= ' ' }
            val tokenizer = StringTokenizer(extracted, " ")
            val textForShing = ArrayList<String>()
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (AppUtils.isValidUrl(token)) {
                    textForShing.add(token)
                }
            }
            var justUrl: String?
            if (textForShing.size == 1) {
                justUrl = textForShing[0]
            } else if (textForShing.size > 1) {
                justUrl = ""
                for (current in textForShing) {
                    if (current.startsWith("https://www.realtor.com/realestateandhomes-detail/") || current.startsWith(
                            "https://www.trulia.com/p/"
                        ) || current.startsWith("https://www.trulia.com/property/")
                    ) {
                        justUrl = current
                        break
                    }
                }
            } else {
                // With no valid token the view's pattern is tried; more than one match is treated
                // as ambiguous, so the loop stops at the second match and the result is "".
                val matches = ArrayList<String>()
                val matcher = view.matchPattern(url)
                while (matcher.find()) {
                    matches.add(url.substring(matcher.start(0), matcher.end(0)))
                    if (matches.size > 1) {
                        break
                    }
                }
                justUrl = if (matches.size == 1) {
                    matches[0]
                } else {
                    ""
                }
            }
            val host = if (justUrl != null) {
                Uri.parse(justUrl).host
            } else {
                ""
            }
            // A candidate without a host is dropped, so the text falls back to being a note.
            if (AppUtils.isBlank(host)) {
                justUrl = ""
            }
            itemTitle = from
            if (AppUtils.isNotBlank(justUrl)) {
                this.url = justUrl
                itemDescription = url.replace(justUrl!!, "")
            } else {
                noteText = url
            }
        }
    }

    /**
     * A non-blank screenshot URI also offers the screenshot option.
     */
    override fun showHint(targetFolder: String?) {
        screenshotUri = targetFolder
        if (AppUtils.isNotBlank(targetFolder)) {
            pickerOptions.addOption("3_take_a_screenshot")
        }
    }

    override fun setNamingPrefix(prefix: String?) {
        namingPrefix = prefix
    }

    /**
     * Only the first non-null permission is kept.
     */
    override fun showChooser(type: EditPermission?) {
        if (editPermission == null) {
            editPermission = type
        }
    }

    /**
     * Saves directly. A non-blank url creates a link item with all page, image and folder details.
     * Otherwise note text creates a note item, and failing that the selected files are uploaded,
     * or the view's cellular path runs first. A "save" event is logged unless analytics is
     * disabled.
     */
    override fun dismissDialog() {
        if (!analyticsTracker.disabled) {
            val extras = AnalyticsTracker.actionBundle("save")
            analyticsTracker.analytics.logEvent("quick_save", extras)
        }
        val action = "to_folder"
        var photo: String? = null
        if (AppUtils.isNotBlank(this.url)) {
            view.showLoading()
            var imageTokens = ArrayList<String>()
            var pageTitle: String?
            var snippet: String?
            val author: String?
            val siteName: String?
            val pageDescription: String?
            val canonicalUrl: String?
            if (previewData != null) {
                // A blank preview title falls back to the title field; without preview data all
                // page fields start empty, and the fallback page fills a blank title and snippet.
                pageTitle =
                    if (AppUtils.isBlank(previewData!!.title)) this.title else previewData!!.title
                snippet = previewData!!.snippet
                author = previewData!!.author
                siteName = previewData!!.siteName
                pageDescription = previewData!!.description
                imageTokens = ArrayList(Arrays.asList(*previewData!!.images))
                canonicalUrl = previewData!!.canonicalUrl
            } else {
                pageTitle = ""
                snippet = ""
                author = ""
                siteName = ""
                pageDescription = ""
                canonicalUrl = ""
            }
            if (fallbackItem != null) {
                if (AppUtils.isBlank(pageTitle)) {
                    pageTitle = fallbackItem!!.name
                }
                if (AppUtils.isBlank(snippet)) {
                    snippet = fallbackItem!!.description
                }
            }
            var trackingId: String?
            val promptType: String
            // The linked item replaces title, snippet and tracking token and marks the prompt as a
            // suggestion; the secondary item, applied afterwards, wins over both.
            if (linkedItem != null) {
                pageTitle = linkedItem!!.title
                snippet = linkedItem!!.description
                trackingId = linkedItem!!.token
                promptType = "suggestion_no_user_prompt"
            } else {
                promptType = "url_only"
                trackingId = ""
            }
            if (secondaryItem != null) {
                pageTitle = secondaryItem!!.title
                snippet = secondaryItem!!.description
                trackingId = secondaryItem!!.token
            }

            // The screenshot wins over a picked image link; with neither, photo stays null.
            if (useScreenshot) {
                photo = screenshotUri
            } else if (AppUtils.isNotBlank(imageLink)) {
                photo = imageLink
            }
            var majorTopic = selectedFolder!!.name
            var folder = selectedFolder!!.token
            val gallery: String
            // For a new-folder token with a linked item, the folder is created under the writable
            // parent: its name goes as gallery, the parent token as folder, and majorTopic is
            // cleared. Without a writable parent both folder and gallery are empty and majorTopic
            // keeps the name.
            if (folder.contains("new_folder_key") && linkedItem != null) {
                val parent = parentFolder
                if (parent != null && parent.hasWritePermission()) {
                    gallery = selectedFolder!!.name
                    folder = parentFolder!!.token
                    majorTopic = ""
                } else {
                    folder = ""
                    gallery = ""
                }
            } else {
                gallery = ""
            }
            // With an editable layout row present the action is "suggestion_quicksaved" or
            // "quicksave"; otherwise the prompt type chosen above is sent.
            val actionType = if (AppUtils.isNotEmpty(items) && (items.contains(ContentLayoutType.TITLE_DESC_IMAGE_PHONE) || items.contains(
                    ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE
                ))
            ) {
                if (linkedItem != null) "suggestion_quicksaved" else "quicksave"
            } else {
                promptType
            }
            val safegallery =
                itemService.createLinkItem(
                    itemTitle,
                    itemDescription,
                    url!!,
                    imageSource,
                    imageWidth,
                    imageHeight,
                    photo,
                    pageTitle,
                    snippet,
                    author,
                    siteName,
                    pageDescription,
                    imageTokens,
                    majorTopic,
                    folder,
                    gallery,
                    canonicalUrl,
                    titleEdited,
                    descriptionEdited,
                    imageEdited,
                    actionType,
                    extraTitle,
                    sourceId,
                    extraDescription,
                    extraNote,
                    feedbackDetails,
                    AppUtils.generateUniqueFileName(),
                    "Create Item"
                ).subscribeOn(delayScheduler).observeOn(observeScheduler)

            val requests = QuickSaveScreenObserver(this)
            safegallery.subscribe(requests)
            addViewDisposable(requests)

            // The event flow is posted only when a source id exists, and its result goes to
            // EmptyResultObserver.
            if (!AppUtils.isBlank(sourceId)) {
                eventService.postEventFlow(
                    sourceId, extraTitle, extraDescription,
                    "save", trackingId, "", AppUtils.generateUniqueFileName()
                ).subscribeOn(delayScheduler).observeOn(observeScheduler).subscribe(EmptyResultObserver())
            }

            // Counts folder "methods" for analytics. The selected folder's non-blank methods,
            // matched by token, go to the used map with count 1; every other non-blank value is
            // counted in the not-used map. Example: selected A("x"), others B("y") and C("y") give
            // used {x:1} and not used {y:2}. An empty used map is logged as {other:1}.
            run {
                val currentRequest = selectedFolder
                val resposne = folders
                if (!analyticsTracker.disabled && currentRequest != null) {
                    val markdown_data = HashMap<String?, Int>()
                    val isEasySaving = HashMap<String?, Int>()
                    for (current in resposne) {
                        if (AppUtils.isNotBlank(current.methods)) {
                            if (AppUtils.isNotBlank(currentRequest.methods) && currentRequest.token == current.token) {
                                markdown_data[currentRequest.methods] = 1
                            } else if (isEasySaving.containsKey(current.methods)) {
                                isEasySaving[current.methods] =
                                    isEasySaving[current.methods]!! + 1
                            } else {
                                isEasySaving[current.methods] = 1
                            }
                        }
                    }

                    if (markdown_data.size == 0) {
                        markdown_data["other"] = 1
                    }

                    val eventQuickSaveMagicMethodUsedData = AnalyticsTracker.intMapToBundle(markdown_data)
                    val analytics = analyticsTracker.analytics
                    analytics.logEvent("qs_magic_method_used", eventQuickSaveMagicMethodUsedData)

                    if (isEasySaving.size > 0) {
                        val eventQuickSaveMagicMethodNotUsedData = AnalyticsTracker.intMapToBundle(isEasySaving)
                        analytics.logEvent(
                            "qs_magic_method_not_used",
                            eventQuickSaveMagicMethodNotUsedData
                        )
                    }
                }
            }

            if (shareMode) {
                analyticsTracker.logShareSave(
                    "link",
                    if (specialFolders.isReviewLaterFolder(selectedFolder)) "to_review_later" else action
                )
            }
        } else {
            // Without the folder-options row (the SAVE_DIRECTLY layout) the save goes to the
            // parent folder.
            if (!items.contains(ContentLayoutType.FOLDER_OPTIONS_HEADER)) {
                selectedFolder = parentFolder
            }

            if (AppUtils.isNotBlank(noteText)) {
                if (!AppUtils.isBlank(noteText) || !AppUtils.isBlank(itemTitle)) {
                    view.showLoading()
                    val requests = QuickSaveErrorObserver(this)

                    // The first selected URI, if any, is attached to the note.
                    var safeItem: Uri? = null
                    if (AppUtils.isNotEmpty(selectedUris)) {
                        safeItem = Uri.parse(selectedUris!![0])
                    }
                    itemService.createItem(
                        "note", itemTitle ?: "", noteText!!, safeItem,
                        selectedFolder!!.token, selectedFolder!!.name, "quicksave", AppUtils.generateUniqueFileName(), "Create note"
                    ).subscribeOn(delayScheduler).observeOn(observeScheduler).subscribe(requests)
                    addViewDisposable(requests)

                    if (shareMode) {
                        analyticsTracker.logShareSave(
                            "note",
                            if (specialFolders.isReviewLaterFolder(selectedFolder)) "to_review_later" else action
                        )
                    }
                }
            } else if (AppUtils.isNotEmpty(selectedUris)) {
                // With the view loading, the cellular feature enabled and cellular uploads
                // allowed, the view's refresh path runs instead of the save; onUploadConfirmed
                // calls saveSelection later.
                if (view.isLoading && isFeatureEnabled("dsma_mobile_upload_via_cellular") &&
                    AppUtils.isCellularUploadAllowed(view.userPrefs)
                ) {
                    view.onRefresh()
                } else {
                    saveSelection()
                }
            }
        }
    }

    /**
     * Rebuilds the folder rows. It removes every ItemList, makes sure `folders` holds the
     * review-later folder and a "select_a_folder" entry titled with the header text, selects the
     * first folder unless one was chosen, and appends the groups after all header rows. Membership
     * uses Folder2 equality, so repeated calls do not duplicate the two entries.
     */
    fun refreshItems() {
        val iterator = items.iterator()

        while (iterator.hasNext()) {
            if (iterator.next() is ItemList) {
                iterator.remove()
            }
        }

        val reviewLater = specialFolders.getReviewLaterFolder()

        if (!folders.contains(reviewLater)) {
            folders.add(reviewLater)
        }

        val folder = Folder2.create(view.headerText, "select_a_folder")
        if (!folders.contains(folder)) {
            folders.add(folder)
        }

        if (!folderChosen) {
            // folders is never empty here, because at least the two entries above are in it.
            selectedFolder = folders[0]
        }
        items.addAll(FolderUtils.chunkIntoGroups(folderColumns, folders))

        view.refreshLayout()
    }

    /**
     * The value is kept as imageWidth.
     */
    override fun setProgress(percent: Int) {
        imageWidth = percent
    }

    override fun hideProgress() {
        view.showDetails(pickerOptions)
    }

    /**
     * Shows the browsing menu, then restores the view state two seconds later on the computation
     * scheduler; timer errors are ignored.
     */
    override fun refreshList() {
        view.onCreateMenu()
        val callback = object : ErrorCallback<Long>() {
            override fun onComplete() {
            }

            override fun onSuccess(model: Long) {
                val currentView = view
                if (currentView != null) {
                    currentView.restoreState()
                }
            }

            override fun onError(error: ErrorResponse) {
            }
        }
        // hide the browsing indicator again after two seconds
        Observable.timer(2L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(observeScheduler)
            .subscribe(callback)
        addViewDisposable(callback)
    }

    /**
     * Hands the move to the view, then closes or refreshes through finishScreen.
     */
    override fun onFolderSelected(to: Folder2, submittedFolder: MyStuffItem) {
        view.onFolderMoved(to, submittedFolder)
        finishScreen()
    }

    /**
     * Builds the screen once the profile is known. Except for SAVE_DIRECTLY it creates a fresh
     * folder picker with the parent folder shortlisted, then adds the layout rows for the
     * permission and starts loadFolders. It then drops files over the size limit, works out a
     * shared mime type, and resolves the naming prefix.
     */
    override fun onProfileReceived(profile: Profile) {
        super.onProfileReceived(profile)
        loadProfile()
        showOverview = false
        val file: MediaDraft
        if (previewData != null) {
            file = MediaDraft()
            file.path = previewData!!.url
            file.artist = previewData!!.description
            file.category = previewData!!.author
            file.description = previewData!!.title
            file.source = previewData!!.shortSnippet
            file.author = previewData!!.snippet
            file.album = previewData!!.canonicalUrl
            file.subtitle = previewData!!.siteName
            val photos = ArrayList(Arrays.asList(*previewData!!.images))
            file.tags = photos
            file.starred = previewData!!.pageDataExtracted
        } else {
            file = MediaDraft()
            file.description = title
        }
        file.year = "Quick Save a link"
        file.name = itemTitle
        file.mimeType = itemDescription
        if (parentFolder != null) {
            file.owner = parentFolder!!.copyWithAncestors()
            file.pinned = linkedItem != null
        }

        // editPermission must be set by now. A null parent makes `reference!!` throw, which is
        // caught, so the shortlist stays empty. The parent is shortlisted only when it is not the
        // review-later folder and grants viewer permission.
        if (editPermission!! != EditPermission.SAVE_DIRECTLY) {
            val reference = parentFolder
            val shortlist = ArrayList<Folder2>()
            val picker = QuickSaveFolderPicker()
            picker.recentFolders = ArrayList()
            picker.suggestedFolders = ArrayList()
            picker.shortlist = shortlist
            picker.hasRecent = false
            picker.hasSuggested = false
            picker.store = specialFolders
            picker.currentItem = reference
            folderListLoader = picker
            picker.view = this
            try {
                reference!!.orderInFolderOptions = FolderSection.CURRENT_FOLDER.ordinal
                if (!picker.store.isReviewLaterFolder(picker.currentItem)) {
                    val current = picker.currentItem
                    if (current != null && current.hasViewerPermission()) {
                        shortlist.add(picker.currentItem)
                    }
                }
            } catch (ignored: NullPointerException) {
                // no parent folder to offer
            }
            val owner = picker.view as QuickSaveScreenPresenter
            // `folders` becomes the picker's own shortlist list, so refreshItems adds the
            // review-later and placeholder entries to that same list.
            owner.folders = shortlist
            owner.refreshItems()
        }

        // The first refreshItems above appended folder groups before any header row; the calls
        // here remove and re-append them after FOLDER_OPTIONS_HEADER. SAVE_DIRECTLY shows only the
        // overview, with no folder rows or load.
        when (editPermission!!) {
            EditPermission.ALLOW_EDIT -> {
                if (view.isViewAlive && view.isLandscape) {
                    items.add(ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
                } else {
                    items.add(ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
                }

                items.add(ContentLayoutType.FOLDER_OPTIONS_HEADER)
                refreshItems()
                loadFolders()
            }

            EditPermission.DONT_EDIT -> {
                items.add(ContentLayoutType.CONTENT_OVERVIEW)
                items.add(ContentLayoutType.FOLDER_OPTIONS_HEADER)
                refreshItems()
                loadFolders()
            }

            EditPermission.SAVE_DIRECTLY -> {
                items.add(ContentLayoutType.CONTENT_OVERVIEW)
                showOverview = true
            }

            else -> {
            }
        }

        // Oversized files are removed from selectedUris in place, one labeled error each. Example:
        // three selected with one too large leaves two, and that file's own problem and resolution
        // are shown. If every file is removed, one error labeled with the original count holds all
        // the items.
        if (!AppUtils.isEmptyList(selectedUris)) {
            val selectedCount = selectedUris!!.size
            val iterator = selectedUris!!.iterator()
            val results = ArrayList<ErrorItem>()
            while (iterator.hasNext()) {
                val current = iterator.next()
                val size = view.parseSize(current)
                // files above 5 GB are dropped from the selection
                if (size > 5000000000L) {
                    val fullName = view.getFormattedName(account)
                    val limitLabel = view.getDefaultName()
                    val message = AppUtils.getLargeFileMessage(size, fullName, limitLabel)
                    val resolution = AppUtils.getLargeFileResolution(
                        limitLabel,
                        size,
                        account.hasPremiumSubscription()
                    )
                    results.add(
                        AppUtils.createLabeledItem(
                            AppUtils.getFileName(Uri.parse(current)) + " - " + message,
                            resolution
                        )
                    )
                    iterator.remove()
                }
            }

            if (AppUtils.isEmptyList(selectedUris)) {
                val error = AppUtils.createLinkItem(view.getLabelFor(selectedCount))
                error.addAllErrors(results)
                view.showMessage(error, NoticeType.ERROR, -1)
            } else if (selectedUris!!.size < selectedCount) {
                val skipped = selectedCount - selectedUris!!.size
                if (skipped == 1) {
                    val error = results[0]
                    view.showMessage(AppUtils.createLinkItemWithTitle(error.problem, error.resolution), NoticeType.ERROR, 0)
                } else {
                    val error = AppUtils.createLinkItem(view.formatRange(selectedCount, skipped))
                    error.addAllErrors(results)
                    view.showMessage(error, NoticeType.ERROR, 0)
                }
            }
        }

        // For several URIs the first readable label sets a family (image, video, audio, pdf or an
        // office type). Each label is then normalized to the office mime when it matches a listed
        // type. The first label not containing the family clears mimeType and stops the loop, e.g.
        // image/png then video/mp4 gives "".
        if (!AppUtils.isEmptyList(selectedUris)) {
            if (selectedUris!!.size != 1) {
                for (uri in selectedUris!!) {
                    var current: String? = view.buildLabel(uri)
                    if (AppUtils.isBlank(mimeType) && AppUtils.isNotBlank(current)) {
                        if (current!!.contains("image")) {
                            this.mimeType = "image"
                        } else if (current.contains("video")) {
                            this.mimeType = "video"
                        } else if (current.contains("audio")) {
                            this.mimeType = "audio"
                        } else if (!current.contains("pdf")) {
                            for (mime in MyStuffItem.wordMimeTypes) {
                                if (current.contains(mime)) {
                                    this.mimeType = "application/msword"
                                    break
                                }
                            }
                            for (mime in MyStuffItem.powerPointMimeTypes) {
                                if (current.contains(mime)) {
                                    this.mimeType = "application/ms-powerpoint"
                                    break
                                }
                            }
                            for (mime in MyStuffItem.excelMimeTypes) {
                                if (current.contains(mime)) {
                                    this.mimeType = "application/ms-excel"
                                    break
                                }
                            }
                        } else {
                            this.mimeType = "application/pdf"
                        }
                    }
                    if (AppUtils.isNotBlank(this.mimeType)) {
                        if (AppUtils.isNotBlank(current)) {
                            for (mime in MyStuffItem.wordMimeTypes) {
                                if (current!!.contains(mime)) {
                                    current = "application/msword"
                                    break
                                }
                            }
                            for (mime in MyStuffItem.powerPointMimeTypes) {
                                if (current!!.contains(mime)) {
                                    current = "application/ms-powerpoint"
                                    break
                                }
                            }
                            for (mime in MyStuffItem.excelMimeTypes) {
                                if (current!!.contains(mime)) {
                                    current = "application/ms-excel"
                                    break
                                }
                            }
                        }
                        // mixed selections get no common mime type
                        if (!AppUtils.isBlank(current) && current!!.contains(this.mimeType!!)) {
                            continue
                        }
                        this.mimeType = ""
                        break
                    }
                }
            } else {
                // A single URI takes its label directly as the mime type.
                mimeType = view.buildLabel(selectedUris!![0])
            }
        }
        // A blank prefix is read from the user's "imgvid_upload_naming" setting; a non-String
        // value, or no setting at all, falls back to "automatic_prefix".
        if (AppUtils.isBlank(namingPrefix)) {
            val user = view.userPrefs

            if (user != null) {
                val setting = AppUtils.findSettingByKey("imgvid_upload_naming", user.groups)
                if (setting != null) {
                    var current = "automatic_prefix"
                    try {
                        current = setting.value as String
                    } catch (ignored: Exception) {
                        // keep the default naming
                    }
                    namingPrefix = current
                }
            }

            if (AppUtils.isBlank(namingPrefix)) namingPrefix = "automatic_prefix"
        }
        view.refreshLayout()
    }

    /**
     * Re-inserts the editable header for the current orientation at index 0 and rebuilds the
     * folder rows. The `!!` is reached only when items is non-empty. DONT_EDIT screens lose any
     * editable row here without getting one back.
     */
    override fun onResume() {
        super.onResume()
        if (view.isViewAlive) {
            if (!items.isEmpty() && editPermission!! != EditPermission.SAVE_DIRECTLY) {
                items.remove(ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
                items.remove(ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)

                if (editPermission == EditPermission.ALLOW_EDIT) {
                    if (view.isLandscape) {
                        if (!items.contains(ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)) {
                            items.add(0, ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
                        }
                    } else {
                        if (!items.contains(ContentLayoutType.TITLE_DESC_IMAGE_PHONE)) {
                            items.add(0, ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
                        }
                    }
                }
                if (view.isViewAlive) {
                    refreshItems()
                }
            }
        }
        if (shareMode) {
            view.notifyFolderChanged()
        }
    }

    /**
     * Passes -1 when neither editable layout row is present.
     */
    fun scrollToHeader() {
        var position = items.indexOf(ContentLayoutType.TITLE_DESC_IMAGE_PHONE)
        if (position < 0) {
            position = items.indexOf(ContentLayoutType.TITLE_DESCRIPTION_AND_IMAGE)
        }
        view.setViewMode(position)
    }

    override fun onPreDraw() {
        listHeight = view.columnCount
        folderTileHeight = view.folderTileHeight
    }

    /**
     * Same remaining-height arithmetic as showSortOptions. Padding is set only while
     * view.isViewAlive is false and folder rows exist, e.g. 797 plus 6 dp converted to pixels.
     */
    override fun updateHeaderPadding(holder: FolderBrowserView.ActionCallbacks) {
        val hasFolderRows = items.any { it is ItemList }
        if (!view.isViewAlive) {
            var folderCount = 0
            items.forEach { if (it is ItemList) folderCount++ }
            val span = view.spanCount
            val remainingHeight = listHeight - (folderCount * folderTileHeight + span)
            if (hasFolderRows) {
                holder.onPageChanged(AppUtils.dpToPx(6.0f) + remainingHeight)
            }
        }
    }

    /**
     * Does nothing for an empty selection. A picked image link is first copied to a temp file and
     * uploaded; its returned token becomes the title of the UploadItem that goes with the files,
     * and a failure hides the loader and shows the error. Share analytics are logged right away,
     * before any upload finishes: "mixed" for several files, or the item type of the single file.
     */
    fun saveSelection() {
        if (AppUtils.isEmptyList(selectedUris)) return
        view.showLoading()
        if (AppUtils.isNotBlank(imageLink)) {
            val imageUri = AppUtils.copyToTempFile(Uri.parse(imageLink))
            val uploader = imageUploader.addImageAsync(
                imageWidth,
                imageHeight,
                imageUri!!,
                AppUtils.generateUniqueFileName()
            )
                .subscribeOn(delayScheduler)
                .observeOn(observeScheduler)
            val callback = object : ErrorCallback<ImageInfo>() {
                override fun onComplete() {
                }

                override fun onSuccess(download: ImageInfo) {
                    val uploadItem = UploadItem()
                    uploadItem.title = download!!.token
                    uploadItem.width = imageWidth
                    uploadItem.height = imageHeight
                    uploadItem.description = ""
                    uploadDocument(uploadItem)
                }

                override fun onError(error: ErrorResponse) {
                    view.hideLoading()
                    view.showError(error)
                }
            }
            uploader.subscribe(callback)
            // Registered with addDisposable rather than addViewDisposable.
            addDisposable(callback)
        } else {
            uploadDocument(null)
        }
        if (shareMode) {
            val actionType = if (specialFolders.isReviewLaterFolder(selectedFolder)) "to_review_later" else "to_folder"
            if (selectedUris!!.size > 1) {
                analyticsTracker.logShareSave("mixed", actionType)
            } else if (selectedUris!!.size == 1) {
                try {
                    analyticsTracker.logShareSave(
                        AnalyticsTracker.itemTypeName(
                            MyStuffItem.typeForMimeType(
                                AppUtils.getMimeType(
                                    Uri.parse(
                                        selectedUris!![0]
                                    )
                                )
                            )
                        ),
                        actionType
                    )
                } catch (e: Exception) {
                    Logger2.report(e)
                }
            }
        }
    }

    override fun onUploadConfirmed() {
        saveSelection()
    }

    /**
     * Hands each created request that has not failed to the view with the onWifi value, then
     * reports the size of the current selection and the folder name.
     */
    fun finishUploads(folder: String) {
        for (holder in uploadStatuses) {
            val request = holder.primary
            if (request != null && !request.isFailed) {
                view.setItem(request, onWifi)
            }
        }
        view.hideLoading()
        val uris = selectedUris
        if (uris != null) {
            view.showUploadSuccess(uris.size, folder)
        }
    }

    override fun completeUploads() {
        finishUploads(selectedFolder!!.name)
    }

    /**
     * Returns when selectedUris is null. Each emitted result is collected into the shared status
     * list, which is cleared first. Completion or failure then goes to handleUploadResult, with
     * the error or null. selectedFolder must be set.
     */
    fun uploadDocument(submittedFolder: UploadItem?) {
        val requests = selectedUris ?: return
        val selected = uploadStatuses
        selected.clear()
        val observer = object : DisposableObserver<UploadQueueResult>() {
            override fun onComplete() {
                handleUploadResult(this@QuickSaveScreenPresenter, null)
            }

            override fun onError(e: Throwable) {
                handleUploadResult(this@QuickSaveScreenPresenter, e)
            }

            override fun onNext(status: UploadQueueResult) {
                selected.add(status)
            }
        }
        uploadRequestDao.createUploadFlow(
            selectedFolder!!,
            requests,
            itemTitle ?: "",

            itemDescription ?: "",
            submittedFolder

        )
            .subscribeOn(delayScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Off Wi-Fi, with the cellular feature and permission, a warning is shown instead of
     * finishing; otherwise the uploads are handed over at once.
     */
    fun uploadAll() {
        if (!onWifi && isFeatureEnabled("dsma_cellular_uploads") && AppUtils.isCellularUploadAllowed(view.userPrefs)) {
            view.hideLoading()
            view.showCellularWarning()
        } else {
            finishUploads(selectedFolder!!.name)
        }
    }

    fun hasTargetUrl(): Boolean {
        if (AppUtils.isNotBlank(url)) {
            return AppUtils.isYoutubeUrl(url)
        } else if (previewData != null && AppUtils.isNotBlank(previewData!!.url)) {
            return AppUtils.isYoutubeUrl(previewData!!.url)
        } else if (previewData != null && AppUtils.isNotBlank(previewData!!.canonicalUrl)) {
            return AppUtils.isYoutubeUrl(previewData!!.canonicalUrl)
        } else if (fallbackItem != null && AppUtils.isNotBlank(fallbackItem!!.url)) {
            return AppUtils.isYoutubeUrl(fallbackItem!!.url)
        } else if (linkedItem != null && AppUtils.isNotBlank(linkedItem!!.url)) {
            return AppUtils.isYoutubeUrl(linkedItem!!.url)
        } else if (secondaryItem != null && AppUtils.isNotBlank(secondaryItem!!.url)) {
            return AppUtils.isYoutubeUrl(secondaryItem!!.url)
        }

        return false
    }

    /**
     * Carries the preview images when present, and the QUICK_SAVE ordinal as count.
     */
    override fun getFileSource(): ShareTarget {
        val e = ShareTarget()
        if (previewData != null) {
            e.ids = ArrayList(Arrays.asList(*previewData!!.images))
        }
        e.count = ShareTarget.TargetType.QUICK_SAVE.ordinal
        return e
    }

    /**
     * Returns url when it contains any allowed host as a substring, anywhere including the path or
     * query; otherwise "".
     */
    override fun getBrowsingUrl(): String {
        for (current in settingsStore.allowedHosts.hosts) {
            val currentUrl = url
            if (currentUrl != null && currentUrl.contains(current)) {
                return currentUrl
            }
        }
        return ""
    }

    override fun getAccessChecker(): OrganizationAccessChecker {
        return organizationAccessChecker
    }

    override fun getTargetFolder(): Folder2 {
        return selectedFolder!!
    }

    /**
     * An ordinary folder opens the share dialog without changing selectedFolder. The review-later
     * folder or a new-folder token becomes the chosen folder and is saved at once through
     * dismissDialog.
     */
    override fun onFolderSelected(folder: Folder2) {
        when {
            !specialFolders.isReviewLaterFolder(folder) && !folder.token.contains("new_folder_key") -> {

                saveToFolder(ActionRequest(), folder)
            }

            else -> {
                folderChosen = true
                selectedFolder = folder
                dismissDialog()
            }
        }
    }

    /**
     * Marks the folder as chosen so refreshItems keeps it, then saves.
     */
    override fun finishUploadsStart(folder: Folder2) {
        folderChosen = true
        selectedFolder = folder
        dismissDialog()
    }

    companion object {
        /**
         * Runs when the upload flow ends. It gathers each status's error and adds the view's
         * out-of-space item when the failure is one.
         */
        @JvmStatic
        fun handleUploadResult(
            presenter: QuickSaveScreenPresenter,
            exception: Throwable?
        ) {
            val selected = presenter.uploadStatuses

            val safeErrors = ArrayList<ErrorItem>()
            for (holder in selected) {
                val error = holder.secondary
                if (error != null) {
                    safeErrors.add(error)
                }
            }

            if (exception != null && isOutOfSpace(exception)) {
                safeErrors.add(presenter.view.getSortOrder())
            }

            // With no errors the uploads go on only when at least one status has a request; a
            // failure that created none is shown as its own error.
            if (!AppUtils.isNotEmpty(safeErrors)) {
                // nothing failed: go on with the uploads that were created
                for (holder in selected) {
                    if (holder.primary != null) {
                        presenter.uploadAll()
                        return
                    }
                }
                if (exception != null) {
                    presenter.view.hideLoading()
                    presenter.view.showError(app.errors.ErrorMapper.fromException(exception))
                }
                return
            }
            // Errors go to the view together with the current selection size, which requires
            // selectedUris to be non-null.
            presenter.view.hideLoading()
            val selectedCount = presenter.selectedUris!!.size
            presenter.view.setItems(selectedCount, safeErrors)
        }
    }

}
