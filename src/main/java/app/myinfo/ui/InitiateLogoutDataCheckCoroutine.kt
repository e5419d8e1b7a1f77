/*
 * Gathers what is needed to choose a logout event. The marked folders and offline items are read
 * synchronously. A background task then runs on the IO scheduler, and its list result is delivered
 * on the computation scheduler to LoadItemsCallback together with both lists.
 */
package app.myinfo.ui

import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoViewModel
import app.background.tasks.BackgroundTask
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2
import io.reactivex.internal.operators.observable.ObservableFromCallable

internal class InitiateLogoutDataCheckCoroutine(private val viewModel: MyInfoViewModel) {
    fun run() {
        try {
            val folderItems: List<Folder2>? = viewModel.folderRepo.getMarkedFolders()
            val offlineItems = viewModel.offlineItemRepo.getAll()

            val callback = BackgroundTask(1, viewModel)
            val single = ObservableFromCallable<List<*>> { callback.call() as List<*> }.subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.computationScheduler)
            val subscriber = LoadItemsCallback(viewModel, folderItems, offlineItems)
            single.subscribe(subscriber)
            viewModel.addClearDisposable(subscriber)
        } catch (e: Exception) {
            // An exception raised before the subscription exists is only logged, and then no
            // logout event follows.
            Logger2.d(e)
        }
    }
}
