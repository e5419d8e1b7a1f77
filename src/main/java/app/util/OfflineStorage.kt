/*
 * Builds per-token folders under the app's internal files directory at
 * filesDir/<token>/Offline/<name>, creating them on first use, and measures how much storage a
 * file or folder tree takes. The four folder getters differ only in the last folder name. Each
 * getter returns its File whether or not mkdirs succeeded.
 */
package app.util

import android.content.Context
import java.io.File
import logging.Logger2

object OfflineStorage {

    /**
     * For example, token "abc" gives filesDir/abc/Offline/avatars; mkdirs also creates the token
     * and Offline folders if they are missing.
     */
    fun getAvatarsDir(context: Context, token: String): File {
        val mainDir = File(context.filesDir.absoluteFile, token)
        val dir = File(mainDir.absoluteFile, "Offline")
        val finalDir = File(dir.absoluteFile, "avatars")
        if (!finalDir.exists()) {
            finalDir.mkdirs()
        }
        return finalDir
    }

    fun getImageInfoDir(context: Context, token: String): File {
        val mainDir = File(context.filesDir.absoluteFile, token)
        val dir = File(mainDir.absoluteFile, "Offline")
        val finalDir = File(dir.absoluteFile, "image_info")
        if (!finalDir.exists()) {
            finalDir.mkdirs()
        }
        return finalDir
    }

    fun getLinksDir(context: Context, token: String): File {
        val mainDir = File(context.filesDir.absoluteFile, token)
        val dir = File(mainDir.absoluteFile, "Offline")
        val finalDir = File(dir.absoluteFile, "links")
        if (!finalDir.exists()) {
            finalDir.mkdirs()
        }
        return finalDir
    }

    fun getUploadsDir(context: Context, token: String): File {
        val mainDir = File(context.filesDir.absoluteFile, token)
        val dir = File(mainDir.absoluteFile, "Offline")
        val finalDir = File(dir.absoluteFile, "uploads")
        if (!finalDir.exists()) {
            finalDir.mkdirs()
        }
        return finalDir
    }

    /**
     * Recursively sums the lengths of all regular files below the given path. A missing path gives
     * 0, and a plain file gives its own length.
     */
    fun getDirectorySize(file: File): Long {
        var size: Long = 0
        try {
            if (file.exists()) {
                if (file.isDirectory) {
                    // listFiles returns null on an I/O error, in which case that folder adds
                    // nothing to the total.
                    file.listFiles()?.let {
                        for (child in it) {
                            size += if (child.isDirectory) {
                                getDirectorySize(child)
                            } else {
                                child.length()
                            }
                        }
                    }
                } else {
                    // if this is the exact file then return just file's size
                    size = file.length()
                }
            }
        } catch (e: Exception) {
            // After an exception, the bytes summed before it are still returned, not 0.
            Logger2.log("exception caught while calculating storage used for a given file - is directory? ${file.isDirectory} $e")
        }
        return size
    }
}
