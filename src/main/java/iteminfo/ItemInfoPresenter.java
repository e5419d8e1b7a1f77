package iteminfo;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Presenter of the item info screen; the screen is opened for either a roll or an item.
 */
public interface ItemInfoPresenter extends MvpPresenter<ItemInfoView> {

    void setRoll(Wrap roll);

    void setItem(MyStuffItem item);

    void onEditClicked();

    void onCopyClicked();

    void onNavigateUp();

    void onClose();
}
