/*
 * Writes the reaction summary to the item row for itemToken synchronously, on the calling thread,
 * when invoked, then emits that same summary unchanged.
 */
package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary
import io.reactivex.Observable

class SaveReactionsAction(private val client: ItemApiClient, private val itemToken: String) : (ReactionSummary) -> Observable<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): Observable<ReactionSummary> {
        client.itemDbClient.itemDao.updateReactions(reactions, itemToken)
        return Observable.just(reactions)
    }
}
