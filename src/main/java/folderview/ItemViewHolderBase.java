/*
 * Subclasses for the list and grid cards share this holder and its public view fields, all null
 * until something outside this class assigns them. A tap on the card's menu button goes through
 * onHolderClicked to the subclass's showActionPopup. setSelectionMode shows or hides the check
 * box, and setDescription fills the description, as plain text or HTML, only on cards whose title
 * is hidden. Of the views, only itemCheckBox and descriptionTextView are checked for null here, so
 * a card layout may leave out those two and no others that these methods touch.
 */
package folderview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.GridSizing;

import app.content2.ListTagHandler;
import app.ui.preferences2.BaseViewHolder;
import ui.imageview.ItemImageView;
import util.AppUtils;

/**
 * Base of the item card holders in list and grid folder views: it holds the card's views (the
 * subclass looks them up) and the parts every card shares.
 */
public abstract class ItemViewHolderBase extends BaseViewHolder {

    /** Read by the click dispatcher before it calls {@link #onHolderClicked()}. */
    public static final int CLASS_INIT = 0;

    public Context context;
    public GridSizing gridSizing;

    public FrameLayout rootFrameLayout;
    public ConstraintLayout cardLayout;
    public AppCompatTextView titleTextView;
    public AppCompatTextView descriptionTextView;
    public AppCompatTextView headerTextView;
    public TallatiaTimerTextView timeStampView;
    public AppCompatTextView folderNameTextView;
    public AppCompatTextView videoDurationTextView;
    public ItemImageView itemImageView;
    public ItemTypeImageDraweeView typeImageView;
    public ImageView gridTypeImageView;
    public ConstraintLayout imageLayout;
    public View gradientView;
    public AppCompatCheckBox itemCheckBox;
    public ConstraintLayout pendingContentLayout;
    public ImageView pendingLoadingImage;
    public TextView pendingStatusMessage;
    public View disabledView;
    public FrameLayout sortBorderLayout;
    public FrameLayout favoriteIconLayout;
    public ImageView detailsIcon;
    public ReactionsLayout reactionsLayout;
    public ReactionImageView likeIcon;
    public ConstraintLayout gridReactionsLayout;
    public BannerTextView newBanner;
    public View menuButton;
    public View threeDotIcon;
    public ImageDraweeView creatorIcon;
    public FrameLayout creatorIconLayout;
    public AutoShrinkTextView contributorTextView;
    public CommentViewGroup commentViewGroup;
    public OfflineStatusImageView offlineStatusImageView;

    public ItemViewHolderBase(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows the item's action menu. */
    public abstract void showActionPopup();

    /** Called when the holder is recycled. */
    public abstract void onRecycle();

    /** The card's menu button was clicked. */
    public void onHolderClicked() {
        // By default a menu-button tap always opens the popup; a subclass may override this to
        // route the tap elsewhere.
        showActionPopup();
    }

    /** Shows the selection check box while multi-selecting. */
    public void setSelectionMode(boolean selecting) {
        if (itemCheckBox != null) {
            // GONE rather than INVISIBLE, so outside selection mode the box takes no room in the
            // card layout.
            itemCheckBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
        }
    }

    public final void setDescription(String description, boolean supportHtml) {
        // A card layout without a description view makes this a no-op, so nothing below runs.
        if (descriptionTextView == null) {
            return;
        }
        // Cleared first so a recycled holder never shows the previous item's text, even when the
        // view is hidden next.
        descriptionTextView.setText("");
        // The description is a fallback for a card with no visible title: with the title visible
        // and "Notes" as description, it stays hidden. It is also hidden when the description is
        // empty. titleTextView must be set whenever descriptionTextView is, since it is read
        // without a null check.
        if (titleTextView.getVisibility() == View.VISIBLE || !AppUtils.isNotEmpty(description)) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setVisibility(View.VISIBLE);
            if (supportHtml) {
                // List tags are renamed so they reach the tag handler instead of the built-in parser.
                description = description
                        .replaceAll("<li>", "<lin>")
                        .replaceAll("</li>", "</lin>")
                        .replaceAll("<ul>", "<uli>")
                        .replaceAll("</ul>", "</uli>");
                // A new handler for each call, so no list state carries over between descriptions.
                ListTagHandler tagHandler = new ListTagHandler();
                // The four-argument overload with FROM_HTML_MODE_COMPACT exists only from API 24
                // (N); older devices take the legacy three-argument form, which keeps the same tag
                // handler.
                descriptionTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT, null, tagHandler)
                        : Html.fromHtml(description, null, tagHandler));
            } else {
                // Without HTML support any markup in the description is shown literally.
                descriptionTextView.setText(description);
            }
        }
    }
}
