/*
 * An RxJava flatMap function with two modes, picked by the constructor used. Mode 0, built from a
 * CommentRepository, stamps a CommentsPage with entity type and token, parses its user data into
 * members stored as folders, and re-emits the page. Mode 1, built from a DownloadApiImpl, starts a
 * download when a TokenAllowance allows it and otherwise emits an error.
 */
package app.callbacks7;

import android.content.Context;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.app.data.models.TokenAllowance;
import app.download.DownloadApiImpl;
import app.errors.StatePayloadException;
import app.groupfolder.model.MemberUtils;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class CommentTask implements Function {
    /**
     * The other fields change meaning with the mode: in mode 0 key holds entityType and item holds
     * entityToken; in mode 1 item is the MyStuffItem to download and key is passed to
     * downloadItem.
     */
    public final int mode;
    public final Object source;
    public final Object item;
    public final String key;

    public CommentTask(DownloadApiImpl downloadApiImpl, MyStuffItem myStuffItem, String key) {
        this.mode = 1;
        this.source = downloadApiImpl;
        this.item = myStuffItem;
        this.key = key;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                ((CommentRepository) this.source).getClass();
                CommentsPage commentsPage = (CommentsPage) obj;
                CommentRepository.updateComments(this.key, (String) this.item, commentsPage);
                commentsPage.folders = MemberUtils.parseMembers(commentsPage.getUserData());
                return Observable.just(commentsPage);
            default:
                DownloadApiImpl downloadApiImpl = (DownloadApiImpl) this.source;
                downloadApiImpl.getClass();
                if (((TokenAllowance) obj).isAllowed()) {
                    return downloadApiImpl.downloadItem((MyStuffItem) this.item, this.key);
                }
                Context context = downloadApiImpl.context;
                // A refused download becomes an error Observable carrying a StatePayloadException
                // built from two string resources, so no download is started.
                return Observable.error(new StatePayloadException(AppUtils.createLinkItemWithTitle(context.getString(R.string.label_item_cannot_be_downloaded), context.getString(R.string.label_item_cannot_download_resolution))));
        }
    }

    public CommentTask(CommentRepository commentRepository, String entityType, String entityToken) {
        this.mode = 0;
        this.source = commentRepository;
        this.key = entityType;
        this.item = entityToken;
    }

}
