package app.mystuff.folder2

import app.callbacks2.TokenFetcher
import app.signup.SignUpFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.concurrent.Callable

/**
 * Runs one of three jobs, chosen by [kind]:
 * 0 copies the locally stored extra label onto an item,
 * 1 looks an item up through the trending repository,
 * any other value fetches a token for the sign-up screen.
 */
class FolderViewCallable(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Callable<Any?> {

    /**
     * The cast of target is chosen by kind, so a target of another type fails with
     * ClassCastException rather than being ignored.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                target as FolderViewModel
                val item = payload as MyStuffItem
                // carry over the extra label of the locally stored copy, if there is one
                val localStored2 = target.myStuffDao().findByToken(item.getToken())
                // With no stored copy the item keeps its own extra label unchanged.
                if (localStored2 != null) {
                    item.extraLabel = localStored2.extraLabel
                }

                return item
            }

            1 -> {
                target as GalleNexViewModel
                val item = payload as MyStuffItem
                return target.trendingRepository.getItem(item.token)
            }

            else -> {
                target as SignUpFragment
                val fetchToken = payload as TokenFetcher
                // Whatever the fetcher returns is passed back as the call result.
                return fetchToken.fetchToken(target.hostContext(), target.googleAccount)
            }
        }
    }
}
