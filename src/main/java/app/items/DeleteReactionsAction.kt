package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary

/**
 * Deletion stores the remaining reactions returned for itemToken, as a save does.
 */
class DeleteReactionsAction(private val client: ItemApiClient, private val itemToken: String) : (ReactionSummary) -> k00.g_2<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): k00.g_2<ReactionSummary> {
        client.itemDbClient.itemDao.updateReactions(reactions, itemToken)
        return k00.g_2.h(reactions)
    }
}
