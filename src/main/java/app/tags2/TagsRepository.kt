package app.tags2

import k00.g_2
import tags.Tags

/**
 * Both calls take the same inputs; observeTags returns a stream and fetchTags suspends for one
 * result.
 */
interface TagsRepository {
        fun observeTags(tag: String?, folderId: String?, opId: String) : g_2<Tags>
        suspend fun fetchTags(tag: String?, folderId: String?, opId: String) : Tags
}
