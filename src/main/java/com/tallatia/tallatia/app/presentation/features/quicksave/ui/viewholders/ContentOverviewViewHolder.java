/*
 * Shows the quick-save summary row: an icon and a line of text describing what is being saved, and
 * it also controls the row's height and a helper view. A presenter drives it through the
 * content-overview contract. The link and roll methods set both the icon and the text. The count
 * methods and showText change only the text, so for counted content the icon comes from whatever
 * setContentType last applied. setParentHeight and resetParentHeight both write the parent view's
 * layout height directly, so the last call decides it.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import quicksave.QuickSaveListener;
import quicksave.QuickSaveViewContracts;

import utils.AppUtils;
import utils.ContentType;

@SuppressWarnings("WeakerAccess")
public class ContentOverviewViewHolder extends RecyclerView.ViewHolder implements QuickSaveViewContracts.ContentOverviewView {

    public final QuickSaveListener listener;

    @BindView(R.id.fragment_sharing_data_you_are_saving_text_view)
    TallatiaFontTextView youAreSavingTextView;

    @BindView(R.id.fragment_sharing_data_saving_content_type_icon)
    ImageView contentTypeIcon;

    @BindView(R.id.fragment_sharing_data_saving_content_type_text)
    TallatiaFontTextView contentTypeText;

    @BindView(R.id.list_item_quick_save_content_overview)
    View parentView;

    @BindView(R.id.list_item_quick_save_image_generation_helper)
    View imageGenerationHelperView;

    public ContentOverviewViewHolder(View view, QuickSaveListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @Override
    public final void setParentHeight(int height) {
        final View itemView = this.itemView;
        // A height that is zero or no taller than the plain overview height is replaced by the
        // taller with-folder-options height. For example, if the overview dimension resolves to
        // 120 px, a request of 100 px gets the folder-options height, while 300 px is kept as it
        // is.
        if (height == 0 ||
            height <= itemView.getResources().getDimensionPixelOffset(
                R.dimen.list_item_quick_save_content_overview_height)) {
            // The layout params are edited in place without requestLayout, so the new height
            // appears on the next layout pass.
            parentView.getLayoutParams().height = itemView.getResources().getDimensionPixelOffset(
                R.dimen.list_item_quick_save_content_overview_height_with_folder_options);
        } else {
            parentView.getLayoutParams().height = height;
        }
    }

    @Override
    public final void showLinkContent(String urlPlainToShow) {
        // Sets the link icon with its type color, then fills the string resource's placeholder
        // with the given URL text.
        AppUtils.setImageWithTint(contentTypeIcon,
            MyStuffItem.getContentTypeIcon(ContentType.LINK), MyStuffItem.getContentTypeColor(ContentType.LINK));
        contentTypeText.setText(itemView.getResources().getString(
            R.string.list_item_quick_save_content_view,
            urlPlainToShow));
    }

    @Override
    public final void showRollContent() {
        AppUtils.setImageWithTint(contentTypeIcon,
            MyStuffItem.getContentTypeIcon(ContentType.ROLL), MyStuffItem.getContentTypeColor(ContentType.ROLL));
        contentTypeText.setText(itemView.getResources().getString(R.string.label_sharing_roll));
    }

    @Override
    public final void showAudioCount(int count) {
        // The count both picks the plural form for the current locale and fills the number
        // placeholder. Only the text changes; the icon stays as setContentType last set it.
        String savingAudiosText = itemView.getResources().getQuantityString(
            R.plurals.audio, count, count);
        contentTypeText.setText(savingAudiosText);
    }

    @Override
    public final void setContentType(ContentType contentType) {
        AppUtils.setImageWithTint(contentTypeIcon,
            MyStuffItem.getContentTypeIcon(contentType), MyStuffItem.getContentTypeColor(contentType));
    }

    @Override
    public final void showDocumentCount(int count) {
        String savingDocumentsText = itemView.getResources().getQuantityString(
            R.plurals.document, count, count);
        contentTypeText.setText(savingDocumentsText);
    }

    @Override
    public final void showImageCount(int count) {
        String savingImagesText = itemView.getResources().getQuantityString(
            R.plurals.image, count, count);
        contentTypeText.setText(savingImagesText);
    }

    @Override
    public final void showItemCount(int itemCount) {
        String itemsText = itemView.getResources().getQuantityString(
            R.plurals.item, itemCount, itemCount);
        contentTypeText.setText(itemsText);
    }

    /**
     * Shows the given text as is, with no resource lookup and no change to the icon.
     */
    @Override
    public final void showText(String text) {
        contentTypeText.setText(text);
    }

    @Override
    public final void showVideoCount(int count) {
        String savingVideosText = itemView.getResources().getQuantityString(
            R.plurals.video, count, count);
        contentTypeText.setText(savingVideosText);
    }

    @Override
    public final void resetParentHeight() {
        // MATCH_PARENT undoes any fixed height from setParentHeight, so the row takes its parent's
        // height.
        parentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void showImageGenerationHelper() {
        // This class only shows the helper; it has no matching method that hides it again.
        imageGenerationHelperView.setVisibility(View.VISIBLE);
    }
}
