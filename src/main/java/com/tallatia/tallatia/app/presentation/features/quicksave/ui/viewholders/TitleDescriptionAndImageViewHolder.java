/*
 * Drives the title, description and image area of the quick-save screen, serving as the view for
 * both the title-description and image-selection contracts. The constructor binds the views and
 * wires both edit texts to report every text change to the listener. Loaded images report their
 * pixel size to the listener, and clicks on the choose-image button are sent there too. The
 * remaining methods are setters a presenter calls to style, fill, show or hide parts of the
 * layout, and each does nothing when its view field is null. Many come in opposing pairs, such as
 * set and clear hint, enable and disable focus, and center and bottom placement of the
 * choose-image button, so the last call decides the state.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import g3.b_2;

import quicksave.QuickSaveListener;
import quicksave.QuickSaveViewContracts;

import utils.AppUtils;
import utils.ContentType;
import utils.TextChangeWatcher;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TitleDescriptionAndImageViewHolder extends RecyclerView.ViewHolder implements
    QuickSaveViewContracts.TitleDescriptionView, QuickSaveViewContracts.ImageSelectionView {

    public final static int DEFAULT_VALUE = 0;

    public final QuickSaveListener listener;

    @BindView(R.id.type_icon_view)
    ImageView typeIconView;

    @BindView(R.id.quick_save_top_layout_images_view)
    EditScaleImageView imageView;

    @BindView(R.id.activity_edit_item_type_layout)
    RelativeLayout documentHeaderLayout;

    @BindView(R.id.type_date_text_view)
    TallatiaFontTextView dateTextView;

    @BindView(R.id.quick_save_top_layout_will_select_image_message_text)
    TallatiaFontTextView tallatiaWillSelectTextView;

    @BindView(R.id.quick_save_images_layout_select_image_button)
    TallatiaFontTextView chooseImageTextView;

    @BindView(R.id.quick_save_top_layout_folder_name_edit_text)
    TallatiaFontEditText titleEditText;

    @BindView(R.id.quick_save_top_layout_folder_annotation_text_view)
    TallatiaFontEditText descriptionEditText;

    @BindView(R.id.quick_save_top_layout_images_layout)
    View imageLayout;

    public TitleDescriptionAndImageViewHolder(View view, QuickSaveListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;

        // The watcher forwards the whole text after every edit. Because EditText.setText also
        // notifies text watchers, setTitleText below reports to the listener as well.
        if (titleEditText != null) {
            titleEditText.addTextChangedListener(new TextChangeWatcher(0) {
                @Override
                public final void afterTextChanged(Editable s) {
                    listener.onTitleChanged(s.toString());
                }
            });
        }

        // Same forwarding for the description, so setDescriptionText also triggers
        // onDescriptionChanged.
        if (descriptionEditText != null) {
            descriptionEditText.addTextChangedListener(new TextChangeWatcher(0) {
                @Override
                public final void afterTextChanged(Editable s) {
                    listener.onDescriptionChanged(s.toString());
                }
            });
        }

        // On tablets in landscape, the description fills the available height
        if (descriptionEditText != null
            && view.getResources().getBoolean(
            R.bool.is_tablet_device)
            && view.getContext().getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE) {
            // MATCH_PARENT lets the description fill the remaining height;
            // resetDescriptionHeight sets it back to WRAP_CONTENT.
            descriptionEditText.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public final void setImageBottomMargin() {
        // The cast requires the image layout's params to be MarginLayoutParams or a subclass; any
        // other params type throws ClassCastException here.
        if (imageLayout != null) {
            ((ViewGroup.MarginLayoutParams) imageLayout.getLayoutParams()).bottomMargin =
                itemView.getResources()
                .getDimensionPixelOffset(R.dimen.margin_normal);
        }
    }

    @Override
    public final void showChooseImageLabel() {
        // The three label methods all write the same button text, so whichever runs last is what
        // the user sees.
        if (chooseImageTextView != null) {
            chooseImageTextView.setText(itemView.getResources().getString(
                R.string.label_generic_image_selector_choose_an_image));
        }
    }

    @Override
    public final void showChooseAnotherImageLabel() {
        if (chooseImageTextView != null) {
            chooseImageTextView.setText(itemView.getResources().getString(
                R.string.label_generic_image_selector_choose_another_image));
        }
    }

    @Override
    public final void moveChooseImageToBottom() {
        // The centering rule is removed before the bottom rule is added so the two rules don't
        // combine. resetChooseImageToBottom does the same steps, and centerChooseImage does the
        // reverse.
        if (chooseImageTextView != null) {
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).removeRule(
                RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    @Override
    public final void showChooseNewImageLabel() {
        if (chooseImageTextView != null) {
            chooseImageTextView.setText(itemView.getResources().getString(
                R.string.label_generic_image_selector_choose_new_image));
        }
    }

    @Override
    public final void setDescriptionBackground() {
        if (descriptionEditText != null) {
            // Paired with clearDescriptionBackground, which sets the background to null.
            descriptionEditText.setBackground(
                b_2.c_2.b(itemView.getContext(),
                    R.drawable.quick_save_top_layout_rounded_sub_windows));
        }
    }

    @Override
    public final void resetDescriptionHeight() {
        if (descriptionEditText != null) {
            descriptionEditText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public final void setDescriptionHint() {
        if (descriptionEditText != null) {
            descriptionEditText.setHint(itemView.getResources().getString(
                R.string.hint_quick_save_top_layout_annotation));
        }
    }

    @Override
    public final void setDescriptionMaxLines() {
        if (descriptionEditText != null) {
            // The maximum line count comes from an integer resource, so it can differ by device
            // configuration.
            descriptionEditText.setMaxLines(itemView.getResources().getInteger(
                R.integer.quick_save_you_tube_description_max_lines));
        }
    }

    @Override
    public final void setDescriptionPadding() {
        if (descriptionEditText != null) {
            // Uses the title padding dimension, so the title and description get the same padding
            // on all four sides.
            final int descriptionPaddingSize = itemView.getResources()
                .getDimensionPixelSize(
                R.dimen.quick_save_top_layout_title_padding);
            descriptionEditText.setPadding(descriptionPaddingSize, descriptionPaddingSize,
                descriptionPaddingSize, descriptionPaddingSize);
        }
    }

    @Override
    public final void setDescriptionText(String description) {
        if (descriptionEditText != null) {
            descriptionEditText.setText(description);
        }
    }

    @Override
    public final void setDateText(String dateText) {
        if (dateTextView != null) {
            dateTextView.setText(dateText);
        }
    }

    @Override
    public final void setTypeIcon(ContentType type) {
        if (typeIconView != null) {
            // The type's color fills the icon view's background and the type's icon is drawn over
            // it with a tint. The content overview row differs: there the icon itself is tinted
            // with the type color.
            typeIconView.setBackgroundColor(MyStuffItem.getContentTypeColor(type));
            AppUtils.setImageWithTint(typeIconView, MyStuffItem.getContentTypeIcon(type), b_2.b(
                itemView.getContext(), R.color.white));
        }
    }

    @Override
    public final void setTitleBackground() {
        if (titleEditText != null) {
            titleEditText.setBackground(b_2.c_2.b(itemView.getContext(),
                R.drawable.quick_save_top_layout_rounded_sub_windows));
        }
    }

    @Override
    public final void resetTitleHeight() {
        if (titleEditText != null) {
            titleEditText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public final void setTitleHint() {
        if (titleEditText != null) {
            titleEditText.setHint(itemView.getResources().getString(
                R.string.hint_quick_save_top_layout_title));
        }
    }

    @Override
    public final void setTitlePadding() {
        if (titleEditText != null) {
            final int titlePaddingSize = itemView.getResources().getDimensionPixelSize(
                R.dimen.quick_save_top_layout_title_padding);
            titleEditText.setPadding(titlePaddingSize, titlePaddingSize,
                titlePaddingSize, titlePaddingSize);
        }
    }

    @Override
    public final void setTitleText(String itemTitle) {
        if (titleEditText != null) {
            titleEditText.setText(itemTitle);
        }
    }

    // Paired with hideTallatiaWillSelectText, which uses GONE, so the message takes layout space
    // only while shown.
    @Override
    public final void showTallatiaWillSelectText() {
        if (tallatiaWillSelectTextView != null) {
            tallatiaWillSelectTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showChooseImageButton() {
        if (chooseImageTextView != null) {
            chooseImageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDocumentHeader() {
        if (documentHeaderLayout != null) {
            // Paired with hideDocumentHeader, which uses GONE and collapses the header's space.
            documentHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showImage(String imageUrl) {
        if (imageView != null) {
            // The image view is made visible before loading starts. The width and height listener
            // forwards the loaded size in pixels to the presenter.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(imageUrl);
            imageView.setImageWidthHeightListener(
                (widthPx, heightPx) -> listener.onImageSizeLoaded(widthPx, heightPx));
            // The surrounding layout is shown only when the image view exists, because this check
            // sits inside the image-view check.
            if (imageLayout != null) {
                imageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void centerChooseImage() {
        if (chooseImageTextView != null) {
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).removeRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).addRule(
                RelativeLayout.CENTER_IN_PARENT);
        }
    }

    @Override
    public final void disableDescriptionFocus() {
        if (descriptionEditText != null) {
            // A non-focusable field cannot take keyboard focus, so the user can't edit it until
            // enableDescriptionFocus runs.
            descriptionEditText.setFocusable(false);
        }
    }

    @Override
    public final void disableTitleFocus() {
        if (titleEditText != null) {
            titleEditText.setFocusable(false);
        }
    }

    @Override
    public final void enableDescriptionFocus() {
        if (descriptionEditText != null) {
            descriptionEditText.setFocusable(true);
        }
    }

    // @Optional lets binding skip this click handler instead of failing when the layout has no
    // such button.
    @Optional
    @OnClick(R.id.quick_save_images_layout_select_image_button)
    public void onChooseImageClick() {
        listener.onChooseImageClicked();
    }

    @Override
    public final void enableTitleFocus() {
        if (titleEditText != null) {
            titleEditText.setFocusable(true);
        }
    }

    @Override
    public final void hideTallatiaWillSelectText() {
        if (tallatiaWillSelectTextView != null) {
            tallatiaWillSelectTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void hideChooseImageButton() {
        if (chooseImageTextView != null) {
            // INVISIBLE keeps the button's space reserved, whereas hideTallatiaWillSelectText uses
            // GONE and collapses it.
            chooseImageTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void hideDocumentHeader() {
        if (documentHeaderLayout != null) {
            documentHeaderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showImageFromUri(String imageUriPlainString) {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // The string is parsed into a Uri and loaded with setImageURI, whereas showImage
            // passes the URL string to setImageUrl. Both forward the loaded size the same way.
            Uri imageUri = Uri.parse(imageUriPlainString);
            imageView.setImageURI(imageUri);
            imageView.setImageWidthHeightListener(
                (widthPx, heightPx) -> listener.onImageSizeLoaded(widthPx, heightPx));
            if (imageLayout != null) {
                imageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void clearDescriptionBackground() {
        if (descriptionEditText != null) {
            descriptionEditText.setBackground(null);
        }
    }

    @Override
    public final void clearDescriptionHint() {
        if (descriptionEditText != null) {
            descriptionEditText.setHint("");
        }
    }

    @Override
    public final void clearImage() {
        if (imageView != null) {
            // Removing the drawable and making the layout INVISIBLE keeps its space reserved, so
            // nearby views don't shift. The image view's own visibility is left as it was.
            imageView.setImageDrawable(null);
            if (imageLayout != null) {
                imageLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void clearTitleBackground() {
        if (titleEditText != null) {
            titleEditText.setBackground(null);
        }
    }

    @Override
    public final void clearTitleHint() {
        if (titleEditText != null) {
            titleEditText.setHint("");
        }
    }

    @Override
    public final void resetChooseImageToBottom() {
        // Same steps as moveChooseImageToBottom: drop centering, then align to the parent's
        // bottom, so both names leave the button in the same place.
        if (chooseImageTextView != null) {
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).removeRule(
                RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout.LayoutParams) chooseImageTextView.getLayoutParams()).addRule(
                RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }
}
