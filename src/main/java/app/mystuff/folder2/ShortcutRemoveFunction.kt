/*
 * Deactivates in place each shortcut whose deep link is in the given link list and emits a wrapper
 * with the full list and an isChanged flag.
 */
package app.mystuff.folder2

import deeplink.AppShortcut
import wrappers.ShortcutWrapper
import io.reactivex.Observable

class ShortcutRemoveFunction(private val shortcutLinks: ArrayList<String>) :
    (List<AppShortcut>) -> Observable<ShortcutWrapper> {

    override fun invoke(shortcutList: List<AppShortcut>): Observable<ShortcutWrapper> {
        // Becomes true on any match, even if that shortcut was already inactive; an empty list or
        // no match leaves it false.
        var changed = false
        for (shortcut in shortcutList) if (shortcut.deepLink != null && shortcutLinks.contains(
                shortcut.deepLink
            )
        ) {
            shortcut.isActive = false
            changed = true
        }
        val shortcutWrapper = ShortcutWrapper()
        shortcutWrapper.list = shortcutList
        shortcutWrapper.isChanged = changed
        return Observable.just(shortcutWrapper)
    }
}
