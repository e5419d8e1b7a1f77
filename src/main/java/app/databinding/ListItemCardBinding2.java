/*
 * Concrete data binding for a list-style item card: it fills the inherited views from an
 * ItemDisplayHelper and routes two click areas to an ItemActionListener. Each setter stores a
 * variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then swaps the flags
 * out under the lock and rewrites only the views those bits cover. Bit 1 (item model) changes no
 * view, since clicks read itemModel when they happen. Bits 4 and 8 redraw the texts, image, timer
 * and banner, and bit 8 alone also installs the click listeners.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.ListDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemDisplayHelper;
import cards.CommentActionListener;
import callback.ClickListener;

public final class ListItemCardBinding2 extends FolderItemBinding4 implements ClickListener.ClickHandler {
    /**
     * Maps the ids of views that are looked up but have no binding expression to their slots 9 to
     * 25 in the mapBindings array; slots 0 to 8 hold the bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 8 before any
     * rebind runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Both listeners are created once in the constructor with ids 1 and 2, and onClick uses that
     * id to choose select or open.
     */
    public final ClickListener selectClickListener;
    public final ClickListener openClickListener;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs during this pass marks
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemDisplayHelper item = this.itemState;
        // 4: item state changed, 8: full rebind
        long dirtyFlags2 = dirtyFlags & 12;
        String urlToken;
        int noteVisibility;
        String creationTime;
        ImageInfo imageInfo;
        String fileUrl;
        int timerVisibility;
        int bannerVisibility;
        Drawable bannerBackground;
        String bannerText;
        String subtitle;
        String description;
        int viewIcon;
        if (dirtyFlags2 != 0) {
            MyStuffItem myStuffItem;
            boolean suggestion;
            if (item != null) {
                urlToken = item.getLinkUrl();
                noteVisibility = item.getNoteVisibility();
                creationTime = item.getTimestampMillis();
                imageInfo = item.item.getImageInfo();
                boolean suggestedLink = item.item instanceof SuggestedLink;
                Context context = item.context;
                if (suggestedLink) {
                    bannerText = context.getString(R.string.saved_text);
                } else {
                    bannerText = context.getString(R.string.label_new);
                }
                timerVisibility = item.getCountVisibility();
                subtitle = item.getSubtitle();
                description = item.getDescription();
                viewIcon = item.getViewType();
                myStuffItem = item.item;
                suggestion = item.isSuggestion();
                // The banner shows (0, View.VISIBLE) only when the item is a suggestion or
                // trending item and its SuggestedLink flag is true; otherwise it is hidden with 8,
                // View.GONE. For example, a suggestion whose flag is false gets 8.
                if ((!item.isSuggestion() && !item.isTrendingItem())
                        || !((SuggestedLink)item.item).flag) {
                    bannerVisibility = 8;
                } else {
                    bannerVisibility = 0;
                }
            } else {
                // With no item, the texts and image are null and the banner and count stay visible
                // (0). suggestion is false, which selects the new_banner background below.
                bannerVisibility = 0;
                myStuffItem = null;
                bannerText = null;
                urlToken = null;
                noteVisibility = 0;
                creationTime = null;
                imageInfo = null;
                timerVisibility = 0;
                subtitle = null;
                description = null;
                viewIcon = 0;
                suggestion = false;
            }
            if (dirtyFlags2 != 0) {
                if (suggestion) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // The background follows isSuggestion, while the banner text follows the SuggestedLink
            // type, so the two are chosen independently.
            if (suggestion) {
                bannerBackground = AppCompatResources.getDrawable(this.bannerText.getContext(), R.drawable.saved_banner);
            } else {
                bannerBackground = AppCompatResources.getDrawable(this.bannerText.getContext(), R.drawable.new_banner);
            }
            if (myStuffItem != null) {
                fileUrl = myStuffItem.fileUrl;
            } else {
                fileUrl = null;
            }
        } else {
            // Defaults for passes where neither bit 4 nor bit 8 is set. The view block below is
            // skipped then, so these values are never applied.
            viewIcon = 0;
            description = null;
            fileUrl = null;
            bannerBackground = null;
            bannerText = null;
            subtitle = null;
            urlToken = null;
            noteVisibility = 0;
            creationTime = null;
            imageInfo = null;
            timerVisibility = 0;
            bannerVisibility = 0;
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            TextViewBindingAdapter.setText(this.expiryTimer, urlToken);
            this.imagesView.setImageInfoToken(fileUrl);
            ListDraweeView draweeView = this.imagesView;
            int iconSize = ListDraweeView.DEFAULT_ICON_SIZE;
            // A null ImageInfo leaves the image view's current image and loading state as they
            // were.
            if (imageInfo != null) {
                draweeView.setImageInfo(imageInfo);
                draweeView.setLoadingState(false);
            }

            this.countdownTimer.setVisibility(timerVisibility);
            // The timer is refreshed from creationTime on every such pass, even when
            // timerVisibility hides it.
            TallatiaTimerTextView.updateTimer(this.countdownTimer, creationTime, false, false, false);

            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.subtitleText.setVisibility(noteVisibility);
            ItemTypeImageDraweeView.setItemType(this.typeIcon, viewIcon);
            this.bannerText.setBackground(bannerBackground);
            TextViewBindingAdapter.setText(this.bannerText, bannerText);
            this.bannerText.setVisibility(bannerVisibility);
        }
        // Listeners are attached only on a full rebind. They read itemModel and itemState at click
        // time, so later setter calls do not need to reattach them.
        if ((dirtyFlags & 8) != 0) {
            this.overlayLayout.setOnClickListener(this.openClickListener);
            this.badgeLayout.setOnClickListener(this.selectClickListener);
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {
            // Any set bit counts, including bit 1 from setItemModel, which executeBindings does
            // not turn into a view change.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending bits. 8 alone still passes the 12
            // mask, so every view is rewritten.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so there is nothing to track.
        return false;
    }

    @Override
    public final void setItemModel(ItemActionListener card) {
        // Sets bit 1 only. The card views are not rewritten, but the next click uses the new
        // listener.
        this.itemModel = card;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setItemState(ItemDisplayHelper att) {
        // Bit 4 passes the 12 mask, so the next pass redraws every view that depends on the item.
        this.itemState = att;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    /**
     * A no-op: the value is not stored and no dirty bit is set.
     */
    @Override
    public final void setDisplayOptions(CommentActionListener model) {
    }

    @Override
    public final void onClick(View v, int eventId) {
        ItemActionListener card = null;
        ItemDisplayHelper tmp = null;
        switch(eventId) {
            case 1:
                card = this.itemModel;
                tmp = this.itemState;
                // Both the listener and the item state must be set; otherwise the click is
                // ignored.
                if (card != null && tmp != null) {
                    card.onItemSelected(tmp.item);
                }
                break;
            case 2:
                card = this.itemModel;
                tmp = this.itemState;
                if (card != null && tmp != null) {
                    card.onItemOpened(tmp.item);
                }
                break;
        }
    }

    static {
        VIEWS_WITH_IDS.put(R.id.list_item_card_constraint_layout, 9);
        VIEWS_WITH_IDS.put(R.id.list_item_three_dot_icon, 10);
        VIEWS_WITH_IDS.put(R.id.list_item_card_item_check_box, 11);
        VIEWS_WITH_IDS.put(R.id.list_item_creator_icon, 12);
        VIEWS_WITH_IDS.put(R.id.list_view_item_image_layout, 13);
        VIEWS_WITH_IDS.put(R.id.list_item_card_crowdsourced_label, 14);
        VIEWS_WITH_IDS.put(R.id.crowdsourced_divider, 15);
        VIEWS_WITH_IDS.put(R.id.list_item_contributor_text_view, 16);
        VIEWS_WITH_IDS.put(R.id.list_item_card_emojis_layout, 17);
        VIEWS_WITH_IDS.put(R.id.list_item_card_like_icon, 18);
        VIEWS_WITH_IDS.put(R.id.list_item_card_comment_view_group, 19);
        VIEWS_WITH_IDS.put(R.id.list_item_card_favorite_icon_layout, 20);
        VIEWS_WITH_IDS.put(R.id.list_item_card_favorite_icon, 21);
        VIEWS_WITH_IDS.put(R.id.list_item_card_pending_content, 22);
        VIEWS_WITH_IDS.put(R.id.list_item_card_pending_content_loading_image, 23);
        VIEWS_WITH_IDS.put(R.id.list_item_card_pending_status_message, 24);
        VIEWS_WITH_IDS.put(R.id.list_item_card_disabled_view, 25);
    }

    public ListItemCardBinding2(@NonNull View view, DataBindingComponent binding) {
        // mapBindings fills a 26-slot array from the view tree, locating both the bound views and
        // those listed in VIEWS_WITH_IDS.
        this(binding, view, ViewDataBinding.mapBindings(binding, view, 26, null, VIEWS_WITH_IDS));
    }

    private ListItemCardBinding2(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (TallatiaFontTextView) bindings[7], (TallatiaTimerTextView) bindings[4],
                (ListDraweeView) bindings[2], (FrameLayout) bindings[1], (FrameLayout) bindings[0],
                (TallatiaTimerTextView) bindings[5], (TallatiaFontTextView) bindings[6],
                (ItemTypeImageDraweeView) bindings[3], (BannerTextView) bindings[8]);
        // Clears the layout tags that mapBindings used to find these views.
        this.titleText.setTag((Object)null);
        this.expiryTimer.setTag((Object)null);
        this.imagesView.setTag((Object)null);
        this.overlayLayout.setTag((Object)null);
        this.badgeLayout.setTag((Object)null);
        this.countdownTimer.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.typeIcon.setTag((Object)null);
        this.bannerText.setTag((Object)null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be retrieved from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        this.selectClickListener = new ClickListener(this, 1);
        this.openClickListener = new ClickListener(this, 2);
        // Schedules the first full rebind, which fills the views and attaches both click
        // listeners.
        this.invalidateAll();
    }
}
