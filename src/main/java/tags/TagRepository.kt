package tags

import com.tallatia.tallatia.app.data.models.LinkDestination
import io.reactivex.Single

/** Go links: MyStuffViewModel resolves the last path segment of a go.* URL to its destination. */
interface TagRepository {
    fun fetchTag(name: String?, opId: String): Single<LinkDestination>
}

class TagRepositoryImpl(private val tagApi: TagApi) : TagRepository {
    override fun fetchTag(name: String?, opId: String): Single<LinkDestination> {
        return tagApi.fetchTag(name ?: "", opId, "Resolve go link")
    }
}
