/*
 * Maps any fetched Result to a one-item Observable of the ItemSelection given at construction, so
 * flatMap emits that selection and discards the result.
 */
package app.mystuff.folder2

import mystuff.ItemSelection
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable

internal class DeepLinkWrapperLambda(
    /**
     * The [ItemSelection] emitted once its items are fetched.
     */
    private val deepLinkWrapper: ItemSelection
) : Function1<Result, Observable<ItemSelection>> {
    override fun invoke(it: Result): Observable<ItemSelection> {
        return Observable.just(deepLinkWrapper)
    }
}
