/*
 * Holds stateless folder helpers that share no data. One splits folders into ItemList groups of a
 * fixed size. Another opens a local file through a FileProvider URI and a system chooser, retrying
 * without a MIME type when the first attempt throws. A third uses RolePermissions to decide
 * whether a folder can be managed.
 */
package app.mystuff.folder2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ItemList
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import common.MimeTypes
import app.util.RolePermissions
import logging.Logger2
import java.io.File
import kotlin.math.ceil
import util.AppUtils

object FolderUtils {
    @JvmStatic
    fun chunkIntoGroups(groupSize: Int, children: List<Folder2?>): ArrayList<ItemList?> {
        // Integer division, then +0.5 and ceil, always gives size/groupSize + 1 groups: 7 children
        // in threes give 2.5, so 3 groups, and 6 children also give 3. A groupSize of 0 throws
        // ArithmeticException.
        val numOfGroups = ceil((children.size / groupSize + 0.5).toDouble())
            .toInt()
        val groups = ArrayList<ItemList?>()
        for (i in 0 until numOfGroups) {
            groups.add(ItemList())
        }

        var j = 0
        for (itemList in groups) {
            for (i in 0 until groupSize) {
                if (j < children.size) {
                    itemList!!.items.add(children[j])
                    j++
                }
            }
        }

        // Drops groups left empty, such as the surplus one when the size divides evenly; an empty
        // children list returns an empty list.
        groups.removeAll { it!!.items.size == 0 }

        return groups
    }

    /** Opens an item from its local copy at url (offline documents) with the app the user picks. */
    fun openLink(context: Context, url: String, item: MyStuffItem) {
        openFileWithChooser(context, item, url)
    }

    @JvmStatic
    fun openFileWithChooser(context: Context, item: MyStuffItem, url: String) {
        var fileUri: Uri? = null
        try {
            // getUriForFile throws when the authority or path is not covered by a declared
            // FileProvider, and fileUri then stays null.
            fileUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(url))

            val intent = Intent(Intent.ACTION_VIEW, fileUri)

            var type: String? = null

            // mime type from the url's extension, else from the item's file info
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            // An extension with no known MIME type leaves type null; the item's content type is
            // used only when there is no extension.
            if (!extension.isNullOrEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else {
                type = item.source?.contentType
            }

            // Other types are left off, so the intent carries only the URI.
            if (AppUtils.isNotBlank(type) && MimeTypes.supportedTypes.contains(type)) {
                intent.setDataAndType(fileUri, type)
            }
            // Lets the chosen app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_open)))
        } catch (e: Exception) {
            // When the URI was never built, the failure is only logged.
            Logger2.logException(e)

            // If anything after building the URI throws, this retries once with a bare view intent
            // with no type, keeping the read flag.
            if (fileUri != null) {
                try {
                    val retryIntent = Intent(Intent.ACTION_VIEW, fileUri)
                    retryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(Intent.createChooser(retryIntent, context.getString(R.string.menu_open)))
                } catch (ex: Exception) {
                    Logger2.logException(ex)
                }
            }
        }
    }

    @JvmStatic
    fun isFolderEligible(currentFolder: Folder2): Boolean {
        // Group folders are judged by the current member's highest role, other folders by their
        // own permission.
        if (currentFolder.isGroupFolder()) {
            return RolePermissions.canManage(currentFolder.getUi()?.folderCurrentMember?.maxRole)
        }
        return RolePermissions.canManage(currentFolder.getPermissionOrEmpty())
    }
}
