/*
 * Declares the data-binding holder for a folder list item. The constructor captures nine view
 * references once and never changes them. itemModel and itemState are left for the abstract
 * setters, and setDisplayOptions has no backing field here. A concrete subclass must implement the
 * three setters and do the actual binding. inflate builds an instance from
 * list_view_item_data_binding, after which the setters supply the model, state and display
 * options.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.ListDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;

import app.folder.items.ItemDisplayHelper;
import app.cards.ItemActionListener;
import cards.CommentActionListener;

public abstract class FolderItemBinding4 extends ViewDataBinding {
    /**
     * Always 0. It is assigned in the static block rather than inline, so it is not a compile-time
     * constant and every read goes through the field.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
 public final TallatiaTimerTextView expiryTimer;
    @NonNull
 public final ListDraweeView imagesView;
    @NonNull
 public final FrameLayout overlayLayout;
    @NonNull
 public final FrameLayout badgeLayout;
    @NonNull
 public final TallatiaTimerTextView countdownTimer;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
 public final ItemTypeImageDraweeView typeIcon;
    @NonNull
 public final BannerTextView bannerText;
    public ItemDisplayHelper itemState;
    public ItemActionListener itemModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments fill fields by position, not by name: OverlayContainer goes to overlayLayout,
     * BadgesContainer to badgeLayout and Badge to countdownTimer. Keep that order when passing
     * views in.
     */
    public FolderItemBinding4(Object bindingComponent
            , View view, TallatiaFontTextView Title
            , TallatiaTimerTextView ExpiryTimer
            , ListDraweeView ImagesView
            , FrameLayout OverlayContainer
            , FrameLayout BadgesContainer
            , TallatiaTimerTextView Badge
            , TallatiaFontTextView Subtitle
            , ItemTypeImageDraweeView Type
            , BannerTextView Banner) {
        super(0, view, bindingComponent);
        this.titleText = Title;
        this.expiryTimer = ExpiryTimer;
        this.imagesView = ImagesView;
        this.overlayLayout = OverlayContainer;
        this.badgeLayout = BadgesContainer;
        this.countdownTimer = Badge;
        this.subtitleText = Subtitle;
        this.typeIcon = Type;
        this.bannerText = Banner;
    }

    public abstract void setItemModel(ItemActionListener Model);

    public abstract void setItemState(ItemDisplayHelper State);

    public abstract void setDisplayOptions(CommentActionListener Options);

    /** Inflates list_view_item_data_binding and binds it, as the generated binding does. */
    @androidx.annotation.NonNull
    public static FolderItemBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                             android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the returned binding is cast to FolderItemBinding4 on
        // return. If the layout's binding class is of another type, the cast fails with
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_view_item_data_binding, root, attachToRoot, null);
    }
}
