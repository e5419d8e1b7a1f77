package app.tags2

import k00.g_2
import l20.g0_2
import o30.a_2
import o30.i_2
import o30.o_2
import o30.t_2
import tags.Tags

interface TagsApi {
    /**
     * Typeahead is sent as a POST with a body; fetchTags suspends, while observeTags returns a
     * stream from the same endpoint.
     */
    @o_2("/api/v1/tags/typeahead")
    suspend fun fetchTags(
        @a_2 body: g0_2,
        @i_2("op-id") opId: String,
        @i_2("op-name") name: String,
        @t_2("locale") locale: String
    ) : Tags

    @o_2("/api/v1/tags/typeahead")
    fun observeTags(
        @a_2 body: g0_2,
        @i_2("op-id") opId: String,
        @i_2("op-name") name: String,
        @t_2("locale") locale: String
    ) : g_2<Tags>
}
