/*
 * Drives one photo-card row in a RecyclerView, turning each gesture and action callback into a
 * small change on the card's views: hints, focusability, backgrounds, padding, visibility, layout
 * rules and label text. The constructor wires the two edit fields to the presenter, so typing in
 * the second field reaches showMessage and typing in the first reaches showPath. Most callbacks
 * come in opposing pairs that set and undo one property, so the card's look depends on which of
 * each pair ran last. Nearly every callback null-checks its target view first and does nothing
 * when the layout lacks it.
 */
package app.holder.quicksave;

import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.about.ActionClickListener;
import app.databinding.ItemPhotoCardBinding;
import app.data.folder.MultiActionCallback;
import folderview2.FolderBrowserView.ActionCallbacks;
import folderview2.FolderBrowserView.GestureCallbacks;
import folderview2.FolderView;
import util.AppUtils;
import util.DebouncedTextWatcher;
import util.ItemType;

public final class QuickSaveViewHolder extends RecyclerView.ViewHolder implements GestureCallbacks, ActionCallbacks {

    public static final int VIEW_TYPE = 0;

    /**
     * Binding for the card; its child fields are null-checked before use throughout, so the holder
     * tolerates a layout without them.
     */
    public final ItemPhotoCardBinding views;
    /**
     * Only receives the text typed into the two edit fields; the holder never reads anything back
     * from it.
     */
    public final FolderView presenter;

