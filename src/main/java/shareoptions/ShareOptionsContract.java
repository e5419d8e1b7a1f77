package shareoptions;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;

/**
 * Presenter of the share options dialog (ShareOptionsPresenter): what is shared comes from the
 * dialog's arguments, the choices from its clicks.
 */
public interface ShareOptionsContract extends MvpPresenter<ShareOptionsView> {

    /** Download mode for the single selected item. */
    void setCancelled();

    void setSelectedItem(MyStuffItem item);

    void setSuggestedLink(SuggestedLink suggestedLink);

    void setItems(ArrayList<MyStuffItem> items);

    void setFolder(Folder2 folder);

    void setShareContext(Wrap wrap);

    /** The shareable link was chosen. */
    void onConfirm();

    /** The dialog was cancelled. */
    void onEdit();

    /** The medium size was chosen. */
    void onOpenSettings();

    /** The small size was chosen. */
    void onClickDelete();

    /** The actual size was confirmed, even for an original that cannot be shared as is. */
    void onDismiss();

    /** The actual size was chosen: asks first when an original cannot be shared as is. */
    void checkActionsEnabled();
}
