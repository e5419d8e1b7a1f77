package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Result
import mystuff.ItemSelection
import io.reactivex.Observable as RxStream

class ShortcutWrapperMapper(
    val wrapper: ItemSelection
) : (Result) -> RxStream<ItemSelection> {
    /**
     * The result is ignored; the same wrapper is always emitted.
     */
    override fun invoke(result: Result): RxStream<ItemSelection> {
        return RxStream.just(wrapper)
    }
}
