/*
 * Stores the summary left after a deletion through the same updateReactions write used for saving,
 * then emits it unchanged; the write runs when invoked, not when the Observable is subscribed.
 */
package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary
import io.reactivex.Observable

class DeleteReactionsAction(private val client: ItemApiClient, private val itemToken: String) : (ReactionSummary) -> Observable<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): Observable<ReactionSummary> {
        client.itemDbClient.itemDao.updateReactions(reactions, itemToken)
        return Observable.just(reactions)
    }
}
