package app.presentation.contracts

import android.system.ErrnoException
import android.system.OsConstants
import api.errors.ErrorItem
import util.AppUtils

/**
 * Shared error helpers.
 */
object ErrorUtils {

    @JvmStatic
    fun createError(problem: String, resolution: String?): ErrorItem {
        // The resolution is set only when one is given; a null keeps the item's default.
        val item = ErrorItem()
        item.setProblem(problem)
        if (resolution != null) item.setResolution(resolution)
        // The item is shown and marked as shown before it is returned.
        item.showItem()
        item.markShown()
        return item
    }

    @JvmStatic
    fun describeError(errorItem: ErrorItem): String {
        var text = ""
        if (AppUtils.isNotBlank(errorItem.problem)) {
            text = errorItem.problem
        }
        if (AppUtils.isNotBlank(errorItem.reason)) {
            // The reason is appended after ". " even when the problem is blank, giving text such
            // as ". reason".
            text += ". " + errorItem.reason
        }
        return if (AppUtils.isNotBlank(text)) {
            text
        } else {
            ""
        }
    }

    @JvmStatic
    fun isOutOfSpace(throwable: Throwable): Boolean {
        // Checks only the direct cause, which must be an ErrnoException with ENOSPC; deeper causes
        // are not examined.
        return throwable.cause is ErrnoException
                && (throwable.cause as ErrnoException).errno == OsConstants.ENOSPC
    }
}

/** The failure is the device running out of space (see [ErrorUtils.isOutOfSpace]). */
fun isOutOfSpace(throwable: Throwable): Boolean = ErrorUtils.isOutOfSpace(throwable)

/** The error's text for a notice: the problem, then its reason (see [ErrorUtils.describeError]). */
fun getDescription(errorItem: ErrorItem): String = ErrorUtils.describeError(errorItem)
