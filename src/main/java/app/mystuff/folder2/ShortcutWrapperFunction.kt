package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Result
import wrappers.ShortcutWrapper
import k00.g_2

class ShortcutWrapperFunction(private val shortcutWrapper: ShortcutWrapper) :
    (Result) -> g_2<ShortcutWrapper> {

    /**
     * Ignores the result and passes on the wrapper given at construction.
     */
    override fun invoke(result: Result): g_2<ShortcutWrapper> {
        return g_2.h(shortcutWrapper)
    }
}
