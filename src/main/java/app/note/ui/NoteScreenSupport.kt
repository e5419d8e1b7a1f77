package app.note.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import api.errors.ErrorResponse
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import app.dialogs3.DelayedProgressDialog
import app.notice.NoticeType
import com.tallatia.tallatia.common.customviews.NoteDraweeView
import com.tallatia.tallatia.mystuff.data.ImageInfo
import logging.Logger2
import util.AppUtils

// Helpers of the note screen (NoteViewerFragment), under the names the screen calls them.

fun AppUtils.isNotEmptyList(items: List<*>?): Boolean = isNotEmpty(items)

/** The text of a file in the app's assets (the editor's scripts). */
fun AppUtils.readAsset(context: Context, fileName: String): String = readAssetText(context, fileName)

/** Density-independent pixels to pixels. */
fun AppUtils.toPixels(dp: Float): Int = dpToPx(dp)

fun AppUtils.buildSimpleMessage(message: String): ErrorResponse = createLinkItem(message)

fun AppUtils.buildMessage(problem: String, resolution: String): ErrorResponse = createLinkItemWithTitle(problem, resolution)

/** Copies a shareable link and confirms it (see AppUtils.copyToClipboard). */
fun AppUtils.copyLink(activity: Activity?, link: String) {
    copyToClipboard(activity, link)
}

fun AppUtils.copyToClipboard(label: String, text: String, context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/** Opens an app link (e.g. tallatia:// or mailto:) with the app that handles it. */
fun AppUtils.handleSpecialLink(special: String, activity: FragmentActivity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(special)))
    } catch (e: Exception) {
        Logger2.log("NoteViewer: no app for link $special", e)
    }
}

/** Sizes the note image view for the image and loads it. */
fun AppUtils.applyImageSize(view: NoteDraweeView, imageInfo: ImageInfo) {
    view.resizeToImage(imageInfo.fullWidth, imageInfo.fullHeight)
    val url = imageInfo.fullUrl ?: imageInfo.mediumUrl
    if (url != null) {
        view.setImageURI(Uri.parse(url))
    }
}

fun NoteDraweeView.setImageName(name: String?) {
    contentDescription = name
}

fun NoteDraweeView.setImageDimensions(width: Int, height: Int) {
    resizeToImage(width, height)
}

/** Dismisses the progress dialog, also when it is still waiting to show. */
fun DelayedProgressDialog.hideSafely() {
    cancelDelayedShow()
    if (isShowing) {
        dismiss()
    }
}

// The note screen's alert dialogs on GenericAlertDialogFragment.

/** NoticeType ordinal of the dialog. */
var GenericAlertDialogBuilder.alertType: Int
    get() = type
    set(value) {
        type = value
    }

var GenericAlertDialogBuilder.extras: Bundle?
    get() = returnBundle
    set(value) {
        returnBundle = value
    }

var GenericAlertDialogBuilder.positiveTextColor: Int
    get() = positiveButtonColor
    set(value) {
        positiveButtonColor = value
    }

var GenericAlertDialogBuilder.negativeTextColor: Int
    get() = negativeButtonColor
    set(value) {
        negativeButtonColor = value
    }

/** Buttons stacked, positive first. */
var GenericAlertDialogBuilder.inverseButtonLayout: Boolean
    get() = verticalAlignment
    set(value) {
        verticalAlignment = value
    }

/** A third (custom) button, reported through BundleResultListener.onBundleResult. */
var GenericAlertDialogBuilder.showEllipsis: Boolean
    get() = showCustomButton
    set(value) {
        showCustomButton = value
    }

var GenericAlertDialogBuilder.ellipsisMessage: String?
    get() = customButtonText
    set(value) {
        customButtonText = value
    }

/**
 * The note screen's confirmations: a notice with one confirming button; the answer comes back to
 * the parent fragment's onSecondBundle with the request code (and the extras).
 */
object NoteConfirmationDialogs {
    @JvmStatic
    fun newInstance(
        requestCode: Int,
        title: String,
        message: String,
        featureKey: String,
        positiveText: String,
    ): GenericAlertDialogFragment {
        val builder = GenericAlertDialogBuilder()
        builder.type = NoticeType.NOTICE.ordinal
        builder.title = title
        builder.message = message
        builder.positiveText = positiveText
        builder.requestCode = requestCode
        builder.returnBundle = Bundle().apply { putString("key_feature", featureKey) }
        return builder.build()
    }

    @JvmStatic
    fun newInstanceWithExtras(
        requestCode: Int,
        extras: Bundle,
        title: String,
        message: String,
    ): GenericAlertDialogFragment {
        val builder = GenericAlertDialogBuilder()
        builder.type = NoticeType.NOTICE.ordinal
        builder.title = title
        builder.message = message
        builder.requestCode = requestCode
        builder.returnBundle = extras
        return builder.build()
    }
}

// What the note screen's item menu checks on the note, its folder and the user.

fun com.tallatia.tallatia.mystuff.data.MyStuffItem.isTrashed(): Boolean = inTrash

fun com.tallatia.tallatia.mystuff.data.MyStuffItem.isEditable(): Boolean =
    app.permissions.PermissionLetters.canEdit(permissionOrDefault)

/** Moving the note out of its folder needs edit rights on it. */
fun com.tallatia.tallatia.mystuff.data.MyStuffItem.isMovable(): Boolean = !inTrash && isEditable()

/** Only a note with an image can give its folder an image. */
fun com.tallatia.tallatia.mystuff.data.MyStuffItem.canBeFolderImage(): Boolean = hasImage()

fun com.tallatia.tallatia.mystuff.data.Folder2.isSpecial(): Boolean = isSpecialFolder

/** Someone else's folder shared with the user (the user does not manage it). */
fun com.tallatia.tallatia.mystuff.data.Folder2.isShared(): Boolean =
    !app.permissions.PermissionLetters.canManage(permission)

/** A user without an account token (not signed up). */
fun app.models.User.isGuest(): Boolean = userToken.isNullOrEmpty()

fun ImageInfo.getWidth(): Int = fullWidth

fun ImageInfo.getHeight(): Int = fullHeight

/** The current user's own reaction (emoji type) on the note. */
fun com.tallatia.tallatia.app.data.models.ReactionSummary.getEmoji(): String? = ownReaction
