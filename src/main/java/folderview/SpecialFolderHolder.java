package folderview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.about.DispatchClickListener;
import app.about.ViewActionClickListener;
import app.account.ui2.ClickHandler;
import app.alerts2.ActionClickListener;
import app.alerts2.ClickActionListener;
import app.alerts2.SwitchClickListener;

import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.mystuff.folder2.BoundedView;
import app.mystuff.folder2.BoundsProvider;
import app.mystuff.folder2.ImageBoundsProvider;
import app.parcel.ActionRequest;
import app.util.ViewBounds;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;
import app.databinding.FolderViewBinding;
import folderactions.FolderActionType;
import util.AppUtils;

/**
 * Holder for the special folders row.
 */
public final class SpecialFolderHolder extends viewholder.BaseHolder implements ImageBoundsProvider,
        ScrollHelper.ScrollListener, ScrollHelper.ScrollStateListener, BoundsProvider, BoundedView {

    public static final int DEFAULT_ELEVATION = 0;

    @NonNull
    public final FolderViewBinding binding;
    public final SpecialFoldersInfo folderData;
    public final int elevationPx;
    public final boolean showsDivider;
    public final UiStyle folderSettings;

    public LayoutAdapter.FolderListener presenter;

    public boolean isSelected;
    public final boolean isLessColorful;
    public int viewMode = 0;
    public boolean isDragging;
    /**
     * Starts at the elevation constant value 0.
     */
    public int pendingState = DEFAULT_ELEVATION;
    public final ActionRequest dragState;

    /** Whether the home title row shows its header (the divider flag it was created with). */
    public final boolean getShowHeader() {
        return showsDivider;
    }

    /**
     * Main constructor
     * @param binding sub-view bindings
     * @param folderData special folder data
     * @param dragState drag and drop attributes
     * @param folderState view model bound to the layout
     * @param viewWidth width used to limit the title width on tablets
     * @param settings folder layout options
     * @param hasDivider divider flag
     */
    public SpecialFolderHolder(@NonNull FolderViewBinding binding,
                               @NonNull SpecialFoldersInfo folderData,
                               ActionRequest dragState,
                               @NonNull final BaseFolderViewModel folderState,
                               int viewWidth, @NonNull UiStyle settings, boolean hasDivider) {
        super(binding.getRoot());
        View itemView = binding.getRoot();
        this.binding = binding;
        this.folderData = folderData;
        // The view model is set twice in this constructor; the second call sets the same value.
        this.binding.setFolderViewModel(folderState);
        this.dragState = dragState;
        isLessColorful = settings.isLessColorful();
        folderSettings = settings;
        binding.setFolderViewModel(folderState);
        showsDivider = hasDivider;

        // The title shows only when a shared-folder token is present and not blank.
        if (AppUtils.isNotBlank(folderData.sharedFolderToken)) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        boolean isTablet = itemView.getResources().getBoolean(R.bool.is_tablet_device);
        int topPadding = itemView.getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        elevationPx = itemView.getResources().getDimensionPixelOffset(R.dimen.layout_special_folder_elevation);

        itemView.setTag("wm.n0");

        // Under the staggered grid the header takes the whole row, as the folder rows do.
        if (itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            ((TallatiaStaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).fullSpan = true;
        }

        // On tablets in drag mode the row gets top padding and keeps its bottom padding.
        if (isTablet && dragState != null) {
            binding.rowLayout.setPadding(0, topPadding, 0, binding.rowLayout.getPaddingBottom());
        }

        if (isTablet) {
            // The title may use at most half of the given width, for example 600 px gives 300 px.
            int maxTitleWidth = (int) (viewWidth * 0.5);
            binding.titleText.setMaxWidth(maxTitleWidth);
        }

        // The numbers are action codes handed to each listener; icon and label pairs do not always
        // share a code.
        binding.iconThree.setOnClickListener(new ActionClickListener(18, this));
        binding.labelThree.setOnClickListener(new ClickActionListener(18, this));
        binding.iconTwo.setOnClickListener(new SwitchClickListener(19, this));
        binding.labelTwo.setOnClickListener(new app.about.ActionClickListener(19, this));
        binding.iconFive.setOnClickListener(new ViewActionClickListener(20, this));
        binding.labelFive.setOnClickListener(new ClickRouter(21, this));
        binding.iconOne.setOnClickListener(new SecondaryClickRouter(17, this));
        binding.labelOne.setOnClickListener(new DispatchClickListener(19, this));
        binding.iconFour.setOnClickListener(new ClickHandler(26, this));
        binding.labelFour.setOnClickListener(new app.ui.listeners.SwitchClickListener(20, this));
        binding.titleText.setOnClickListener(new app.ui.preferences2.ClickActionListener(this, 2, folderState));
    }

    /** Opens the folder through the presenter; nothing happens without one. */
    void openFolder(Folder2 folder) {
        if (presenter != null) {
            presenter.onRestoreState(ActionType.ITEM_CLICK, folder);
        }
    }

    /** The e-mail folder, by the token the special-folders info holds. */
    void openEmailFolder() {
        openFolder(Folder2.create(folderData.getContext().getString(R.string.label_special_folder_email), folderData.getEmailFolderToken()));
    }

    /**
     * Applies the disabled or enabled look to an icon and its label
     * @param imgView item image or icon
     * @param textView item label
     * @param isExpired whether to show the disabled look
     */
    // The names the folder list adapter binds the home header by: whether the list is drawn under
    // an overlaying toolbar, whether it has top padding and how much (isSelected, isDragging,
    // pendingState), the special folders and the style.

    public boolean getShowOverlay() {
        return isSelected;
    }

    public void setShowOverlay(boolean showOverlay) {
        this.isSelected = showOverlay;
    }

    public boolean getHasPadding() {
        return isDragging;
    }

    public void setHasPadding(boolean hasPadding) {
        this.isDragging = hasPadding;
    }

    public int getPadding() {
        return pendingState;
    }

    public void setPadding(int padding) {
        this.pendingState = padding;
    }

    public SpecialFoldersInfo getSpecialFolders() {
        return folderData;
    }

    public UiStyle getUiStyle() {
        return folderSettings;
    }

    public void applyDisabledStyle(@NonNull AppCompatImageView imgView, @NonNull AppCompatTextView textView, boolean isExpired) {
        // Expired entries are flattened and faded to 45% alpha; otherwise elevation follows the
        // less-colourful setting.
        if (isExpired) {
            imgView.setElevation(DEFAULT_ELEVATION);
            imgView.setAlpha(0.45f);
            textView.setAlpha(0.45f);
        } else {
                if (isLessColorful) {
                    imgView.setElevation(DEFAULT_ELEVATION);
                } else {
                    imgView.setElevation(elevationPx);
                }
                imgView.setAlpha(1f);
                textView.setAlpha(1f);
        }

        // The enabled state always matches the look, so faded views also ignore input.
        boolean enabled = !isExpired;
        imgView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }

    /**
     * Whether a drop on the special folder at the given index is allowed in the current mode
     * @param folderTypeIndex the special folder index
     * @return true if the drop is allowed
     */
    public boolean canAcceptDrop(int folderTypeIndex) {
        // Mode 2 accepts drops anywhere, before any drag state is checked.
        if (viewMode == 2) {
            return true;
        }
        if (dragState != null) {
            if (dragState.movingType >= 0) {
                // Assumes movingType is a valid ordinal; a value past the enum's end would throw.
                FolderActionType type = FolderActionType.values()[dragState.movingType];
                switch (type) {
                    // Folder moves and copies are accepted only at index 3; other indexes fall
                    // through to the folder check below.
                    case MOVING_FOLDER_COLLECTION:
                    case MOVING_A_FOLDER:
                    case COPY_FOLDER_COLLECTION:
                        if (folderTypeIndex == 3) {
                            return true;
                        }
                        break;
                    // Shortcut creation decides here and never reaches the folder check.
                    case CREATE_FOLDER_SHORTCUTS:
                        if (folderTypeIndex == 3) {
                            return true;
                        } else {
                            return false;
                        }
                    case MOVING_ITEM_COLLECTION:
                    case COPY_ITEM_COLLECTION:
                        return false;
                    default:
                        break;
                }
            }
            // A drag that carries folders is accepted only at index 3, and any other drag state is
            // refused.
            if (dragState.isIncludeFolders()) {
                if (folderTypeIndex == 3) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        // Mode 1 accepts drops only when there is no drag state.
        if (viewMode == 1) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Rect getBounds2() {
        return ViewBounds.getBoundsInWindow(binding.rowLayout);
    }

    @NonNull
    @Override
    public Rect getEmptyBounds() {
        return new Rect();
    }

    @Override
    public void hideOverlay() {
        binding.subtitleText.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public Rect getImageBounds() {
        // The image rect spans from the icon's top to its label's bottom, in window coordinates.
        Rect imageRect = ViewBounds.getBoundsInWindow(binding.iconFive);
        Rect labelRect = ViewBounds.getBoundsInWindow(binding.labelFive);
        Rect r = new Rect();
        r.set(imageRect);
        r.bottom = labelRect.bottom;
        return r;
    }

    /**
     * Whether this row has moved above the top of its parent
     * @param containerBounds the RecyclerView rect
     * @return true if the row's top is negative
     */
    @Override
    public boolean isAboveViewport(@NonNull Rect containerBounds) {
        // The container bounds are ignored; only the row's own top offset counts.
        return itemView.getTop() < 0;
    }

    @Override
    public void showOverlay() {
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Rect getPreviewBounds() {
        Rect imageRect = ViewBounds.getBoundsInWindow(binding.iconOne);
        Rect labelRect = ViewBounds.getBoundsInWindow(binding.labelOne);
        Rect r = new Rect();
        r.set(imageRect);
        r.bottom = labelRect.bottom;
        return r;
    }

    @NonNull
    @Override
    public Rect getBounds() {
        return ViewBounds.getBoundsInWindow(binding.nameText);
    }
}
