package com.tallatia.tallatia.home

import android.view.View

/**
 * Implemented by the screen that owns the floating plus button, so child screens can hide it,
 * show it again, or take over its click.
 */
interface PlusButtonViewListener {
    fun hidePlusButton()

    fun showPlusButton()

    /**
     * The plus button view itself, for a child screen to set its own click listener on.
     */
    fun plusButton(): View
}
