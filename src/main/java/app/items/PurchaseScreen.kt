package app.items

import app.docs.TransformAdapter
import com.tallatia.tallatia.mystuff.data.ImageInfo

class PurchaseScreen(
    val manager: ItemRepositoryImpl,
    val title: String,
    val parentToken: String,
    val width: Int?,
    val height: Int?,
    val filter: String,
    val owner: String,
) : x10.n_2(1), w10.l_2 {
    /**
     * Fixed values for a quick-save note; only the fields in the constructor change from call to
     * call.
     */
    val type = "note"
    val extraInfo = ""
    val source = "quicksave"
    val operation = "Create Item"

    override fun invoke(it: Any?): Any? {
        it as ImageInfo
        val client = manager.apiClient
        val token = it.imageToken
        val flowable = client.createItem(type, title, parentToken, token, "", width, height, filter, extraInfo, source, owner, operation)
        val f = flowable.f(manager.createSuccessListener(), false)
        val fallback = WrapErrorLambda(it)
        // A failure in the create call goes to WrapErrorLambda, so the error stays tied to this
        // ImageInfo.
        return x00.u_2(f, TransformAdapter(1, fallback))
    }
}
