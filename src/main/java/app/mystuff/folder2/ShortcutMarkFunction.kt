/*
 * Marks as active each shortcut whose deep link appears in the given link list, collects those
 * into items, and emits a wrapper holding the full list and the matches.
 */
package app.mystuff.folder2

import deeplink.AppShortcut
import wrappers.ShortcutWrapper
import io.reactivex.Observable

class ShortcutMarkFunction(private val shortcutLinks: ArrayList<String>) :
    (List<AppShortcut>) -> Observable<ShortcutWrapper> {

    override fun invoke(shortcutList: List<AppShortcut>): Observable<ShortcutWrapper> {
        val shortcutItems =
            ArrayList<AppShortcut>()
        // Shortcuts with a null deep link never match; matches are changed in place, so the same
        // objects in list also show isActive true.
        for (shortcut in shortcutList) if (shortcut.deepLink != null && shortcutLinks.contains(
                shortcut.deepLink
            )
        ) {
            shortcutItems.add(shortcut)
            shortcut.isActive = true
        }
        val shortcutWrapper = ShortcutWrapper()
        shortcutWrapper.list = shortcutList
        shortcutWrapper.items = shortcutItems
        return Observable.just(shortcutWrapper)
    }
}
