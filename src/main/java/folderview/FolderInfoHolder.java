/*
 * Holds the header row that shows a folder's details. The constructor binds
 * GroupFolderWidgetBinding to the folder view model and sets click handlers on its views. The
 * adapter then sets the folder, listener, click mode and padding fields through the accessors, and
 * clicks and description changes go back out through LayoutAdapter.FolderListener. Each bounds
 * method reports the window rectangle of one fixed binding view, such as lockImage for caption
 * bounds and iconImage for date bounds, for code that needs to place things against the header.
 */
package folderview;

import com.tallatia.tallatia.mystuff.data.ActionType;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import app.folderview.FolderDimensions;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import app.databinding.GroupFolderWidgetBinding;
import app.account.ui2.ClickHandler;
import app.about.DispatchClickListener;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.alerts2.SecondaryActionClickListener;
import app.ui.listeners.SwitchClickListener;

import app.ui.preferences2.BaseViewHolder;
import app.util.ViewBounds;

public class FolderInfoHolder extends BaseViewHolder implements SelectableItem,
        app.mystuff.folder2.TextBoundsProvider,
        ScrollCallbackHelper.ScrollCallback,
        app.mystuff.folder2.BoundedView {
    /**
     * Click-mode constant, set to 0 in the static block; mode 0 is the only mode in which header
     * clicks act.
     */
    public static final int DEFAULT_MODE;
    /**
     * Folder whose description expandDescription and collapseDescription show. When it is null,
     * those methods leave the text as it was.
     */
    public Folder2 folder;
    public LayoutAdapter.FolderListener listener;
    /**
     * Whether the description is shown in full; expandDescription sets it and collapseDescription
     * clears it.
     */
    public boolean expanded;
    public boolean flagX;
    public boolean flagY;
    public int clickMode = 0;
    public int stateCode = 0;
    public final GroupFolderWidgetBinding binding;
    public final SpecialFoldersInfo folderModel;
    public final FolderDimensions dimensions;
    public final UiStyle layoutState;
    /**
     * The same view as binding.dateText, kept as a field.
     */
    public final AppCompatTextView description;

    static {
        DEFAULT_MODE = 0;
    }

    public FolderInfoHolder(@NonNull GroupFolderWidgetBinding binding,
                            @NonNull BaseFolderViewModel viewModel,
                            @NonNull SpecialFoldersInfo folderModel,
                            @NonNull FolderDimensions dimensions,
                            @NonNull UiStyle layoutState) {
        super(binding.getRoot());
        final View view = binding.getRoot();
        this.binding = binding;
        binding.setViewModel(viewModel);
        this.folderModel = folderModel;
        this.dimensions = dimensions;
        this.layoutState = layoutState;
        GroupFolderWidgetBinding itemBinding = this.binding;
        itemBinding.setViewModel(viewModel);
        AppCompatTextView itemBindingDescription = itemBinding.dateText;
        this.description = itemBindingDescription;
        final FolderInfoHolder holder = this;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // In a staggered grid the header is made full-span, so it takes the whole row across every
        // column instead of one cell.
        if (layoutParams instanceof TallatiaStaggeredGridLayoutManager.LayoutParams)
            ((TallatiaStaggeredGridLayoutManager.LayoutParams) layoutParams).fullSpan = true;
        // The badge, lock and icon images each get a click handler built from a fixed number and
        // this holder. The date text goes to ExpandClickListener and the name text to
        // SecondaryActionClickListener.
        final View.OnClickListener imageClickListener = new DispatchClickListener(17, holder);
        itemBinding.badgeImage.setOnClickListener(imageClickListener);
        final View.OnClickListener lockClickListener = new ClickHandler(24, holder);
        itemBinding.lockImage.setOnClickListener(lockClickListener);
        final View.OnClickListener clickListener = new SwitchClickListener(18, holder);
        itemBinding.iconImage.setOnClickListener(clickListener);
        final View.OnClickListener expandClickListener = new ExpandClickListener(holder, itemBinding);
        itemBindingDescription.setOnClickListener(expandClickListener);
        itemBinding.nameText.setOnClickListener(new SecondaryActionClickListener(28, this));
    }

    /** Asks the folder listener to show the folder's description; only click mode 0 does so. */
    // The names the folder list adapter binds the header by: the list's selection mode (clicks
    // act only in mode 0), whether the list is drawn under an overlaying toolbar, whether it has
    // top padding and how much (flagX, flagY, stateCode), and the folder screen listener.

    /** Whether the shown folder is one of the user's favorites, as the adapter last bound it. */
    public boolean favorite;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getViewMode() {
        return clickMode;
    }

    public void setViewMode(int viewMode) {
        this.clickMode = viewMode;
    }

    public boolean getShowOverlay() {
        return flagX;
    }

    public void setShowOverlay(boolean showOverlay) {
        this.flagX = showOverlay;
    }

    public boolean getHasPadding() {
        return flagY;
    }

    public void setHasPadding(boolean hasPadding) {
        this.flagY = hasPadding;
    }

    public int getPadding() {
        return stateCode;
    }

    public void setPadding(int padding) {
        this.stateCode = padding;
    }

    public LayoutAdapter.FolderListener getPresenter() {
        return listener;
    }

    public void setPresenter(LayoutAdapter.FolderListener presenter) {
        this.listener = presenter;
    }

    /**
     * getUiStyle, getSpecialFolders and getThumbnailLoader return the UiStyle, SpecialFoldersInfo
     * and FolderDimensions passed to the constructor.
     */
    public UiStyle getUiStyle() {
        return layoutState;
    }

    public SpecialFoldersInfo getSpecialFolders() {
        return folderModel;
    }

    public FolderDimensions getThumbnailLoader() {
        return dimensions;
    }

    /**
     * Sends the folder that the listener reports, not this holder's folder field, together with
     * SHOW_FOLDER_DESC.
     */
    final void showFolderInfo() {
        if (clickMode == 0 && listener != null) {
            listener.onRestoreState(ActionType.SHOW_FOLDER_DESC, listener.getFolder());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        GroupFolderWidgetBinding binding = this.binding;
        // invalidateAll makes the binding re-evaluate all its expressions on its next pass; the
        // badge image then takes the activated state that stands for selection.
        binding.invalidateAll();
        binding.badgeImage.setActivated(selected);
    }

    @Override
    public boolean isScrolledPastTop(@NonNull Rect containerRect)
    {
        // True once the row's top edge is above its parent's top, that is, once it is partly
        // scrolled off. containerRect is not used.
        return itemView.getTop() < 0;
    }

    @Override
    public Object getItem()
    {
        return folder;
    }

    @NonNull
    @Override
    public Rect getCaptionBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.lockImage);
    }
    @NonNull
    @Override
    public Rect getDateBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.iconImage);
    }

    @NonNull
    @Override
    public Rect getIconBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.folderWidget);
    }
    @NonNull
    @Override
    public Rect getSubtitleBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        // Starts from the window bounds of dateText, keeps its width and cuts the height to one
        // line. A view at left 40 and top 100 that is 300 wide with 48 px lines gives (40, 100,
        // 340, 148), however many lines it shows.
        Rect result = ViewBounds.getBoundsInWindow(binding.dateText);
        result.right = result.left + binding.dateText.getWidth();
        result.bottom = result.top + binding.dateText.getLineHeight();
        return result;
    }

    @NonNull
    @Override
    public Rect getPriceBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.sizeText);
    }

    @NonNull
    @Override
    public AppCompatTextView getTitleView()
    {
        GroupFolderWidgetBinding binding = this.binding;
        // Returns sizeText, the same view whose bounds getPriceBounds reports.
        return binding.sizeText;
    }

    @NonNull
    @Override
    public Rect getTagBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.countText);
    }

    @NonNull
    @Override
    public Rect getBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.subtitleText);
    }

    @NonNull
    @Override
    public Rect getTitleBounds()
    {
        GroupFolderWidgetBinding binding = this.binding;
        return ViewBounds.getBoundsInWindow(binding.badgeImage);
    }

    /**
     * Calls listener without a check, so the listener must be set first. Hides the divider, limits
     * the description in nameText to the line count from the
     * list_header_folder_info_description_max_lines resource and sets the folder's description
     * text again.
     */
    public void collapseDescription() {
        this.expanded = false;
        listener.setDividerVisible(false);
        GroupFolderWidgetBinding binding = this.binding;
        final int description_max_lines =
                Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.list_header_folder_info_description_max_lines);
        binding.nameText.setMaxLines(description_max_lines);
        final Folder2 folder = this.folder;
        if (folder != null)
            binding.nameText.setText(folder.getDescription());
    }

    /**
     * Takes the same steps as collapseDescription, but with no line limit and with the divider
     * shown; it also needs a non-null listener.
     */
    public void expandDescription() {
        this.expanded = true;
        listener.setDividerVisible(true);
        GroupFolderWidgetBinding binding = this.binding;
        binding.nameText.setMaxLines(Integer.MAX_VALUE);
        final Folder2 folder = this.folder;
        if (folder != null)
            binding.nameText.setText(folder.getDescription());
    }
}
