package quicksave;

import utils.ContentType;

/**
 * What the quick save screen's list rows show; each row view holder implements the contract of its
 * row.
 */
public interface QuickSaveViewContracts {

    /**
     * The editable title and description of the item being saved, with its date and type icon.
     */
    interface TitleDescriptionView {
        void setTitleText(String itemTitle);

        void setTitleHint();

        void clearTitleHint();

        void setTitleBackground();

        void clearTitleBackground();

        void setTitlePadding();

        void resetTitleHeight();

        void enableTitleFocus();

        void disableTitleFocus();

        void setDescriptionText(String description);

        void setDescriptionHint();

        void clearDescriptionHint();

        void setDescriptionBackground();

        void clearDescriptionBackground();

        void setDescriptionPadding();

        void setDescriptionMaxLines();

        void resetDescriptionHeight();

        void enableDescriptionFocus();

        void disableDescriptionFocus();

        void setDateText(String dateText);

        void setTypeIcon(ContentType type);

        void showDocumentHeader();

        void hideDocumentHeader();
    }

    /**
     * The item's image and the button and labels for choosing another one.
     */
    interface ImageSelectionView {
        void showImage(String imageUrl);

        void showImageFromUri(String imageUriPlainString);

        void clearImage();

        void setImageBottomMargin();

        void showChooseImageButton();

        void hideChooseImageButton();

        void showChooseImageLabel();

        void showChooseAnotherImageLabel();

        void showChooseNewImageLabel();

        void centerChooseImage();

        void moveChooseImageToBottom();

        void resetChooseImageToBottom();

        void showTallatiaWillSelectText();

        void hideTallatiaWillSelectText();
    }

    /**
     * The header above the folder choices, with a progress indicator while folders load.
     */
    interface FolderOptionsView {
        void showProgress();

        void hideProgress();
    }

    /**
     * The summary of what is being saved: a link, text, a roll, or counts of shared files by kind.
     */
    interface ContentOverviewView {
        void setContentType(ContentType contentType);

        void showLinkContent(String urlPlainToShow);

        void showText(String text);

        void showRollContent();

        void showItemCount(int itemCount);

        void showImageCount(int count);

        void showVideoCount(int count);

        void showAudioCount(int count);

        void showDocumentCount(int count);

        void showImageGenerationHelper();

        void setParentHeight(int height);

        void resetParentHeight();
    }
}
