/*
 * Forwards a link-item update once its image is known. The input must be an ImageInfo, and its
 * token joins the stored fields in a call to manager.postLinkItem, whose result is returned
 * unchanged.
 */
package app.items

import com.tallatia.tallatia.mystuff.data.ImageInfo
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * source, dto, group, carrier and kind are plain constructor parameters and are not kept as
 * properties.
 */
class UpdateItemLambda(
    val manager: ItemRepositoryImpl,
    val itemToken: String,
    val title: String,
    val subtitle: String,
    val folderTitle: String,
    val width: Int,
    val height: Int,
    source: String,
    dto: String,
    group: String,
    carrier: String,
    kind: String,
    tags: ArrayList<String>,
    val provider: String,
    val uploadTag: String,
    val notes: String,
    val url: String,
    val name: String,
    val employer: String,
    val badge: String,
    val description: String,
    val body: String,
    val extension: String,
    val cover: String,
    val relativeThumbUrl: String,
    val data: JSONObject,
    val owner: String,
    val operation: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * This is the same list object the caller passed, typed as List, so later changes to that
     * ArrayList show here.
     */
    val tags: List<String> = tags

    override fun invoke(it: Any?): Any? {
        it as ImageInfo
        @Suppress("UNUSED_VARIABLE")
        val tagList = tags as ArrayList<String>
        return manager.postLinkItem(
            itemToken, title, subtitle, folderTitle, width, height,
            provider, uploadTag, notes, url, name, employer, badge, description,
            it.token, body, extension, cover, relativeThumbUrl, data,
            owner, operation,
        )
    }
}
