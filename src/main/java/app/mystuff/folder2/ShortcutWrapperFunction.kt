/*
 * Ignores the incoming Result and re-emits the wrapper given at construction, so a chain continues
 * with that wrapper.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Result
import wrappers.ShortcutWrapper
import io.reactivex.Observable

class ShortcutWrapperFunction(private val shortcutWrapper: ShortcutWrapper) :
    (Result) -> Observable<ShortcutWrapper> {

    override fun invoke(result: Result): Observable<ShortcutWrapper> {
        return Observable.just(shortcutWrapper)
    }
}
