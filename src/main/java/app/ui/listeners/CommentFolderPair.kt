/*
 * Holds a Comment together with a Folder2 that may be null.
 */
package app.ui.listeners

import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.mystuff.data.Folder2

class CommentFolderPair(@JvmField val comment: Comment, @JvmField val folder: Folder2?)
