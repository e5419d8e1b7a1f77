/*
 * Holds shared helpers and a selection callback. The helpers close a resource without hiding an
 * earlier exception, draw a drawable into a fixed-size bitmap, rethrow fatal JVM errors, tint a
 * drawable, and format a string leniently with %s placeholders. The callback allows select,
 * deselect and move only for a non-null call-out with a positive count, and only when a role check
 * on the call-out's title passes. None of these pieces keeps state of its own.
 */
package drawutil

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.members.model.SelectionCallback
import app.sync.callbacks2.CallOutInfo
import app.util.RolePermissions
import java.io.Closeable
import java.util.LinkedHashSet
import java.util.logging.Level
import java.util.logging.Logger
import avatar.Avatar
import avatar.FolderDbClient

class GeneralUtils : SelectionCallback {
    companion object {
        /**
         * If exception is null, a failure in close propagates. Otherwise that failure is added to
         * exception as suppressed, so the earlier error is not replaced.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, exception: Throwable?) {
            if (closeable == null) {
                return
            }
            if (exception == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (throwable: Throwable) {
                    exception.addSuppressed(throwable)
                }
            }
        }

        @JvmStatic
        fun applyDefaults(avatar: Avatar, entry: FolderDbClient.Entry) {
            avatar.setDefaults(entry, 0, 0)
        }

        /**
         * Returns the receiver unchanged if either dimension is null, and otherwise returns a new
         * BitmapDrawable of exactly width by height pixels.
         */
        @JvmStatic
        fun Drawable.drawableToBitmapDrawable(context: Context, width: Int?, height: Int?): Drawable {
            if (width == null || height == null) {
                return this
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            // This changes the drawable's own bounds so that draw fills the whole bitmap, and the
            // new bounds stay in place after the call.
            this.setBounds(0, 0, width, height)
            this.draw(canvas)
            return android.graphics.drawable.BitmapDrawable(context.resources, bitmap)
        }

        /**
         * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError.
         * Any other throwable returns normally so the caller can handle it.
         */
        @JvmStatic
        fun rethrowIfFatal(throwable: Throwable) {
            if (throwable is VirtualMachineError) {
                throw throwable
            } else if (throwable is ThreadDeath) {
                throw throwable
            } else if (throwable is LinkageError) {
                throw throwable
            }
        }

        /**
         * Nothing happens when color is null.
         */
        @JvmStatic
        fun Drawable.tint(color: Int?) {
            if (color != null) {
                m3.b_2.h(this, ColorStateList.valueOf(color))
            }
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The arguments are replaced by their string forms in place.
            @Suppress("UNCHECKED_CAST")
            val argsProcessed = args as Array<Any?>

            // In the first pass a null argument becomes "null". If toString throws, the argument
            // becomes "<className@hexIdentityHash threw ExceptionClass>" and a warning is logged,
            // so formatting never fails on a bad argument.
            var i = 0
            while (i < argsProcessed.size) {
                val arg = argsProcessed[i]
                argsProcessed[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectToString, e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
                i++
            }
            // The capacity is a guess of 16 characters per argument.
            val builder = StringBuilder(template.length + argsProcessed.size * 16)
            var templateStart = 0
            i = 0
            // Each %s is filled with the next argument in order. For template "a %s b %s" with
            // args [1], the result is "a 1 b %s".
            while (i < argsProcessed.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(argsProcessed[i])
                templateStart = placeholderStart + 2
                i++
            }
            // This appends the rest of the template, including any %s left unfilled.
            builder.append(template, templateStart, template.length)
            // Arguments left over are appended in brackets, so "x=%s" with [1, 2, 3] gives "x=1
            // [2, 3]".
            if (i < argsProcessed.size) {
                builder.append(" [")
                builder.append(argsProcessed[i++])
                while (i < argsProcessed.size) {
                    builder.append(", ")
                    builder.append(argsProcessed[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }

    constructor(expectedSize: Int) {
        LinkedHashSet<CallOutInfo>(expectedSize)
    }

    constructor()

    override val count: Int
        get() = 0

    override val maxSelection: Int
        get() = 0

    override fun canSelect(callOut: CallOutInfo?, count: Int): Boolean {
        return callOut != null && count > 0 && RolePermissions.canManageEditors(callOut.getTitle())
    }

    override fun canDeselect(callOut: CallOutInfo?, count: Int): Boolean {
        return callOut != null && count > 0 && RolePermissions.canInviteOthers(callOut.getTitle())
    }

    /**
     * Moving is allowed when the title passes either the owner check or the admin check.
     */
    override fun canMove(callOut: CallOutInfo?, count: Int): Boolean {
        return callOut != null && count > 0 && (RolePermissions.isOwner(callOut.getTitle()) || RolePermissions.isAdmin(callOut.getTitle()))
    }
}
