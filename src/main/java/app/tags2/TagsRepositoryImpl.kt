/*
 * Implements TagsRepository by building the request body with TagsApiClient and then calling the
 * matching TagsApi method.
 */
package app.tags2

import java.util.Locale
import io.reactivex.Observable
import tags.Tags

class TagsRepositoryImpl(
    val apiClient: TagsApiClient
    ) : TagsRepository {

        override fun observeTags(tag: String?, folderId: String?, opId: String): Observable<Tags> {
            val body = TagsApiClient.buildTagRequestBody(tag, folderId)

            // The operation name is fixed and the locale is the default locale's language code,
            // such as "en" for an English locale, so only opId comes from the caller.
            return apiClient.tagsApi.observeTags(
                body,
                opId,
                "Search tags",
                Locale.getDefault().language
            )
        }

        override suspend fun fetchTags(tag: String?, folderId: String?, opId: String): Tags {
            val body = TagsApiClient.buildTagRequestBody(tag, folderId)

            return apiClient.tagsApi.fetchTags(
                body,
                opId,
                "Search tags",
                Locale.getDefault().language
            )
        }

}
