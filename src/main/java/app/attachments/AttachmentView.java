package app.attachments;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;

/**
 * Presenter of the share download progress (ShareProgressPresenter), fed by ShareProgressFragment
 * from its arguments and its buttons.
 */
public interface AttachmentView extends MvpPresenter<AttachmentPresenter> {

    /** The chosen size, as an ImageSize ordinal. */
    void setSelectedOption(int imageSizeOrdinal);

    /** Downloads the single item to share. */
    void setItem(MyStuffItem item);

    /** Downloads the items to share. */
    void setItems(ArrayList<MyStuffItem> items);

    /** Stops the downloads and cancels the share. */
    void cancel();

    /** Shares what was downloaded, even though some downloads failed. */
    void confirmShare();
}
