/*
 * Holds the label and color resource painted behind a swiped row.
 */
package app.swipeactions

import androidx.annotation.ColorRes

data class CustomSwipeActionButton(
    val actionText: String,
    @ColorRes val backgroundColor: Int
)
