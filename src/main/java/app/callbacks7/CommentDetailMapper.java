/*
 * Post-processes a ReactionSummary inside a flatMap. It parses the summary's user data into
 * members, stores them as reactors, counts those reactors per reaction type into reactionRanks,
 * and re-emits the same object as a one-item Observable.
 */
package app.callbacks7;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import app.groupfolder.model.MemberUtils;
import com.tallatia.tallatia.mystuff.data.Member;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class CommentDetailMapper implements Function {

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        ReactionSummary reactionSummary = (ReactionSummary) obj;
        ArrayList<Member> members = MemberUtils.parseMembers(reactionSummary.getUserData());
        reactionSummary.reactors = members;
        reactionSummary.reactionRanks = MemberUtils.countReactorsByType(reactionSummary.getReactionTypes(), members);
        return Observable.just(reactionSummary);
    }
}
