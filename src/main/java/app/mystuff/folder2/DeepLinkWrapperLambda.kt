package app.mystuff.folder2

import mystuff.ItemSelection
import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2

/**
 * Maps the fetch result to the wrapper it was built with and ignores the Result.
 */
internal class DeepLinkWrapperLambda(
    /**
     * The [ItemSelection] emitted once its items are fetched.
     */
    private val deepLinkWrapper: ItemSelection
) : Function1<Result, g_2<ItemSelection>> {
    override fun invoke(it: Result): g_2<ItemSelection> {
        return g_2.h(deepLinkWrapper)
    }
}
