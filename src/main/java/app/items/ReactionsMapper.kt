package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary
import app.groupfolder.model.MemberUtils

/**
 * Changes the summary it is given and emits that same object.
 */
object ReactionsMapper: (ReactionSummary) -> k00.g_2<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): k00.g_2<ReactionSummary> {
        // memberList has to be set first because countReactorsByType reads it.
        reactions.memberList = MemberUtils.parseMembers(reactions.userData)
        reactions.reactionRanks = MemberUtils.countReactorsByType(reactions.reactionTypes,
                reactions.memberList)
        return k00.g_2.h(reactions)
    }
}
