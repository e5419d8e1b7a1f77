/*
 * Lets a member row hand its title and icon views to a host and report search-cleared and retry
 * taps.
 */
package app.groupfolder.model

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

interface MemberViewHolderCallbacks {
    fun setTitleView(titleView: AppCompatTextView)
    fun setIconView(iconView: AppCompatImageView)
    fun onSearchCleared()
    fun onRetryClicked()
}
