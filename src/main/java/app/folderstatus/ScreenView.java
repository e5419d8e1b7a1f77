/*
 * Presenter contract, bound through MvpPresenter to ScreenContract views, for pushing a folder,
 * item count, page index, progress, empty and error states.
 */
package app.folderstatus;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

public interface ScreenView extends MvpPresenter<ScreenContract> {

    void showItem(Folder2 folder);

    void showCount(int count);

    void showEmptyState();

    void showProgress();

    void hideProgress();

    void showError();

    void showPageIndex(int pageIndex);

    void refreshItems();
}
