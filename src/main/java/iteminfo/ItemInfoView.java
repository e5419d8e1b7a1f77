/*
 * Declares what the item info screen's presenter can tell its view, one field or section per call,
 * covering both a roll and a stored item. Dates reach the view as ready-made strings, while price
 * comes as a double and the save ordinal as an int. Many calls come in pairs that set one element
 * on or off, such as showSubtitle and hideSubtitle, or showLock and hideLock.
 */
package iteminfo;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Passive view of the item info screen (ItemInfoActivity); ItemInfoScreenPresenter fills in one
 * section or field per call.
 */
public interface ItemInfoView extends MvpView {

    void close();

    void copyToClipboard(String url);

    /**
     * The roll must not be null; showItemDialog is the matching call for a stored item.
     */
    void showRollDialog(@NonNull Wrap roll);

    void showItemDialog(@NonNull MyStuffItem item);

    void showDocumentAbout();

    void showPrice(double price);

    void showAudioAbout();

    void showOwner(String owner);

    void showVideoAbout();

    void showCreatedDate(String date);

    void showImageAbout();

    void showOwnerAvatar(String avatarUrl);

    void showChecklistAbout();

    /**
     * Takes the whole item together with an author name, which must not be null.
     */
    void showStorageInfo(MyStuffItem item, @NonNull String author);

    void showRollAbout();

    void showNoSize();

    void showVideoUrl(String url);

    void showNoteAbout();

    void showSubtitle(String subtitle);

    void showTimestamp(String url);

    void hideSubtitle();

    void showLinkAbout();

    void hideLinkCount();

    void showLinkSection();

    void showDetails();

    void showModifiedDate(String date);

    void hideSyncSection();

    /**
     * The opposite state of showPasswordProtected; each sets the same protection line.
     */
    void showNotPasswordProtected();

    void showFileName(String filename);

    void hideDescription();

    void showSaveOrdinal(int num);

    void showCaption(String caption);

    void hideCaption();

    void hideMediaViews();

    void showOfflineError(@NonNull String offlineError);

    void showSyncSection();

    void hideStatus();

    void showLock();

    void hideStatusBadge();

    void showTitle(String title);

    void showDateWithGmt(@NonNull String date);

    void showPasswordProtected();

    void hideLock();

    void showLink(String avatarUrl);

    void showAddedDate(String date);

    void hideFileName();

    void showDetailsSection();
}
