/*
 * Turns an uploaded image into a create-item request. The input must be an ImageInfo, and its
 * token goes to apiClient.createItem together with the stored fields. The response is then passed
 * through manager.itemCreatedSuccessfully() via flatMap.
 */
package app.items

import com.tallatia.tallatia.mystuff.data.ImageInfo
import kotlin.jvm.internal.Lambda

class CreateImageItemLambda(
    val manager: ItemRepositoryImpl,
    val title: String,
    val subtitle: String,
    val parentToken: String,
    val category: String,
    val extraInfo: String,
    val source: String,
    val owner: String,
    val operation: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Fixed at zero, together with floatingSize2, for the two slots where PurchaseScreen passes
     * width and height.
     */
    val floatingSize = 0
    val floatingSize2 = 0
    override fun invoke(it: Any?): Any? {
        it as ImageInfo
        val client = manager.apiClient
        val token = it.token
        val flowable = client.createItem(
            title, subtitle, parentToken, token, "",
            floatingSize, floatingSize2, category, extraInfo, source, owner, operation,
        )
        return flowable.flatMap(manager.itemCreatedSuccessfully(), false)
    }
}
