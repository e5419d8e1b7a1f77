/*
 * Pairs a context with one comment so they bind as a single card.
 */
package app.imageload

import android.content.Context
import com.tallatia.tallatia.app.data.models.Comment

class CommentCardInfo(val context: Context, val comment: Comment)
