/*
 * Runs one of three background jobs as a Callable, with kind choosing the job. Kind 0 fetches a
 * token for the login fragment's Google account through a TokenFetcher. Kind 1 loads an item with
 * its details from the task-details view model's offline repository, by token. Any other kind
 * removes a matching item from the folder view model's current folder. target and arg are cast
 * inside call, so a wrong pairing throws ClassCastException when the job runs, not when it is
 * built.
 */
package app.authentication

import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.callbacks2.TokenFetcher
import java.util.concurrent.Callable

// Background work shared by several screens; `kind` selects the job, `arg` is its input.
class CallableDispatcher(
    val target: Any,
    val kind: Int,
    val arg: Any?
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as LoginFragment
                val fetcher = arg as TokenFetcher
                return fetcher.fetchToken(fragment.context, fragment.googleAccount)
            }
            1 -> {
                val model = target as TaskDetailsViewModel
                val itemToken = arg as String
                return model.offlineItemRepo.getItemWithDetails(itemToken)
            }
            else -> {
                val model: BaseFolderViewModel = target as FolderViewModel
                val item = arg as MyStuffItem?
                val folder = model.currentFolder
                // With no current folder nothing is removed, and the job still returns Unit.
                if (folder != null) {
                    // drop the first entry with the same token as the given item
                    val iterator = folder.items.iterator()
                    while (iterator.hasNext()) {
                        // A null item gives a null token here, so the first entry whose token is
                        // null is removed.
                        if (iterator.next().token == item?.token) {
                            iterator.remove()
                            break
                        }
                    }
                }
                return Unit
            }
        }
    }
}
