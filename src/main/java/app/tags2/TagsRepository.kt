/*
 * Tag typeahead lookup, offered as both an Observable stream and a suspend call.
 */
package app.tags2

import io.reactivex.Observable
import tags.Tags

interface TagsRepository {
        fun observeTags(tag: String?, folderId: String?, opId: String) : Observable<Tags>
        suspend fun fetchTags(tag: String?, folderId: String?, opId: String) : Tags
}
