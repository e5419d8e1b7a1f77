/*
 * Presenter contract for the item info screen, paired with ItemInfoView for refresh, selection and
 * the share, edit and delete actions.
 */
package app.folderinfo.view;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ItemInfoPresenter extends MvpPresenter<ItemInfoView> {
    void onRefresh();

    void onFolderSelected(Wrap wrap);

    void onItemSelected(MyStuffItem item);

    void onShare();

    void onEdit();

    void onDelete();

}
