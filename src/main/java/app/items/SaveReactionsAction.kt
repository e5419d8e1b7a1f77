package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary

/**
 * Stores the reactions for itemToken locally, then emits the same object.
 */
class SaveReactionsAction(private val client: ItemApiClient, private val itemToken: String) : (ReactionSummary) -> k00.g_2<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): k00.g_2<ReactionSummary> {
        client.itemDbClient.itemDao.updateReactions(reactions, itemToken)
        return k00.g_2.h(reactions)
    }
}
