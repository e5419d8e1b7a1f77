package com.tallatia.tallatia.ui.contracts

import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsView

/**
 * The comments screen as the list updater (app.comments.threading.CommentListUpdater) sees it:
 * what CommentsPresenter drives, plus the row notifications of the list. As the updater uses them,
 * notifyItemInserted rebinds one row in place and notifyItemRangeChanged announces rows inserted.
 */
interface CommentListView : CommentsView {
    fun notifyItemInserted(position: Int)
    fun notifyItemRemoved(position: Int)
    fun notifyItemRangeChanged(start: Int, count: Int)
    fun refreshAdapter2()
}
