/*
 * Runs one of four background jobs for a view model or presenter and returns the job's result to
 * whoever executes this Callable. type picks the job, and each branch casts owner and argument to
 * the classes it needs, so most branches throw on a null owner or argument. Only the members-state
 * branch hands work to the main thread; the others do all their work on the calling thread.
 */
package app.carddetails.observers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import util.AppUtils
import app.members.MembersState
import java.io.File
import java.util.concurrent.Callable

/** Background work for several view models; [type] selects the task. */
class ModelTask(val owner: LifecycleObserver?, val argument: Any?, val type: Int) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        when (type) {
            0 -> {
                val tempViewModel = owner as CardDetailsViewModel?
                val suggestedLink = argument as SuggestedLink?
                return tempViewModel!!.suggestionStore.deleteItem(suggestedLink!!)
            }
            1 -> {
                val tempMembersViewModel = owner as MembersViewModel?
                val newState = argument as MembersState?
                Handler(Looper.getMainLooper()).post {
                    tempMembersViewModel!!.viewState.setValue(newState)
                    tempMembersViewModel.membersLoader().reload()
                }
                return Unit
            }
            2 -> {
                val tempMediaViewer = owner as MediaViewerPresenter?
                val model = argument as UploadRequest
                val rowId = tempMediaViewer!!.failedUploadDao.insert(model)
                // The file at uploadUrl is deleted only after insert returns, so an insert that
                // throws leaves the file in place.
                AppUtils.deleteFileAtPath(File(model.uploadUrl).absolutePath)
                return rowId
            }
            else -> {
                val suggestionsViewModel = owner as SuggestionsViewModel?
                val tempSuggestion = argument as MyStuffItem?
                return suggestionsViewModel!!.suggestionsSourceFactory.findItem(tempSuggestion!!.token)
            }
        }
    }
}
