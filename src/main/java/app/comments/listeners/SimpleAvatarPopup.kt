/*
 * Avatar popup with no item set and no auto-dismiss timer.
 */
package app.comments.listeners

import android.view.View

internal class SimpleAvatarPopup(view: View) : AvatarPopupWindow(view)
