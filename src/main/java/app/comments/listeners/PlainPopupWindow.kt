/*
 * Concrete base popup with no extra setup and no auto-dismiss timer.
 */
package app.comments.listeners

import android.view.View

internal class PlainPopupWindow(contentView: View, width: Int, height: Int, focusable: Boolean) :
    BasePopupWindow(contentView, width, height, focusable)
