package viewholders

import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * What a comment row shows besides the text: the comment and the folder it is in (replies and
 * reactions need a folder that allows commenting).
 */
class CommentItemModel(@JvmField val comment: Comment, @JvmField val folder: Folder2?) {

    /** Replies are made to top-level comments that are not deleted. */
    val canReply: Boolean get() = !comment.isReply() && !comment.isDeleted()
}
