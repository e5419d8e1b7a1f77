/*
 * Binds one item card's child views and sizes the card for either a grid of tiles or a single
 * column. The constructor first runs ButterKnife.bind, which fills the annotated fields through
 * BaseItemTileViewHolder_ViewBinding. It then may attach a one-shot ItemHeightLayoutListener and
 * computes the image width from this holder's own GridLayoutMetrics. Afterwards callers can fade
 * the card with applyItemAlpha during drag and drop, and fill the description with setDescription,
 * which can render HTML. Taps on the menu button end in showItemMenu, which every concrete
 * subclass must supply.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.GridLayoutMetrics;

import ce.ItemCardImageView;
import dk.BaseCardViewHolder;
import ff.HtmlTagHandler;
import p3.b_2;
import rk.AppResources;
import wj.AppUtils;

public abstract class BaseItemTileViewHolder extends BaseCardViewHolder {
    public static final int INITIAL_VALUE = 0;

    public final Context context;
    /**
     * Each holder gets its own metrics object. In single-column mode the constructor overwrites
     * its itemWidth and itemHeight; otherwise it only reads itemWidth.
     */
    public GridLayoutMetrics tileMetrics = new GridLayoutMetrics();

    @BindView(R.id.list_item_card_root_frame_layout)
    FrameLayout mCardFrameLayout;

    @BindView(R.id.list_item_card_title_text_view)
    AppCompatTextView mCardTitleTextView;

    @BindView(R.id.list_item_card_time_stamp)
    TallatiaTimerTextView mTimeStampTextView;

    @BindView(R.id.list_item_card_description_text_view)
    AppCompatTextView mCardDescTextView;

    @BindView(R.id.list_item_card_header_text_view)
    TallatiaTimerTextView mCardHeaderTextView;

    /**
     * The constructor clips this view to its outline and gives it a width and a single-column
     * flag.
     */
    @BindView(R.id.list_item_card_image_image_view)
    ItemCardImageView mCardImageView;

    @BindView(R.id.list_item_card_type_image_view)
    ItemTypeImageDraweeView mCardTypeImageView;

    @BindView(R.id.list_item_card_item_check_box)
    AppCompatCheckBox mCardItemCheckBox;

    @BindView(R.id.list_item_card_constraint_layout)
    ConstraintLayout staggeredGridRootLayout;

    @BindView(R.id.list_item_card_pending_content)
    ConstraintLayout mPendingContent;

    @BindView(R.id.list_item_card_pending_content_loading_image)
    ImageView mLoadingImage;

    @BindView(R.id.list_item_card_pending_status_message)
    TextView mPendingStatusMessage;

    @BindView(R.id.list_item_card_disabled_view)
    View mDisabledView;

    @BindView(R.id.list_item_card_sort_border)
    FrameLayout mSortBorder;

    @BindView(R.id.list_item_card_favorite_icon_layout)
    FrameLayout favoriteIconLayout;

    @BindView(R.id.list_item_card_details_icon)
    ImageView mDetailsIcon;

    @BindView(R.id.list_item_card_emojis_layout)
    ReactionsLayout mEmojisLayout;

    @BindView(R.id.list_item_card_like_icon)
    ReactionImageView mLikeIcon;

    @BindView(R.id.list_item_card_divider_line)
    View mDividerView;

    @BindView(R.id.list_item_card_published_date_text_view)
    AppCompatTextView publishedDateTextView;

    @BindView(R.id.list_item_new_banner_layout)
    BannerTextView bannerTextView;

    @BindView(R.id.list_item_card_folder_name_text_view)
    AppCompatTextView folderNameTextView;

    /**
     * Its clicks reach onThreeDotButtonClick through the ThreeDotClickListener that the binding
     * class registers on it.
     */
    @BindView(R.id.list_item_card_menu_image_button)
    View mThreeDotImageButton;

    @BindView(R.id.list_item_three_dot_icon)
    View threeDotImageIcon;

    @BindView(R.id.list_view_item_image_layout)
    ConstraintLayout mImageLayout;

    @BindView(R.id.grid_view_item_type_image_view)
    ImageView mGridCardTypeImageView;

    @BindView(R.id.list_item_creator_icon)
    ImageDraweeView mItemCreatorImageView;

    @BindView(R.id.list_item_creator_icon_layout)
    FrameLayout mItemCreatorImageViewLayout;

    @BindView(R.id.list_item_contributor_text_view)
    AutoShrinkTextView mItemCreatorNameTextView;

    @BindView(R.id.grid_item_reactions_layout)
    ConstraintLayout gridItemReactionsLayout;

    @BindView(R.id.list_item_card_suggestion_add_icon)
    AppCompatImageView saveSuggestionImageView;

    @BindView(R.id.list_item_card_remove_suggestion_icon)
    AppCompatImageView removeSuggestionImageView;

    @BindView(R.id.grid_view_item_gradient)
    View gradientForGridView;

    @BindView(R.id.list_item_card_comment_view_group)
    CommentViewGroup commentViewGroup;

    @BindView(R.id.list_item_card_video_duration_text_view)
    AppCompatTextView videoDurationTextView;

    public BaseItemTileViewHolder(View itemView, Context context,
                                  boolean includeReactions, boolean singleColumn) {
        super(itemView);
        itemView.setTag("com.tallatia.tallatia.mystuff.adapters.folderviewadapter.BaseItemTileViewHolder");
        this.context = context;

        // This must run before any bound field below is touched, because it assigns every
        // @BindView field and hooks up the menu button's click.
        ButterKnife.bind(this, itemView);

        // The root layout does not clip to its outline, while the card image does, so only the
        // image is cut to its outline shape.
        staggeredGridRootLayout.setClipToOutline(false);
        if (mCardImageView != null) {
            mCardImageView.setClipToOutline(true);
        }

        // A square tile can only be resized once its width is known, so a listener sets its height
        // after the first layout pass and then removes itself. The listener adds the reactions row
        // height when includeReactions is true.
        if (isSquareTile()) {
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ItemHeightLayoutListener(itemView, includeReactions));
        }

        final Resources res = itemView.getResources();

        res.getDimension(R.dimen.list_item_card_background_corner_radius);

        mCardImageView.setSingleColumn(singleColumn);
        final int imageWidth;
        // For example, availableWidth 1080, outerMargin 16 and itemMargin 8 give 32 + 16 = 48 of
        // margins. Width, itemWidth and itemHeight then all become 1032, so the single-column tile
        // is square. The int cast drops any fraction, so 1031.6 becomes 1031.
        if (singleColumn) {
            // A single column spans the available width minus the margins on both sides
            double outerMargins = tileMetrics.outerMargin * 2.0;
            double totalMargins = tileMetrics.itemMargin * 2.0 + outerMargins;
            float width = (int) (tileMetrics.availableWidth - totalMargins);
            tileMetrics.itemWidth = width;
            tileMetrics.itemHeight = width;
            imageWidth = (int) width;
        } else {
            imageWidth = (int) tileMetrics.itemWidth;
        }
        mCardImageView.setItemWidth(imageWidth);
    }

    /**
     * Starts from the active alpha resource and replaces it with the dragging alpha while drag and
     * drop is underway. getValue resolves resource references, and the resulting float goes to
     * both the root layout and the banner so they fade together.
     */
    final void applyItemAlpha(boolean isDragAndDropUnderway) {
        TypedValue itemAlphaValue = new TypedValue();

        AppResources.getResources().getValue(R.dimen.item_card_active_alpha_value, itemAlphaValue, true);
        if (isDragAndDropUnderway) {
            AppResources.getResources().getValue(R.dimen.item_card_dragging_alpha_value, itemAlphaValue, true);
        }
        staggeredGridRootLayout.setAlpha(itemAlphaValue.getFloat());
        bannerTextView.setAlpha(itemAlphaValue.getFloat());
    }

    /**
     * The old text is cleared first so a reused holder never keeps a previous item's description,
     * whichever branch follows.
     */
    public final void setDescription(String description, boolean supportHtml) {
        if (mCardDescTextView == null) {
            return;
        }
        mCardDescTextView.setText("");

        // A visible title wins: the description is GONE then even when it has text. It shows only
        // when the title is INVISIBLE or GONE and the description is not empty.
        if (mCardTitleTextView.getVisibility() == View.VISIBLE || !AppUtils.isNotEmpty(description)) {
            mCardDescTextView.setVisibility(View.GONE);
        } else {
            mCardDescTextView.setVisibility(View.VISIBLE);

            if (supportHtml) {
                // Html handles li and ul on its own. The renamed tags are unknown to it, so it
                // passes them to the given tag handler instead. The match is exact and
                // case-sensitive, so for example <LI> or <ul class="x"> stay unchanged.
                description = description
                        .replaceAll("<li>", "<lin>")
                        .replaceAll("</li>", "</lin>")
                        .replaceAll("<ul>", "<uli>")
                        .replaceAll("</ul>", "</uli>");
                HtmlTagHandler tagHandler = new HtmlTagHandler();
                // From API 24 the compact HTML mode is used through b_2.a_2.b. Older versions use
                // the fromHtml overload that takes no flags but still takes the tag handler.
                mCardDescTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? b_2.a_2.b(description, Html.FROM_HTML_MODE_COMPACT, null, tagHandler)
                        : Html.fromHtml(description, null, tagHandler));
            } else {
                mCardDescTextView.setText(description);
            }
        }
    }

    /**
     * The binding class delivers this click through ThreeDotClickListener rather than through an
     * annotation processor at runtime.
     */
    @OnClick(R.id.list_item_card_menu_image_button)
    public void onThreeDotButtonClick() {
        showItemMenu();
    }

    /**
     * Called on every menu-button tap. Subclasses decide which menu appears and how it is shown.
     */
    public abstract void showItemMenu();
}
