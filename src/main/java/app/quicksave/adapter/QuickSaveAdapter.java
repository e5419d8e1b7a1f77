/*
 * Supplies the quick-save screen's RecyclerView rows by delegating the item count, the view types
 * and the per-row binding to a `FolderView` data source. `onCreateViewHolder` maps a view type to
 * a `ContentLayoutType` ordinal and inflates one of five layouts. For most of these it looks up
 * each required child view, fails fast if any is missing, and wraps the result in a binding and a
 * holder that keeps the data source. `onBindViewHolder` maps the same view type to the enum by
 * name and casts the holder back to the class created for it. The two switches must therefore
 * agree on which ordinal yields which holder class. Ordinals outside 0–4 get an empty placeholder
 * row.
 */
package app.quicksave.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ItemList;
import androidx.viewbinding.ViewBindings;

import app.content.ContentLayoutType;

import app.databinding.CardEditBinding;
import app.databinding.CardItemBinding;
import app.databinding.ItemPhotoCardBinding;
import app.databinding.ProgressLayoutBinding;
import app.databinding.TypeDateBinding;

import folderview2.FolderBrowserView;
import folderview2.FolderView;

import folderview.FolderRowHolder;

import app.folderview.FolderDimensions;

import app.ui.preferences2.BaseViewHolder;

import app.holder.quicksave.QuickSaveViewHolder;
import app.holder.quicksave.ImageViewHolder;
import app.holder.quicksave.QuickSaveViewHolder;
import app.holder.quicksave.TitleViewHolder;

import app.shortcuts.ShortcutViewUtils;