    public QuickSaveViewHolder(@NonNull ItemPhotoCardBinding views, @NonNull FolderView presenter) {
        super(views.rootCard);
        this.views = views;
        this.presenter = presenter;
        // Each edit field sends its whole current text as a string on every debounced change: the
        // second field goes to showMessage and the first to showPath.
        if (views.secondEditInput != null) {
            views.secondEditInput.addTextChangedListener(new DebouncedTextWatcher(0) {
                @Override
                public void onDebouncedTextChanged(@NonNull Editable s) {
                    QuickSaveViewHolder.this.presenter.showMessage(s.toString());
                }
            });
        }
        if (views.firstEditInput != null) {
            views.firstEditInput.addTextChangedListener(new DebouncedTextWatcher(0) {
                @Override
                public void onDebouncedTextChanged(@NonNull Editable s) {
                    QuickSaveViewHolder.this.presenter.showPath(s.toString());
                }
            });
        }
        // On a device whose is_tablet_device resource is true and in landscape, the first field is
        // stretched to its parent's height; onHide later sets it back to WRAP_CONTENT. The height
        // is written into the existing params object, so it shows when the field is next laid out.
        if (views.firstEditInput != null) {
            boolean isTablet = views.rootCard.getResources().getBoolean(R.bool.is_tablet_device);
            boolean isLandscape = views.rootCard.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isTablet && isLandscape) {
                views.firstEditInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        if (views.titleText != null) {
            // Taps on the title go through an ActionClickListener built with the code 11 and this
            // holder.
            views.titleText.setOnClickListener(new ActionClickListener(11, this));
        }
    }

    /**
     * onTap and onSubmit set and clear the second field's hint; onLoadStart and onDrag do the same
     * for the first field.
     */
    @Override
    public void onTap() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setHint(itemView.getResources().getString(R.string.hint_quick_save_top_layout_title));
        }
    }

    /**
     * Moves the title from the centre of its RelativeLayout parent to the bottom edge;
     * onUnselectAll does the same and onStop reverses it. removeRule drops the old position so
     * only the new rule remains.
     */
    @Override
    public void onStart() {
        if (views.titleText != null) {
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).removeRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * onMove, onDelete and onCollapse each put a different image-selector label on the title;
     * whichever ran last decides the text.
     */
    @Override
    public void onMove() {
        if (views.titleText != null) {
            views.titleText.setText(itemView.getResources().getString(R.string.label_generic_image_selector_choose_new_image));
        }
    }

    @Override
    public void onStop() {
        if (views.titleText != null) {
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    @Override
    public void onDrag() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setHint("");
        }
    }

    @Override
    public void onDelete() {
        if (views.titleText != null) {
            views.titleText.setText(itemView.getResources().getString(R.string.label_generic_image_selector_choose_an_image));
        }
    }

    @Override
    public void onSubmit() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setHint("");
        }
    }

    /**
     * onSelect and onSelectionChanged make the first field focusable or not; onDrop and onFinish
     * do the same for the second field.
     */
    @Override
    public void onSelect() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setFocusable(true);
        }
    }

    @Override
    public void onDescriptionMaxLines() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setMaxLines(itemView.getResources().getInteger(R.integer.quick_save_you_tube_description_max_lines));
        }
    }

    /**
     * onShow and onDetach add and remove the rounded background on the first field; onClear and
     * onDismiss pair the same way for the second field.
     */
    @Override
    public void onDetach() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setBackground(null);
        }
    }

    @Override
    public void onSelectionChanged() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setFocusable(false);
        }
    }

    @Override
    public void onFinish() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setFocusable(false);
        }
    }

    @Override
    public void onDrop() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setFocusable(true);
        }
    }

    /**
     * Paints the header image with the item type's color and draws that type's icon tinted white
     * over it. headerLayout must be non-null here, as only its child is checked.
     */
    @Override
    public void onAttach(ItemType itemType) {
        if (views.headerLayout.headerImage != null) {
            views.headerLayout.headerImage.setBackgroundColor(MyStuffItem.getIconColor(itemType));
            AppUtils.setImageWithTint(views.headerLayout.headerImage, MyStuffItem.getIconResource(itemType), ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    @Override
    public void onDismiss() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setBackground(null);
        }
    }

    /**
     * onSelectAll shows the title and onShare hides it with INVISIBLE, which keeps its space in
     * the layout.
     */
    @Override
    public void onSelectAll() {
        if (views.titleText != null) {
            views.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadStart() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setHint(itemView.getResources().getString(R.string.hint_quick_save_top_layout_annotation));
        }
    }

    /**
     * onReload and onPageChanged set the whole row's height, and setLayoutParams makes the view
     * request a new layout. For example, onPageChanged(480) fixes the row at 480 px until onReload
     * returns it to WRAP_CONTENT.
     */
    @Override
    public void onReload() {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
    }

    @Override
    public void onPageChanged(int height) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }

    @Override
    public void onUnselectAll() {
        if (views.titleText != null) {
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).removeRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout.LayoutParams)views.titleText.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * Sets the editor's bottom margin to margin_normal in pixels by editing its params in place;
     * no callback in this class resets it.
     */
    @Override
    public void onExpand() {
        if (views.editorLayout != null) {
            ((ViewGroup.MarginLayoutParams)views.editorLayout.getLayoutParams()).bottomMargin = itemView.getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        }
    }

    @Override
    public void onCollapse() {
        if (views.titleText != null) {
            views.titleText.setText(itemView.getResources().getString(R.string.label_generic_image_selector_choose_another_image));
        }
    }

    /**
     * onPause shows the caption and onOpen removes it with GONE, so the hidden caption takes no
     * space.
     */
    @Override
    public void onPause() {
        if (views.captionText != null) {
            views.captionText.setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * Clears the photo and hides the editor with INVISIBLE, keeping its space. The editor changes
     * only when the photo view exists, matching onRename and onSearch, which show both.
     */
    @Override
    public void onResume() {
        if (views.photoImage != null) {
            views.photoImage.setImageDrawable(null);
            if (views.editorLayout != null) {
                views.editorLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * onSort and onReset give the first and second field the same padding on all four sides, from
     * quick_save_top_layout_title_padding.
     */
    @Override
    public void onSort() {
        if (views.firstEditInput != null) {
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.quick_save_top_layout_title_padding);
            views.firstEditInput.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * onNameChanged writes into the second field and onTitleChanged into the first; setText also
     * notifies that field's text watcher added in the constructor.
     */
    @Override
    public void onNameChanged(@NonNull String topLayoutAnnotation) {
        if (views.secondEditInput != null) {
            views.secondEditInput.setText(topLayoutAnnotation);
        }
    }

    @Override
    public void onTitleChanged(@NonNull String title) {
        if (views.firstEditInput != null) {
            views.firstEditInput.setText(title);
        }
    }

    @Override
    public void onShow() {
        if (views.firstEditInput != null) {
            views.firstEditInput.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.quick_save_top_layout_rounded_sub_windows));
        }
    }

    @Override
    public void onFilter(String text) {
        if (views.headerLayout.headerText != null) {
            views.headerLayout.headerText.setText(text);
        }
    }

    @Override
    public void onReset() {
        if (views.secondEditInput != null) {
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.quick_save_top_layout_title_padding);
            views.secondEditInput.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Parses the path into a Uri for setImageURI, while onSearch hands its path to setImageUrl
     * unparsed. Both attach a MultiActionCallback built with code 9 and this holder as the
     * width-height listener, then show the editor.
     */
    @Override
    public void onRename(@NonNull String path) {
        if (views.photoImage != null) {
            views.photoImage.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(path);
            views.photoImage.setImageURI(uri);
            views.photoImage.setImageWidthHeightListener(new MultiActionCallback(9, this));
            if (views.editorLayout != null) {
                views.editorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the bound object as the item view's tag, so code holding only the view can read it
     * back with getTag.
     */
    @Override
    public void onData(Object data) {
        itemView.setTag(data);
    }

    @Override
    public void onClear() {
        if (views.secondEditInput != null) {
            views.secondEditInput.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.quick_save_top_layout_rounded_sub_windows));
        }
    }

    @Override
    public void onSearch(@NonNull String filePath) {
        if (views.photoImage != null) {
            views.photoImage.setVisibility(View.VISIBLE);
            views.photoImage.setImageUrl(filePath);
            views.photoImage.setImageWidthHeightListener(new MultiActionCallback(9, this));
            if (views.editorLayout != null) {
                views.editorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onOpen() {
        if (views.captionText != null) {
            views.captionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShare() {
        if (views.titleText != null) {
            views.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHide() {
        if (views.firstEditInput != null) {
            views.firstEditInput.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * onOpenMenu hides the header badge with GONE and onRetryClick shows it again.
     */
    @Override
    public void onOpenMenu() {
        if (views.headerLayout.headerBadge != null) {
            views.headerLayout.headerBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the second field's height to WRAP_CONTENT in place, as onHide does for the first
     * field.
     */
    @Override
    public void onCloseMenu() {
        if (views.secondEditInput != null) {
            views.secondEditInput.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onRetryClick() {
        if (views.headerLayout.headerBadge != null) {
            views.headerLayout.headerBadge.setVisibility(View.VISIBLE);
        }
    }
}
