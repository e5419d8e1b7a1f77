package com.tallatia.tallatia.app.presentation.features.utils.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list layout that tells onViewReady when a layout pass has put rows on screen, e.g. so
 * a callout can be anchored to the first card. The callback stays set until the owner clears it.
 */
class ViewReadyNotifierLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    var onViewReady: Runnable? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val callback = onViewReady
        if (callback != null && childCount > 0) {
            callback.run()
        }
    }
}
