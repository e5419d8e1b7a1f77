package shareoptions;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View of the share options dialog (ShareOptionsDialogFragment), driven by ShareOptionsPresenter:
 * the sizes of the small, medium and actual choices, the header for what is shared, and the
 * choice made, which the dialog hands to its host.
 */
public interface ShareOptionsView extends MvpView {

    /** Download mode for a single item: download header, no shareable link. */
    void resetViews();

    /** The small size is not available. */
    void showMobileWarning();

    /** The medium size is not available. */
    void showImageWarning();

    /** The actual size is not available. */
    void showSizeWarning();

    void clearFirstSize();

    /** Small size, in bytes. */
    void showFirstSize(double size);

    void clearSecondSize();

    /** Medium size, in bytes. */
    void showSecondSize(double size);

    void clearTotal();

    /** Actual size of the given number of items, in bytes. */
    void showTotal(double size, int count);

    void showVideoTotal(double size);

    void showAudioCount(int count);

    void showAudioTotal(double size, int count);

    void showOtherCount(int count);

    void showOtherTotal(double size, int count);

    /** True while the small or medium choice is shown. */
    boolean isRestricted();

    void showAllMediaTotal(double size, int count);

    void showAudioSize(double size);

    void showMixedTotal(double size, int count);

    void showActions();

    /** Shows the confirmation step instead of the choices. */
    void showMultipleActions();

    /** Shows the choices instead of the confirmation step. */
    void hideMultipleActions();

    void showEditableCount(int count);

    void showItemCount(int count, boolean singleActionNoLink);

    void showFolderCount(int count);

    void showDocumentCount(int count);

    void showLinkCount(int count);

    void showGenericCount(int count, boolean singleActionNoLink);

    /** The shareable link was chosen. */
    void confirmShare();

    /** Closes the dialog. */
    void close();

    /** The choice was cancelled. */
    void hideProgress();

    /** The medium size was chosen. */
    void showSettings();

    /** The small size was chosen. */
    void showDeleteDialog();

    /** The actual size was chosen. */
    void disableActions();

    /** The original cannot be shared as is (HEIC image or HEVC video): asks first. */
    void enableActions();

    /** The link choice shares a roll. */
    void showShareEnabled();

    /** The link choice shares a link. */
    void hideShareEnabled();
}
