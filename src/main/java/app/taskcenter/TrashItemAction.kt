/*
 * Trashes one item by putting its token into a RollTokens inside a RollResponse and sending that
 * through the trash repository's deleteTrash on the IO scheduler. The result goes to
 * TaskRequestCallback on the computation scheduler.
 */
package app.taskcenter

import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.RollResponse
import com.tallatia.tallatia.mystuff.data.RollTokens
import util.AppUtils

class TrashItemAction(private val viewModel:TaskCenterViewModel):(MyStuffItem)->Unit {
    override fun invoke(item: MyStuffItem) {
        val trashRepo = viewModel.trashRepo
        val token = item.token
        val rollResponse = RollResponse()
        val rollTokens = RollTokens()
        rollTokens.itemTokens.add(token)
        rollResponse.data = rollTokens
        val observable = trashRepo.deleteTrash(
            rollResponse, AppUtils.generateRandomOpId(),
            "Trash Item"
        )
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.computationScheduler)
        val taskCallback = TaskRequestCallback(viewModel)
        observable.subscribe(taskCallback)
        viewModel.addClearDisposable(taskCallback)

        // The busy flag is raised after subscribing, and TaskRequestCallback lowers it on either a
        // response or an error.
        viewModel.flagStates.postValue(true)
    }
}
