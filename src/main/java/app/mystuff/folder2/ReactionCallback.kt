/*
 * Applies a fetched ReactionSummary to one item and publishes that item on the view model's
 * itemUpdates. An error goes to the view model's errors instead.
 */
package app.mystuff.folder2

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ReactionCallback(
        val viewModel: FolderViewModel,
        val item: MyStuffItem
) : ErrorCallback<ReactionSummary>() {
    override fun onComplete() {
    }

    override fun onError(error: ErrorResponse) {
        viewModel.errors.postValue(error)
    }

    override fun onSuccess(reactionResponse: ReactionSummary) {
        // The reactions are set before the item is posted, so observers receive the updated item.
        item.setReactions(reactionResponse)
        viewModel.itemUpdates.postValue(item)
    }
}
