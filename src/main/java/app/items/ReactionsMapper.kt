/*
 * Fills a ReactionSummary's reactors from its userData and ranks them by reaction type, changing
 * the summary in place and re-emitting it as a single-item Observable.
 */
package app.items

import com.tallatia.tallatia.app.data.models.ReactionSummary
import app.groupfolder.model.MemberUtils
import io.reactivex.Observable

object ReactionsMapper: (ReactionSummary) -> Observable<ReactionSummary> {
    override fun invoke(reactions: ReactionSummary): Observable<ReactionSummary> {
        reactions.reactors = MemberUtils.parseMembers(reactions.userData)
        reactions.reactionRanks = MemberUtils.countReactorsByType(reactions.reactionTypes,
                ArrayList(reactions.reactors))
        return Observable.just(reactions)
    }
}
