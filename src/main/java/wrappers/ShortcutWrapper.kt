package wrappers

import deeplink.AppShortcut

/**
 * Carries the app shortcuts through the shortcut update chain: [list] is the full list to publish,
 * [items] the shortcuts that matched the request, and [isChanged] whether any shortcut was removed
 * so the folder screen has to refresh its shortcut menu.
 */
class ShortcutWrapper {
    var list: List<AppShortcut> = emptyList()
    var items: List<AppShortcut> = emptyList()
    var isChanged: Boolean = false
}
