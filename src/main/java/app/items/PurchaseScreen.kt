/*
 * Builds a quick-saved note item from an ImageInfo. Like CreateImageItemLambda, it sends the image
 * token to apiClient.createItem and flatMaps the response through itemCreatedSuccessfully(), but
 * it passes width and height and adds an error fallback.
 */
package app.items

import app.docs.TransformAdapter
import com.tallatia.tallatia.mystuff.data.ImageInfo
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.observable.ObservableOnErrorNext
import app.parcel.ItemHolder

class PurchaseScreen(
    val manager: ItemRepositoryImpl,
    val title: String,
    val parentToken: String,
    val width: Int?,
    val height: Int?,
    val filter: String,
    val owner: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val type = "note"
    val extraInfo = ""
    val source = "quicksave"
    val operation = "Create Item"

    override fun invoke(it: Any?): Any? {
        it as ImageInfo
        val client = manager.apiClient
        val token = it.token
        val flowable = client.createItem(type, title, parentToken, token, "", width, height, filter, extraInfo, source, owner, operation)
        val f = flowable.flatMap(manager.itemCreatedSuccessfully(), false)
        val fallback = WrapErrorLambda(it)
        // The fallback reaches ObservableOnErrorNext through TransformAdapter. WrapErrorLambda
        // fails with a CompositeException that pairs a DataLoadException for this image with the
        // original error.
        return ObservableOnErrorNext<ItemHolder>(f, TransformAdapter<Throwable, ItemHolder>(1, fallback), false)
    }
}
