package app.groupfolder.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the paging state survives saved instance state.
 */
sealed class PagingState : Parcelable {
    @Parcelize
    object Idle : PagingState()

    @Parcelize
    object Loading : PagingState()

}
