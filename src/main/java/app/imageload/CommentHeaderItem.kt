package app.imageload

import android.content.Context
import header.CommentHeader

/**
 * count may be null when no total is known.
 */
class CommentHeaderItem(val context: Context,val header: CommentHeader,val count: Int?)
