package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.Map;

import util.AppUtils;

/**
 * What the item details card shows for one item in its folder: texts, the image, and which parts
 * of the card are visible. Suggestions (a suggested link, or a feed entry that is not one of the
 * user's own items) get the save and review-later actions instead of the editing ones. Every
 * visibility is a View visibility constant.
 */
public class SuggestionCardItem {

    public final Context context;

    public final MyStuffItem item;

    public final Folder2 folder;

    public final String imageUrl;

    public final int imageWidth;

    public final int imageHeight;

    public SuggestionCardItem(Context context, MyStuffItem item, Folder2 folder) {
        this.context = context;
        this.item = item;
        this.folder = folder;
        ImageInfo imageInfo = item != null ? item.getImageInfo() : null;
        this.imageUrl = imageInfo != null ? imageInfo.getUrl() : null;
        this.imageWidth = imageInfo != null ? imageInfo.getWidth() : 0;
        this.imageHeight = imageInfo != null ? imageInfo.getHeight() : 0;
    }

    private static int visibleIf(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    private int dp(int value) {
        return context == null ? value : Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** A suggested link, or a feed entry that is not one of the user's own items. */
    public final boolean isSuggestion() {
        if (item instanceof FeedItem) {
            return !((FeedItem) item).isItem();
        }
        return item instanceof SuggestedLink;
    }

    public final boolean isTrending() {
        return item instanceof FeedItem && (((FeedItem) item).isTrending() || ((FeedItem) item).isSuggestionTrending());
    }

    private boolean hasImage() {
        return AppUtils.isNotBlank(imageUrl);
    }

    // ---- texts

    public final String getTitle() {
        return item != null ? item.getDisplayTitle() : "";
    }

    public final String getSubtitle() {
        return item != null && item.getDescription() != null ? item.getDescription() : "";
    }

    public final String getSubtitleText() {
        return getSubtitle();
    }

    /** The folder the item is shown in. */
    public final String getLabel() {
        return folder != null && folder.getName() != null ? folder.getName() : "";
    }

    public final String getHeaderText() {
        return getLabel();
    }

    /** When the item was last changed, or for a suggestion when it was published. */
    public final String getDateText() {
        if (item == null) {
            return "";
        }
        if (item instanceof SuggestedLink && ((SuggestedLink) item).getPublishedAt() > 0L) {
            return AppUtils.formatDate(Long.toString(((SuggestedLink) item).getPublishedAtMillis()), true);
        }
        return AppUtils.isNotBlank(item.getUpdatedAt()) ? AppUtils.formatDate(item.getUpdatedAt(), true) : "";
    }

    public final String getTimestampText() {
        return getDateText();
    }

    /** Trending entries count from when they started trending. */
    public final String getTimerText() {
        return item != null && item.getCreatedAt() != null ? item.getCreatedAt() : "";
    }

    /** The source of a link, shown under the text. */
    public final String getDetailText() {
        return item != null && item.getSourceUrl() != null ? item.getSourceUrl() : "";
    }

    /** The text of a note item; never null, the note editor takes it as it is. */
    public final String getNoteHtml() {
        return item != null && item.isTextItem() && item.getDescription() != null ? item.getDescription() : "";
    }

    /** The reaction given most often, or "" without reactions. */
    public final String getReactionEmoji() {
        ReactionSummary summary = item != null ? item.getReactionSummary() : null;
        String top = "";
        int best = 0;
        if (summary != null && summary.reactionCounts != null) {
            for (Map.Entry<String, Integer> entry : summary.reactionCounts.entrySet()) {
                if (entry.getValue() != null && entry.getValue() > best) {
                    best = entry.getValue();
                    top = entry.getKey();
                }
            }
        }
        return top;
    }

    public final String getAvatarUrl() {
        Contributor creator = item != null ? item.getCreatorInfo() : null;
        return creator != null ? creator.getAvatarThumbUrl() : null;
    }

    public final String getImageViewUrl() {
        return imageUrl;
    }

    /** The item type the type icon shows. */
    public final int getItemTypeIcon() {
        return item != null && item.getItemType() != null ? item.getItemType().ordinal() : 0;
    }

    // ---- visibilities

    public final int getTitleVisibility() {
        return visibleIf(AppUtils.isNotBlank(getTitle()));
    }

    public final int getAutoLinkVisibility() {
        return visibleIf(AppUtils.isNotBlank(getSubtitle()) && !(item != null && item.isTextItem()));
    }

    public final int getLinkTextVisibility() {
        return getAutoLinkVisibility();
    }

    public final int getHeaderVisibility() {
        return visibleIf(AppUtils.isNotBlank(getLabel()));
    }

    public final int getHeaderDividerVisibility() {
        return getHeaderVisibility();
    }

    public final int getDividerVisibility() {
        return getHeaderVisibility();
    }

    public final int getDateVisibility() {
        return visibleIf(AppUtils.isNotBlank(getDateText()));
    }

    public final int getTimestampVisibility() {
        return getDateVisibility();
    }

    public final int getTimerVisibility() {
        return visibleIf(isTrending() && AppUtils.isNotBlank(getTimerText()));
    }

    public final int getDetailTextVisibility() {
        return visibleIf(AppUtils.isNotBlank(getDetailText()));
    }

    public final int getDetailLayoutVisibility() {
        return getDetailTextVisibility();
    }

    public final int getNoteVisibility() {
        return visibleIf(item != null && item.isTextItem());
    }

    public final int getImageVisibility() {
        return visibleIf(hasImage());
    }

    public final int getPreviewImageVisibility() {
        return getImageVisibility();
    }

    public final int getIconVisibility() {
        return visibleIf(item != null);
    }

    /** Reactions are listed only when the item has some. */
    public final int getReactionsVisibility() {
        return visibleIf(item != null && item.getReactionCount() > 0);
    }

    /** Suggestions cannot be reacted to. */
    public final int getReactionImageVisibility() {
        return visibleIf(item != null && !isSuggestion());
    }

    public final int getCommentVisibility() {
        return visibleIf(item != null && !isSuggestion() && item.canComment());
    }

    public final int getCommentGroupVisibility() {
        return getCommentVisibility();
    }

    /** Locked or trashed items carry a banner. */
    public final int getBannerVisibility() {
        return visibleIf(item != null && (item.isLocked() || item.isInTrash()));
    }

    public final int getFavoriteVisibility() {
        return visibleIf(item != null && item.isFavorite());
    }

    public final int getEditIconVisibility() {
        return visibleIf(item != null && !isSuggestion() && item.canEdit());
    }

    public final int getSaveSuggestionVisibility() {
        return visibleIf(isSuggestion());
    }

    public final int getSaveActionVisibility() {
        return visibleIf(isSuggestion() && item.canBeSaved());
    }

    public final int getReviewLaterVisibility() {
        return visibleIf(isSuggestion());
    }

    public final int getShareActionVisibility() {
        return visibleIf(item != null && !item.isLocked());
    }

    public final int getContentVisibility() {
        return visibleIf(item != null);
    }

    /** The image of the item. */
    public final int getFrameOneVisibility() {
        return getImageVisibility();
    }

    /** The note text. */
    public final int getFrameTwoVisibility() {
        return getNoteVisibility();
    }

    /** The description with its links. */
    public final int getFrameThreeVisibility() {
        return getAutoLinkVisibility();
    }

    /** The reactions and comments panel. */
    public final int getFramePanelVisibility() {
        return getReactionImageVisibility();
    }

    /** Keeps the texts apart from the top when there is no image above them. */
    public final int getSpacerVisibility() {
        return visibleIf(!hasImage());
    }

    // ---- the play button over videos and the more button

    public final int getActionButtonVisibility() {
        return visibleIf(item != null && (item.isVideo() || item.isYoutubeLink()));
    }

    public final Drawable getActionButtonIcon() {
        return context != null ? ContextCompat.getDrawable(context, R.drawable.circle_play_standard) : null;
    }

    public final Drawable getActionButtonBackground() {
        return context != null ? ContextCompat.getDrawable(context, R.drawable.circle_standard) : null;
    }

    public final int getActionButtonTint() {
        return context != null ? ContextCompat.getColor(context, R.color.white) : 0;
    }

    public final int getActionButtonWidth() {
        return dp(48);
    }

    public final int getMoreButtonVisibility() {
        return visibleIf(item != null);
    }

    public final Drawable getMoreButtonIcon() {
        return context != null ? ContextCompat.getDrawable(context, R.drawable.ellipsis_standard) : null;
    }

    public final Drawable getMoreButtonBackground() {
        return null;
    }

    public final int getMoreButtonWidth() {
        return dp(40);
    }

    public final int getMoreButtonHeight() {
        return dp(40);
    }

    // The phone layout of the card (CardDetailsBinding4) names some of the values above
    // differently; these return the same values under its names.

    public final int getButtonWidth() {
        return getActionButtonWidth();
    }

    public final int getPrimaryActionVisibility() {
        return getActionButtonVisibility();
    }

    public final Drawable getPrimaryActionIcon() {
        return getActionButtonIcon();
    }

    public final Drawable getPrimaryActionBackground() {
        return getActionButtonBackground();
    }

    public final int getPrimaryActionTint() {
        return getActionButtonTint();
    }

    public final String getTitleText() {
        return getTitle();
    }

    public final String getSecondaryText() {
        return getDetailText();
    }

    public final int getSecondaryTextVisibility() {
        return getDetailTextVisibility();
    }

    public final int getDescriptionVisibility() {
        return getAutoLinkVisibility();
    }

    public final String getEmoji() {
        return getReactionEmoji();
    }

    public final int getReactionVisibility() {
        return getReactionImageVisibility();
    }

    public final int getSaveVisibility() {
        return getSaveActionVisibility();
    }

    public final int getShareVisibility() {
        return getShareActionVisibility();
    }

    public final int getEditVisibility() {
        return getEditIconVisibility();
    }

    public final String getAuthorImage() {
        return getAvatarUrl();
    }

    /** The name of the item's creator, empty when unknown. */
    public final String getAuthorName() {
        Contributor creator = item != null ? item.getCreatorInfo() : null;
        String name = creator != null ? creator.getName() : null;
        return name != null ? name : "";
    }

    public final int getAuthorVisibility() {
        return visibleIf(AppUtils.isNotBlank(getAuthorName()));
    }

    /** The file name of an uploaded file, empty for other items. */
    public final String getAttachmentName() {
        String name = item != null ? item.getFileName() : null;
        return name != null ? name : "";
    }
}
