/*
 * Presenter contract for a list with a header: callers ask for the count and the view type of each
 * position, then bind rows through ReactionUserView and the header through ReactionCountView, and
 * the show methods open a folder, item or media.
 */
package media.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface MediaListPresenter extends MvpPresenter<MediaListView> {
    int getCount();

    int getItemViewType(int position);

    void bindRow(@NonNull MediaListView.ReactionUserView listener, int position);

    void bindHeader(@NonNull MediaListView.ReactionCountView header);

    void showFolder(Comment folder);

    void showItem(Wrap contact);

    void showMedia(MyStuffItem wrap);
}
