/*
 * An AvatarPopupWindow anchored to the given view, adding no behavior of its own.
 */
package app.avatar

import android.view.View
import app.comments.listeners.AvatarPopupWindow

class ViewAvatarPopup(anchorView: View) : AvatarPopupWindow(anchorView)