public final class QuickSaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The single source of row count, view types and items, and the target of every bind call. It
     * is also handed to each created holder, and for the folder row it must also be a
     * `QuickSaveScreenPresenter`.
     */
    @NonNull
    public final FolderView dataSource;

    /**
     * Passed only into the folder-row holder at creation time.
     */
    @NonNull
    public final SpecialFoldersInfo preferences;

    /**
     * Passed only into the folder-row holder at creation time.
     */
    @NonNull
    public final FolderDimensions loader;

    /**
     * Passed only into the folder-row holder at creation time.
     */
    @NonNull
    public final UiStyle helper;

    public QuickSaveAdapter(
            @NonNull final FolderView dataSource,
            @NonNull final SpecialFoldersInfo preferences,
            @NonNull final FolderDimensions loader,
            @NonNull final UiStyle helper
    ) {
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.loader = loader;
        this.helper = helper;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the data source, so it changes only when the data
        // source's count does.
        return this.dataSource.getItemCount();
    }

    @Override
    public int getItemViewType(int viewType) {
        // The argument is a list position despite its name; the type it returns is used as a
        // `ContentLayoutType` ordinal in both the create and bind paths.
        return this.dataSource.getItemViewType(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = this.dataSource.getItemViewType(position);
        // A view type outside the enum's range throws an ArrayIndexOutOfBoundsException here,
        // before any cast is tried.
        final ContentLayoutType layoutType = ContentLayoutType.values()[viewType];
        // The item is fetched for every type, but the content-overview branch does not use it.
        final Object item = this.dataSource.getItemAt(position);

        // Enum constants not listed below bind nothing. For example, a row created as the empty
        // placeholder keeps whatever its layout shows.
        switch (layoutType) {
            // The holder must be the `TitleViewHolder` created for this type, or the cast throws a
            // ClassCastException.
            case CONTENT_OVERVIEW -> this.dataSource.showSortOptions((TitleViewHolder) holder);
            case TITLE_DESCRIPTION_AND_IMAGE, TITLE_DESC_IMAGE_PHONE -> {
                // One holder object serves as both `GestureCallbacks` and `ActionCallbacks`, so
                // the holder class made for these two types must implement both interfaces. The
                // header padding is updated only after the header has been bound.
                this.dataSource.setupRow((FolderBrowserView.GestureCallbacks) holder, item);
                FolderBrowserView.ActionCallbacks base = (FolderBrowserView.ActionCallbacks) holder;
                this.dataSource.bindHeader(base, item);
                this.dataSource.updateHeaderPadding(base);
            }
            case FOLDER_OPTION_ROW -> {
                FolderRowHolder folderRowHolder = (FolderRowHolder) holder;

                // RecyclerView reuses holders, so the index and grid flag are set to the same
                // values on every bind rather than only at creation.
                folderRowHolder.tagPosition = 0;
                folderRowHolder.isGridMode = true;

                Folder2 rootFolder = this.dataSource.getRootFolder();
                // When the holder has a placeholder list, it is reset to hold exactly one entry,
                // the data source's root folder. For example, a list that held three folders from
                // an earlier bind ends up with just the root. A null list is left as null.
                if (folderRowHolder.placeholders != null) {
                    folderRowHolder.placeholders.clear();
                    folderRowHolder.placeholders.add(rootFolder);
                }
                // The item at a folder-option row must be an `ItemList`, or the cast throws.
                folderRowHolder.bindFolders((ItemList) item);
            }
            case FOLDER_OPTIONS_HEADER -> {
                // The holder must be the `ImageViewHolder` created for this type; the item is
                // passed through unchanged.
                ImageViewHolder folderSelectHolder = (ImageViewHolder) holder;
                this.dataSource.bindItem(folderSelectHolder, item);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The switch below tests the ordinal, which equals `viewType`, so the cases are
        // effectively raw view-type numbers. An out-of-range value throws here instead of reaching
        // the empty fallback.
        final ContentLayoutType layoutType = ContentLayoutType.values()[viewType];

        switch (layoutType.ordinal()) {
            case 1 -> {
                // Ordinal 1 builds a photo card from the phone variant of the title, description
                // and image layout.
                final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_quicksave_title_description_image_phone, parent, false);

                // populate child elements
                View documentTypeHeaderLayout = ViewBindings.findChildViewById(listItem, R.id.document_type_header_layout);
                // Each required child is looked up by ID. If one is missing, creation fails at
                // once with the resource name in the message, rather than failing later at bind
                // time.
                if (documentTypeHeaderLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.document_type_header_layout));
                }
                // The header is a nested layout and gets its own binding from that sub-view.
                TypeDateBinding header = TypeDateBinding.bind(documentTypeHeaderLayout);

                TallatiaFontTextView quickSaveImagesSelectImageButton = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.quick_save_images_layout_select_image_button);
                if (quickSaveImagesSelectImageButton == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_images_layout_select_image_button));
                }

                TallatiaFontEditText quickSaveTopLayoutFolderDescriptionTextView = (TallatiaFontEditText) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_folder_annotation_text_view);
                if (quickSaveTopLayoutFolderDescriptionTextView == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_folder_annotation_text_view));
                }

                TallatiaFontEditText quickSaveTopLayoutFolderNameEditText = (TallatiaFontEditText) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_folder_name_edit_text);
                if (quickSaveTopLayoutFolderNameEditText == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_folder_name_edit_text));
                }

                // In this layout the images container is a `CardView`, while the ordinal-0 layout
                // uses the same ID on a `RelativeLayout`. Each cast must match its own XML.
                CardView quickSaveTopLayoutImagesLayout = (CardView) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_images_layout);
                if (quickSaveTopLayoutImagesLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_images_layout));
                }

                EditScaleImageView quickSaveTopLayoutImagesView = (EditScaleImageView) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_images_view);
                if (quickSaveTopLayoutImagesView == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_images_view));
                }

                RelativeLayout quickSaveTopLayoutTitleAndDescriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_title_and_description_layout);
                if (quickSaveTopLayoutTitleAndDescriptionLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_title_and_description_layout));
                }

                TallatiaFontTextView quickSaveTopLayoutWillSelectImageMessageText = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_will_select_image_message_text);
                if (quickSaveTopLayoutWillSelectImageMessageText == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_will_select_image_message_text));
                }

                // The inflated root must itself be a `CardView` for this cast to succeed.
                ItemPhotoCardBinding binding = new ItemPhotoCardBinding(
                        (CardView) listItem,
                        header,
                        quickSaveImagesSelectImageButton,
                        quickSaveTopLayoutFolderDescriptionTextView,
                        quickSaveTopLayoutFolderNameEditText,
                        quickSaveTopLayoutImagesLayout,
                        quickSaveTopLayoutImagesView,
                        quickSaveTopLayoutWillSelectImageMessageText
                );

                // Ordinals 0 and 1 both produce a `QuickSaveViewHolder` around the same binding
                // class, so both layouts have to provide all the IDs that binding needs.
                return new QuickSaveViewHolder(binding, dataSource);
            }

            case 0 -> {
                // Ordinal 0 builds the same kind of photo card from the title-and-image-area
                // layout.
                final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_quick_save_title_and_image_area, parent, false);

                // populate child elements
                View documentTypeHeaderLayout = ViewBindings.findChildViewById(listItem, R.id.document_type_header_layout);
                if (documentTypeHeaderLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.document_type_header_layout));
                }
                TypeDateBinding header = TypeDateBinding.bind(documentTypeHeaderLayout);

                RelativeLayout fragmentSaveLinkLeftPaneLayout = (RelativeLayout) ViewBindings.findChildViewById(listItem, R.id.fragment_save_link_left_pane_layout);
                if (fragmentSaveLinkLeftPaneLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_save_link_left_pane_layout));
                }

                RelativeLayout fragmentSaveLinkRightPaneLayout = (RelativeLayout) ViewBindings.findChildViewById(listItem, R.id.fragment_save_link_right_pane_layout);
                if (fragmentSaveLinkRightPaneLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_save_link_right_pane_layout));
                }

                // The cast succeeds only if the layout's root element is a `CardView`.
                CardView root = (CardView) listItem;

                TallatiaFontTextView quickSaveTopLayoutSelectImageButton = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.quick_save_images_layout_select_image_button);
                if (quickSaveTopLayoutSelectImageButton == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_images_layout_select_image_button));
                }

                TallatiaFontEditText quickSaveTopLayoutFolderAnnotationTextView = (TallatiaFontEditText) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_folder_annotation_text_view);
                if (quickSaveTopLayoutFolderAnnotationTextView == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_folder_annotation_text_view));
                }

                TallatiaFontEditText quickSaveTopLayoutFolderNameEditText = (TallatiaFontEditText) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_folder_name_edit_text);
                if (quickSaveTopLayoutFolderNameEditText == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_folder_name_edit_text));
                }

                RelativeLayout quickSaveTopLayoutImagesLayout = (RelativeLayout) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_images_layout);
                if (quickSaveTopLayoutImagesLayout == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_images_layout));
                }

                EditScaleImageView quickSaveTopLayoutImagesView = (EditScaleImageView) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_images_view);
                if (quickSaveTopLayoutImagesView == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_images_view));
                }

                TallatiaFontTextView quickSaveTopLayoutWillSelectImageMessageText = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.quick_save_top_layout_will_select_image_message_text);
                if (quickSaveTopLayoutWillSelectImageMessageText == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.quick_save_top_layout_will_select_image_message_text));

                }

                ItemPhotoCardBinding binding = new ItemPhotoCardBinding(
                        root,
                        header,
                        quickSaveTopLayoutSelectImageButton,
                        quickSaveTopLayoutFolderAnnotationTextView,
                        quickSaveTopLayoutFolderNameEditText,
                        quickSaveTopLayoutImagesLayout,
                        quickSaveTopLayoutImagesView,
                        quickSaveTopLayoutWillSelectImageMessageText
                );

                return new QuickSaveViewHolder(binding, dataSource);
            }

            case 2 -> {
                // Ordinal 2 builds the content-overview card around a `CardItemBinding`.
                final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_quicksave_content_overview, parent, false);

                // populate child elements
                LinearLayout fragmentSharingDataContent = (LinearLayout) ViewBindings.findChildViewById(listItem, R.id.fragment_sharing_data_content);
                if (fragmentSharingDataContent == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_sharing_data_content));
                }

                ImageView fragmentSharingDataSavingContentTypeIcon = (ImageView) ViewBindings.findChildViewById(listItem, R.id.fragment_sharing_data_saving_content_type_icon);
                if (fragmentSharingDataSavingContentTypeIcon == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_sharing_data_saving_content_type_icon));
                }

                TallatiaFontTextView fragmentSharingDataSavingContentTypeText = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.fragment_sharing_data_saving_content_type_text);
                if (fragmentSharingDataSavingContentTypeText == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_sharing_data_saving_content_type_text));
                }

                TallatiaFontTextView fragmentSharingDataSavingTypeLabel = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.fragment_sharing_data_you_are_saving_text_view);
                if (fragmentSharingDataSavingTypeLabel == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_sharing_data_you_are_saving_text_view));
                }

                CardView root = (CardView) listItem;

                // The helper text view is looked up by ID like the others and is required in the
                // same way.
                AppCompatTextView generationStatus = (AppCompatTextView) ViewBindings.findChildViewById(listItem, R.id.list_item_quick_save_image_generation_helper);
                if (generationStatus == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.list_item_quick_save_image_generation_helper));
                }

                // `root` fills two constructor slots, once as the binding root and once in the
                // fourth position.
                CardItemBinding binding = new CardItemBinding(
                        root,
                        fragmentSharingDataSavingContentTypeIcon,
                        fragmentSharingDataSavingContentTypeText,
                        root,
                        generationStatus
                );

                // The bind switch casts to `TitleViewHolder` only for `CONTENT_OVERVIEW`, so that
                // constant's ordinal has to be the one that reaches this case.
                return new TitleViewHolder(binding, dataSource);
            }

            case 3 -> {
                // Ordinal 3 builds the folder-options header, which holds a progress bar and a
                // title.
                final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_quicksave_folder_options_header, parent, false);

                // populate child elements
                ProgressBar fragmentFolderOptionsProgressBar = (ProgressBar) ViewBindings.findChildViewById(listItem, R.id.fragment_folder_options_progress_bar);
                if (fragmentFolderOptionsProgressBar == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_folder_options_progress_bar));
                }

                // The layout's root element must be a `RelativeLayout`.
                RelativeLayout root = (RelativeLayout) listItem;

                TallatiaFontTextView saveToTitle = (TallatiaFontTextView) ViewBindings.findChildViewById(listItem, R.id.fragment_folder_options_save_to_title);
                if (saveToTitle == null) {
                    throw new NullPointerException("Missing required view with ID: " + listItem.getResources().getResourceName(R.id.fragment_folder_options_save_to_title));
                }

                ProgressLayoutBinding binding = new ProgressLayoutBinding(
                        root,
                        fragmentFolderOptionsProgressBar
                );

                // The bind switch casts to `ImageViewHolder` only for `FOLDER_OPTIONS_HEADER`, so
                // that constant's ordinal has to match this case.
                return new ImageViewHolder(binding, dataSource);
            }

            case 4 -> {
                // Ordinal 4 skips the ID checks and hands the inflated row straight to
                // `FolderRowHolder`, together with the loader, preferences and style helper plus
                // fixed arguments.
                final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_folders_row_layout, parent, false);

                FolderRowHolder viewHolder = new FolderRowHolder(
                        listItem,
                        loader,
                        null,
                        preferences,
                        true,
                        0,
                        helper,
                        false
                );
                // The data source given to the constructor must also be a
                // `QuickSaveScreenPresenter`. Otherwise creating this row type throws a
                // ClassCastException.
                viewHolder.selectionPresenter = (QuickSaveScreenPresenter) dataSource;
                return viewHolder;
            }
        }

        // Every view type whose ordinal is above 4 falls through to an empty preference row.
        final View listItem = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference_empty, parent, false);
        return new BaseViewHolder(listItem);
    }
}
