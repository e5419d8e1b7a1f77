package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.util.isTabletDevice
import kotlin.math.min

/**
 * Sizes and places dialog windows: on a tablet (R.bool.is_tablet_device) a dialog is a centred
 * window sized from the screen; on a phone it keeps its layout size.
 */
object DialogWindowUtils {

    private const val DIALOG_WIDTH_RATIO = 0.8f
    private const val DIALOG_HEIGHT_RATIO = 0.8f

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDisplayHeight(display: Display): Int {
        val size = Point()
        @Suppress("DEPRECATION")
        display.getSize(size)
        return size.y
    }

    /** Width of a tablet dialog in px: a share of the screen's shorter side. */
    @JvmStatic
    fun getDialogWidth(context: Context): Int =
        (min(getScreenWidth(context), getScreenHeight(context)) * DIALOG_WIDTH_RATIO).toInt()

    /** Greatest height of a tablet dialog in px. */
    @JvmStatic
    fun getDialogMaxHeight(context: Context): Int = (getScreenHeight(context) * DIALOG_HEIGHT_RATIO).toInt()

    /** On a tablet, gives the window the dialog width and height; a phone keeps its size. */
    @JvmStatic
    fun applyTabletDialogSize(context: Context, window: Window?) {
        if (window == null || !context.resources.isTabletDevice()) return
        window.setLayout(getDialogWidth(context), getDialogMaxHeight(context))
        window.setGravity(Gravity.CENTER)
    }

    /** On a tablet, gives the window the given size in px. */
    @JvmStatic
    fun setTabletLayout(context: Context, window: Window?, width: Int, height: Int) {
        if (window == null || !context.resources.isTabletDevice()) return
        window.setLayout(width, height)
    }

    /** Window width = screen width × ratio; the height wraps the content. */
    @JvmStatic
    fun setDialogWidthRatio(windowManager: WindowManager, window: Window, ratio: Float) {
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(size)
        window.setLayout((size.x * ratio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun setCenterGravity(dialog: Dialog?, context: Context?) {
        setGravity(dialog, context, Gravity.CENTER)
    }

    @JvmStatic
    fun setBottomGravity(dialog: Dialog?, context: Context?) {
        setGravity(dialog, context, Gravity.BOTTOM)
    }

    private fun setGravity(dialog: Dialog?, context: Context?, gravity: Int) {
        val window = dialog?.window ?: return
        if (context == null) return
        window.setGravity(gravity)
    }
}
