/*
 * Ignores the Result it receives and emits, once, the ItemSelection it was built with.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Result
import mystuff.ItemSelection
import io.reactivex.Observable

class ShortcutWrapperMapper(
    val wrapper: ItemSelection
) : (Result) -> Observable<ItemSelection> {
    override fun invoke(result: Result): Observable<ItemSelection> {
        return Observable.just(wrapper)
    }
}
