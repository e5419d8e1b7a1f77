package app.callbacks7;

import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.mystuff.data.Member;

import app.models.User;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Last step of a comments response (kind 0: a loaded page, kind 1: the page of a created comment):
 * the signed-in user joins the page's members when the server left them out, so their own comments
 * resolve to a name and avatar like everyone else's.
 */
public final class CommentsResultMapper implements Function {
    public final int kind;
    public final CommentServiceImpl service;

    public CommentsResultMapper(int kind, CommentServiceImpl service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object apply(Object obj) {
        CommentsPage page = (CommentsPage) obj;
        User user = service.preferences.getCurrentUser();
        if (user != null) {
            boolean listed = false;
            for (Member member : page.folders) {
                if (user.getUserToken().equals(member.getUserToken())) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                Member me = new Member(user);
                me.setMe(true);
                page.folders.add(me);
            }
        }
        return Observable.just(page);
    }
}
