package app.util

import android.content.Context
import android.view.Window

/** Sizes a dialog's [window] for tablets (see [DialogWindowUtils.applyTabletDialogSize]). */
fun Context.applyTabletDialogSize(window: Window?) = DialogWindowUtils.applyTabletDialogSize(this, window)
