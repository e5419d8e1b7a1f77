/*
 * Callback that receives a shortcut row's view holder when the row is attached. The selector
 * adapter implements it and forwards each call to its own listener.
 */
package app.shortcuts;

import app.invite2.AppShortcutViewHolder;

public interface ShortcutItemListener {

    void onItemAttached(AppShortcutViewHolder holder);

}
