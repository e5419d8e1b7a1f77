/*
 * Binds one item card's views to a card model, a selection host, a card style and two listener
 * objects, and sends taps on those views back to the listeners. Each setter stores its value, ORs
 * one bit into mDirtyFlags under the instance lock and asks for a rebind. executeBindings later
 * takes and clears those bits in one step and rewrites only the view groups whose bits are set.
 * The constructor ends with invalidateAll, so the first pass is a full one, and that is the pass
 * that attaches the click listeners. Clicks come back through onClick and onLongClick with a
 * numeric id, and each handler reads the listener and model current at tap time, not the ones from
 * the last rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import callback.LongClickCallback;
import app.cards.ItemTouchListener;
import app.cards.ItemActionListener;
import app.parcel.ActionRequest;
import app.folderview.ui.SelectionHost;
import app.folder.items.CardModel;
import app.folder.items.FullCardModel;
import app.folder.items.ItemSpacingHelper;
import app.folder.items.ItemCardStyle;
import util.ItemType;
import app.sorting.Highlights;
import app.util.ViewHelper;

import java.util.List;

/**
 * One instance is the target of every ClickCallback and of the single LongClickCallback it
 * creates, so a tap is told apart only by the source id the callback passes in.
 */
public final class TileCardItemContentBinding extends GalleNexItemBaseBinding implements ClickCallback.ClickListener, LongClickCallback.LongClickHandler {
    /** Bound views under the names this class reads them by. */
    public final android.view.View sourceContainer;
    /**
     * Has no value of its own: its visibility is copied from linkText, VISIBLE only when linkText
     * is VISIBLE and GONE for both INVISIBLE and GONE.
     */
    public final android.view.View linkSpacer;
    public final com.tallatia.tallatia.common.ItemTypeImageDraweeView typeIcon;
    public final com.tallatia.tallatia.common.ItemTypeImageDraweeView smallTypeIcon;
    public final com.tallatia.tallatia.common.customviews.CommentViewGroup commentView;
    public final com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView descriptionText;
    public final androidx.appcompat.widget.AppCompatImageView shareIcon;
    public final androidx.appcompat.widget.AppCompatTextView folderNameText;
    public final androidx.appcompat.widget.AppCompatTextView linkText;
    public final android.widget.FrameLayout selectContainer;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatImageView renameIcon;
    public final androidx.appcompat.widget.AppCompatImageView openFolderIcon;
    public final androidx.appcompat.widget.AppCompatImageView shareFolderIcon;
    /**
     * Holds slot 0, the same view also passed to the parent as its root layout; its visibility
     * comes from the card model's getRootVisibility and follows selection state, not content.
     */
    public final android.widget.FrameLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView deleteFolderIcon;
    public final com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView categoryText;
    /**
     * sourceIcon, sourceText and sourceContainer all take the one sourceVisibility value, so the
     * source row shows or hides as a unit.
     */
    public final com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView sourceIcon;
    public final com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView reactionButton;
    public final com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView offlineStatusIcon;
    /**
     * Only its left margin is bound, taken from the card style's getSpacerLeftMargin with the
     * tile's visibility as input.
     */
    public final android.view.View tileSpacer;

    /**
     * Gives layout views that no binding expression sets a fixed slot, 34 to 46, in the 47-slot
     * array that mapBindings fills; the constructor reads slot 34 as an image button and slot 35
     * as a barrier.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_three_dot_icon, 34);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_item_content_barrier_top, 35);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_time_stamp_barrier, 36);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_category_barrier, 37);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_crowdsourced_label, 38);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_item_group_folder_barrier_top, 39);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_item_group_folder_barrier_bottom, 40);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.tile_card_item_content_barrier_bottom, 41);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_divider_line, 42);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.list_item_card_disabled_view, 43);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline1, 44);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline2, 45);
        sViewsWithIds.put(com.tallatia.tallatia.R.id.guideline3, 46);
    }
    /**
     * Dirty bits, one per input: 0x1 setItemActionListener, 0x2 setItemLongClickListener, 0x4
     * setSelected, 0x8 setUserItemModel, 0x10 setReactionsViewModel, 0x20 setItemViewModel, 0x40
     * full rebind. Starting at -1 sets every bit, so hasPendingBindings reports true even before
     * the constructor's invalidateAll replaces the value with 0x40.
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    public final ClickCallback mCallback13;
    /**
     * The thirteen callbacks each carry a fixed id, 1 to 13, that onClick or onLongClick switches
     * on; id 11 is the only long-click one. They are final and built once in the constructor, so
     * they need attaching only on a full rebind.
     */
    public final ClickCallback mCallback1;
    public final LongClickCallback mCallback11;
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback12;
    public final ClickCallback mCallback7;
    public final ClickCallback mCallback9;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback10;
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback8;
    public final ClickCallback mCallback3;

    /**
     * mapBindings walks the root views and fills a 47-entry array, using sViewsWithIds for the
     * id-mapped slots; the private constructor then reads that array by index.
     */
    public TileCardItemContentBinding(DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }
    /**
     * Slot numbers must agree with what mapBindings put in each entry; a view of another type in a
     * slot fails its cast here with a ClassCastException. The same entries go both to the parent,
     * which holds fields such as contentLayout, tileImage and timerText, and to this class's own
     * fields.
     */
    private TileCardItemContentBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[15]
            , (com.tallatia.tallatia.common.ItemTypeImageDraweeView) bindings[29]
            , (com.tallatia.tallatia.common.ItemTypeImageDraweeView) bindings[13]
            , (com.tallatia.tallatia.common.customviews.CommentViewGroup) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout) bindings[20]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.tallatia.tallatia.common.TransientProgressView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.tallatia.tallatia.common.customviews.TallatiaTimerTextView) bindings[16]
            , (com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView) bindings[19]
            , (com.tallatia.tallatia.common.customviews.banners.BannerTextView) bindings[33]
            , (com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[34]
            , (com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView) bindings[5]
            , (com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (android.view.View) bindings[8]
            );
        // Several slots are given to the parent and also kept here under a local name; both
        // references point at the same view object, so a write through either one reaches it.
        this.sourceContainer = (android.view.View) bindings[22];
        this.linkSpacer = (android.view.View) bindings[15];
        this.typeIcon = (com.tallatia.tallatia.common.ItemTypeImageDraweeView) bindings[29];
        this.smallTypeIcon = (com.tallatia.tallatia.common.ItemTypeImageDraweeView) bindings[13];
        this.commentView = (com.tallatia.tallatia.common.customviews.CommentViewGroup) bindings[25];
        this.descriptionText = (com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView) bindings[11];
        this.shareIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.folderNameText = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.linkText = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.selectContainer = (android.widget.FrameLayout) bindings[2];
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
        this.labelText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.renameIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[30];
        this.openFolderIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[26];
        this.shareFolderIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[27];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.deleteFolderIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.nameText = (com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView) bindings[10];
        this.categoryText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.sourceIcon = (com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView) bindings[19];
        this.reactionButton = (com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView) bindings[28];
        this.offlineStatusIcon = (com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView) bindings[5];
        this.tileSpacer = (android.view.View) bindings[8];
        // Tags are reset only after every slot has been read into a field, for views held here and
        // views held by the parent alike; the views in slots 34 and 35 are not reset.
        this.sourceContainer.setTag(null);
        this.linkSpacer.setTag(null);
        this.typeIcon.setTag(null);
        this.smallTypeIcon.setTag(null);
        this.commentView.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.shareIcon.setTag(null);
        this.reactionsLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.folderNameText.setTag(null);
        this.linkText.setTag(null);
        this.tileImage.setTag(null);
        this.selectCheckBox.setTag(null);
        this.selectContainer.setTag(null);
        this.progressView.setTag(null);
        this.statusText.setTag(null);
        this.labelText.setTag(null);
        this.renameIcon.setTag(null);
        this.openFolderIcon.setTag(null);
        this.shareFolderIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.deleteFolderIcon.setTag(null);
        this.timerText.setTag(null);
        this.nameText.setTag(null);
        this.categoryText.setTag(null);
        this.infoText.setTag(null);
        this.sourceText.setTag(null);
        this.sourceIcon.setTag(null);
        this.bannerText.setTag(null);
        this.reactionButton.setTag(null);
        this.offlineStatusIcon.setTag(null);
        this.tagsText.setTag(null);
        this.tileSpacer.setTag(null);
        // Ties the root views to this binding object once all fields are set.
        setRootTag(root);
        // listeners
        mCallback13 = new ClickCallback(this, 13);
        mCallback1 = new ClickCallback(this, 1);
        mCallback11 = new LongClickCallback(this, 11);
        mCallback6 = new ClickCallback(this, 6);
        mCallback12 = new ClickCallback(this, 12);
        mCallback7 = new ClickCallback(this, 7);
        mCallback9 = new ClickCallback(this, 9);
        mCallback4 = new ClickCallback(this, 4);
        mCallback10 = new ClickCallback(this, 10);
        mCallback5 = new ClickCallback(this, 5);
        mCallback2 = new ClickCallback(this, 2);
        mCallback8 = new ClickCallback(this, 8);
        mCallback3 = new ClickCallback(this, 3);
        // Replaces the constructor-time bits with 0x40, so the first executeBindings writes every
        // view and attaches every listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: every test in executeBindings includes the
                // 0x40 bit, so a full rebind covers whatever single bits were pending.
                mDirtyFlags = 0x40L;
        }
        // Views are not touched here; they change only when the requested pass runs
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reflects only this binding's own flags: true from the moment a setter or
            // invalidateAll marks a bit until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setUserItemModel(@Nullable SelectionHost UserItemModel) {
        // Stores into mSelectionHost; bit 0x8 makes the next pass recompute selection state only:
        // alpha, enabled flags, checkbox, select container and root visibility. Repeated setter
        // calls before a pass just accumulate bits, and the latest value wins.
        this.mSelectionHost = UserItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public final void setSelected(boolean Selected) {
        // Stores into mSelectionMode; bit 0x4 falls only under the image mask 0x64, so the only
        // effect of this setter is to rerun TileDraweeView.bind with the new value as its last
        // argument.
        this.mSelectionMode = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public final void setItemActionListener(@Nullable ItemActionListener ItemActionListener) {
        // Bit 0x1 is in no mask that executeBindings tests, so this setter rewrites no view;
        // onClick reads mItem at tap time, which is how a new listener takes effect without a
        // pass.
        this.mItem = ItemActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public final void setReactionsViewModel(@Nullable ItemCardStyle ReactionsViewModel) {
        // Bit 0x10 drives the card-style values: the timer's top margin under mask 0x50 and the
        // tile spacer's left margin under mask 0x70.
        this.mColorPalette = ReactionsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public final void setItemViewModel(@Nullable FullCardModel ItemViewModel) {
        // Bit 0x20 is the broadest single bit: it is inside every mask except 0x50, so a new card
        // model rewrites content, selection state, tile image and spacer margin, leaving only the
        // timer margin alone.
        this.mCardModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public final void setItemLongClickListener(@Nullable ItemTouchListener ItemLongClickListener) {
        // Like bit 0x1, bit 0x2 is tested nowhere in executeBindings; onLongClick reads mCallbacks
        // when the long press happens.
        this.mCallbacks = ItemLongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Returning false means a change inside a bound object never marks flags by itself; new
     * content reaches the views only when a setter is called again or invalidateAll runs.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Every case does nothing when either the listener or the model is null, and an id with no
     * case, such as 11, is ignored. Listener and model are taken once at the top, so all checks
     * and the call in one tap use the same pair.
     */
    @Override
    public final void onClick(android.view.View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        // itemActionListener
        ItemActionListener itemActionListener = mItem;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        // itemViewModel
        CardModel itemViewModel = mCardModel;



        switch(sourceId) {
            // Attached to shareIcon.
            case 13: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemShared(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to contentLayout; like most cases it passes the model's item, not the model
            // itself.
            case 1: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemSelected(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to deleteFolderIcon; getItem() is cast to SuggestedLink, so the item must
            // be of that type or the tap throws ClassCastException.
            case 6: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onFolderDeleted(((com.tallatia.tallatia.mystuff.data.SuggestedLink) itemViewModel.getItem()));
                    }
                }
                break;
            }
            // Attached to commentView.
            case 7: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemDownloaded(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to renameIcon.
            case 12: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemRenamed(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to shareFolderIcon; same SuggestedLink cast as id 6.
            case 9: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onFolderShared(((com.tallatia.tallatia.mystuff.data.SuggestedLink) itemViewModel.getItem()));
                    }
                }
                break;
            }
            // Attached to folderNameText and the only case that also passes the parent folder; the
            // cast to FullCardModel succeeds when mCardModel holds what setItemViewModel stores,
            // and any other CardModel would throw ClassCastException.
            case 4: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull1 = false;
                // itemViewModel
                FullCardModel itemViewModel1 = null;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull1 = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull1) {
                        itemViewModel1 = ((FullCardModel) (itemViewModel));


                        itemActionListener.onItemMoved(itemViewModel1.getParentFolder(), itemViewModel1.getItem());
                    }
                }
                break;
            }
            // Attached to reactionButton as its plain tap; a long press on the same button goes to
            // onLongClick instead.
            case 10: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemDeleted(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to reactionsLayout.
            case 5: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemRestored(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to selectContainer.
            case 2: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemOpened(itemViewModel.getItem());
                    }
                }
                break;
            }
            // Attached to openFolderIcon; same SuggestedLink cast as ids 6 and 9.
            case 8: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onFolderOpened(((com.tallatia.tallatia.mystuff.data.SuggestedLink) itemViewModel.getItem()));
                    }
                }
                break;
            }
            // Attached to linkText.
            case 3: {
                // itemActionListener != null
                boolean itemActionListenerJavaLangObjectNull = false;



                itemActionListenerJavaLangObjectNull = (itemActionListener) != (null);
                if (itemActionListenerJavaLangObjectNull) {




                    itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                    if (itemViewModelJavaLangObjectNull) {



                        itemActionListener.onItemStarred(itemViewModel.getItem());
                    }
                }
                break;
            }
        }
    }
    /**
     * Only reactionButton has a long-click callback, so the id is not checked. Returns false when
     * mCallbacks or mCardModel is null, which tells the platform the press was not consumed;
     * otherwise the listener's own result decides. The listener also gets the pressed view.
     */
    @Override
    public final boolean onLongClick(android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemLongClickListener
        ItemTouchListener itemLongClickListener = mCallbacks;
        // itemLongClickListener != null
        boolean itemLongClickListenerJavaLangObjectNull = false;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;
        // itemViewModel
        CardModel itemViewModel = mCardModel;
        // result
        boolean result = false;



        itemLongClickListenerJavaLangObjectNull = (itemLongClickListener) != (null);
        if (itemLongClickListenerJavaLangObjectNull) {
            itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
            if (itemViewModelJavaLangObjectNull) {


                // result
                result = itemLongClickListener.onItemTouched(callbackArg_0, itemViewModel.getItem());
            }
        }
        return result;
    }

    /**
     * Flags are read and zeroed in one locked step, so a setter running during the pass sets fresh
     * bits for a later pass instead of being lost. Inputs are read once into locals, and every
     * later step uses those copies.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value from setSelected, passed on only to TileDraweeView.bind.
        boolean pendingUpdate = mSelectionMode;
        SelectionHost userItemModel = mSelectionHost;
        ItemCardStyle reactionsViewModel = mColorPalette;
        FullCardModel itemViewModel = mCardModel;
        if ((dirtyFlags & 0x40L) != 0) {
            // remembers which branch of the link visibility check was taken
            dirtyFlags |= linkText.getVisibility() == View.VISIBLE ? 0x100L : 0x80L;
        }
        // Each mask lists the inputs its group depends on: 0x64 is full, model and selected flag;
        // 0x68 is full, model and host; 0x70 is full, model and style. After only setUserItemModel
        // the flags are 0x8, so userStateDirty is true, imageDirty and reactionsDirty are false,
        // and only the selection block runs.
        boolean imageDirty = (dirtyFlags & 0x64L) != 0;
        boolean userStateDirty = (dirtyFlags & 0x68L) != 0;
        ActionRequest displayMode = null;
        int selectionMode = 0;
        // Without a host, displayMode stays null and selectionMode 0, and those defaults are what
        // the model's selection getters receive.
        if (userStateDirty && userItemModel != null) {
            displayMode = userItemModel.getSelection();
            selectionMode = userItemModel.getCount();
        }
        boolean reactionsDirty = (dirtyFlags & 0x70L) != 0;
        // Computed only when the style or a full rebind is pending, and 0 when there is no style;
        // the margin write at the end uses the same 0x50 test, so a zero here is written only on a
        // pass that covers the style.
        int additionalTopMargin = reactionsDirty && (dirtyFlags & 0x50L) != 0 && reactionsViewModel != null
                ? reactionsViewModel.getTimerTopMargin() : 0;

        // Every value starts at 0 or null; visibility 0 is View.VISIBLE, so with a null card model
        // a content pass shows each view with empty text.
        float alpha = 0f;
        int commentCount = 0;
        int commentVisibility = 0;
        int shareFolderIconVisibility = 0;
        int nameVisibility = 0;
        int openFolderIconVisibility = 0;
        List<String> tags = null;
        String bannerTextValue = null;
        String sourceIconUrl = null;
        int renameIconVisibility = 0;
        int descriptionMaxLines = 0;
        Drawable bannerBackground = null;
        int smallTypeIconVisibility = 0;
        int infoVisibility = 0;
        int reactionsVisibility = 0;
        String folderName = null;
        int categoryVisibility = 0;
        int statusVisibility = 0;
        String timerTextValue = null;
        String labelTextValue = null;
        int labelVisibility = 0;
        String categoryTextValue = null;
        String linkTextValue = null;
        Drawable tileBackground = null;
        String sourceTextValue = null;
        String itemToken = null;
        int folderNameVisibility = 0;
        String infoTextValue = null;
        int descriptionVisibility = 0;
        int badgeVisibility = 0;
        String description = null;
        int sourceVisibility = 0;
        String reactionEmoji = null;
        boolean descriptionFormatted = false;
        int typeIconVisibility = 0;
        int tagsVisibility = 0;
        int timerVisibility = 0;
        int reactionButtonVisibility = 0;
        int mimeType = 0;
        boolean timerActive = false;
        String name = null;
        int linkVisibility = 0;
        int shareIconVisibility = 0;
        int deleteFolderIconVisibility = 0;
        Highlights highlights = null;
        int bannerVisibility = 0;
        boolean layoutEnabled = false;
        int checkBoxVisibility = 0;
        int rootVisibility = 0;
        int selectContainerVisibility = 0;
        String imageToken = null;
        ReactionSummary reactionSummary = null;
        String statusTextValue = null;
        boolean trending = false;
        boolean itemSelected = false;
        ImageInfo imageInfo = null;
        boolean imageLoaded = false;
        int tileVisibility = 0;
        int leftMargin = 0;

        // 0x7c leaves out 0x1 and 0x2, the two listener bits, since no view value depends on them.
        if ((dirtyFlags & 0x7cL) != 0) {
            // All content getters run together whenever the model changed or a full rebind is
            // pending; none run on selection-only or style-only passes, and their write block
            // below uses the same 0x60 test.
            if ((dirtyFlags & 0x60L) != 0 && itemViewModel != null) {
                commentCount = itemViewModel.getNumberOfComments();
                commentVisibility = itemViewModel.getCommentVisibility();
                shareFolderIconVisibility = itemViewModel.getShareFolderIconVisibility();
                nameVisibility = itemViewModel.getNameVisibility();
                openFolderIconVisibility = itemViewModel.getOpenFolderIconVisibility();
                tags = itemViewModel.getTags();
                bannerTextValue = itemViewModel.getBannerText();
                sourceIconUrl = itemViewModel.getSourceIconUrl();
                renameIconVisibility = itemViewModel.getRenameIconVisibility();
                descriptionMaxLines = itemViewModel.getDescriptionMaxLines();
                bannerBackground = itemViewModel.getBannerBackground();
                smallTypeIconVisibility = itemViewModel.getSmallTypeIconVisibility();
                infoVisibility = itemViewModel.getInfoVisibility();
                reactionsVisibility = itemViewModel.getReactionsVisibility();
                folderName = itemViewModel.getFolderName();
                categoryVisibility = itemViewModel.getCategoryVisibility();
                statusVisibility = itemViewModel.getStatusVisibility();
                timerTextValue = itemViewModel.getTimerText();
                labelTextValue = itemViewModel.getLabelText();
                labelVisibility = itemViewModel.getLabelVisibility();
                categoryTextValue = itemViewModel.getCategoryText();
                linkTextValue = itemViewModel.getLinkText();
                // Built with tileImage's context; the drawable is later set directly as
                // tileImage's background.
                tileBackground = itemViewModel.getTransformedBackground(tileImage.getContext());
                sourceTextValue = itemViewModel.getSourceText();
                itemToken = itemViewModel.getItemToken();
                folderNameVisibility = itemViewModel.getFolderNameVisibility();
                infoTextValue = itemViewModel.getInfoText();
                descriptionVisibility = itemViewModel.getDescriptionVisibility();
                badgeVisibility = itemViewModel.getBadgeVisibility();
                description = itemViewModel.getDescription();
                sourceVisibility = itemViewModel.getSourceVisibility();
                reactionEmoji = itemViewModel.getReactionEmoji();
                descriptionFormatted = itemViewModel.isDescriptionFormatted();
                typeIconVisibility = itemViewModel.getTypeIconVisibility();
                tagsVisibility = itemViewModel.getTagsVisibility();
                timerVisibility = itemViewModel.getTimerVisibility();
                reactionButtonVisibility = itemViewModel.getReactionButtonVisibility();
                mimeType = itemViewModel.getMimeType();
                timerActive = itemViewModel.isTimerActive();
                name = itemViewModel.getName();
                linkVisibility = itemViewModel.getLinkVisibility();
                shareIconVisibility = itemViewModel.getShareIconVisibility();
                deleteFolderIconVisibility = itemViewModel.getDeleteFolderIconVisibility();
                highlights = itemViewModel.getHighlights();
                bannerVisibility = itemViewModel.getBannerVisibility();
            }
            // Selection values use the host's count and selection from above; with a null model
            // they stay at their defaults: alpha 0, disabled, and visibility 0 for checkbox,
            // container and root.
            if (userStateDirty) {
                MyStuffItem item = null;
                if (itemViewModel != null) {
                    alpha = itemViewModel.getAlpha(selectionMode, displayMode);
                    // The item is fetched here rather than in the content block because the host's
                    // isSelected below needs it even on a host-only pass.
                    item = itemViewModel.getItem();
                    layoutEnabled = itemViewModel.isEnabled(selectionMode);
                    checkBoxVisibility = itemViewModel.getCheckBoxVisibility(selectionMode);
                    rootVisibility = itemViewModel.getRootVisibility(selectionMode, displayMode);
                    selectContainerVisibility = itemViewModel.getSelectContainerVisibility(selectionMode);
                }
                // Item fields feed only the content writes, which share this 0x60 test; 0x60 lies
                // inside userStateDirty's 0x68, so these reads happen whenever those writes do.
                if ((dirtyFlags & 0x60L) != 0) {
                    ItemType itemSource = null;
                    if (item != null) {
                        itemSource = item.getItemType();
                        imageToken = item.getImageInfoToken();
                        reactionSummary = item.getReactions();
                        statusTextValue = item.getStatusText();
                    }
                    // trending is false for a null item or any type other than TRENDING, and the
                    // timer then gets false for both of its trending arguments.
                    trending = itemSource == ItemType.TRENDING;
                }
                if (userItemModel != null) {
                    // With no host, itemSelected stays false and the checkbox is written
                    // unchecked.
                    itemSelected = userItemModel.isSelected(item);
                }
            }
            // Image fields come from the model, not the item, and are refreshed on a selected-flag
            // change too, so the tile is rebound with the new flag.
            if (imageDirty && itemViewModel != null) {
                imageInfo = itemViewModel.getImageInfo();
                imageLoaded = itemViewModel.isImageLoaded();
            }
            // tileVisibility is read only here but also used by the content writes; that holds
            // because any 0x60 pass also sets a 0x70 bit. With flags 0x20, reactionsDirty and the
            // 0x60 test are both true in the same pass.
            if (reactionsDirty) {
                if (itemViewModel != null) {
                    tileVisibility = itemViewModel.getTileVisibility();
                }
                if (reactionsViewModel != null) {
                    // Without a style, leftMargin stays 0 and the spacer margin is set to 0.
                    leftMargin = reactionsViewModel.getSpacerLeftMargin(tileVisibility);
                }
            }
        }
        // Content writes; one visibility value can feed several views, for example
        // statusVisibility drives both progressView and statusText.
        if ((dirtyFlags & 0x60L) != 0) {
            this.sourceContainer.setVisibility(sourceVisibility);
            this.typeIcon.setVisibility(typeIconVisibility);
            ItemTypeImageDraweeView.setMimeType(this.typeIcon, mimeType);
            this.smallTypeIcon.setVisibility(smallTypeIconVisibility);
            ItemTypeImageDraweeView.setMimeType(this.smallTypeIcon, mimeType);
            this.commentView.setVisibility(commentVisibility);
            this.commentView.setCommentCount(commentCount);
            this.descriptionText.setMaxLines(descriptionMaxLines);
            this.descriptionText.setVisibility(descriptionVisibility);
            TallatiaFontHighlightTextView.setRollSubTitle(this.descriptionText, null, description, highlights, descriptionFormatted);
            this.shareIcon.setVisibility(shareIconVisibility);
            this.reactionsLayout.setVisibility(reactionsVisibility);
            ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactionSummary);
            this.badgeImage.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.folderNameText, folderName);
            this.folderNameText.setVisibility(folderNameVisibility);
            TextViewBindingAdapter.setText(this.linkText, linkTextValue);
            this.linkText.setVisibility(linkVisibility);
            // Keeps the spacer in step with the link on every content pass; an INVISIBLE link
            // still yields GONE here, so the spacer takes no space when the link is not shown.
            this.linkSpacer.setVisibility(linkVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
            this.tileImage.setBackground(tileBackground);
            this.tileImage.setVisibility(tileVisibility);
            // Token comes only from the item; it is null when the model or the item is null.
            this.tileImage.setImageInfoToken(imageToken);
            this.progressView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.labelText, labelTextValue);
            this.labelText.setVisibility(labelVisibility);
            this.renameIcon.setVisibility(renameIconVisibility);
            this.openFolderIcon.setVisibility(openFolderIconVisibility);
            this.shareFolderIcon.setVisibility(shareFolderIconVisibility);
            this.deleteFolderIcon.setVisibility(deleteFolderIconVisibility);
            this.timerText.setVisibility(timerVisibility);
            // trending is passed for two separate parameters of updateTimer.
            TallatiaTimerTextView.updateTimer(this.timerText, timerTextValue, trending, trending, timerActive);
            this.nameText.setVisibility(nameVisibility);
            // Name and description share the one Highlights value from the model.
            TallatiaFontHighlightTextView.highlightLater(this.nameText, name, highlights);
            TextViewBindingAdapter.setText(this.categoryText, categoryTextValue);
            this.categoryText.setVisibility(categoryVisibility);
            TextViewBindingAdapter.setText(this.infoText, infoTextValue);
            this.infoText.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, sourceTextValue);
            this.sourceText.setVisibility(sourceVisibility);
            this.sourceIcon.setVisibility(sourceVisibility);
            // The icon is reloaded from the model's URL on each content pass and shares
            // sourceText's visibility.
            ImageDraweeView.loadImage(this.sourceIcon, sourceIconUrl, 0, 0);
            this.bannerText.setBackground(bannerBackground);
            TextViewBindingAdapter.setText(this.bannerText, bannerTextValue);
            this.bannerText.setVisibility(bannerVisibility);
            this.reactionButton.setVisibility(reactionButtonVisibility);
            this.reactionButton.setEmoji(reactionEmoji);
            this.offlineStatusIcon.setItemToken(itemToken);
            this.tagsText.setVisibility(tagsVisibility);
            this.tagsText.setTags(tags);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This runs only on a full rebind, after linkText's visibility was set in the 0x60
            // block of the same pass, so the spacer copies that visibility. A later change to the
            // item model alone updates the spacer in the 0x60 block.
            this.linkSpacer.setVisibility(this.linkText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            // Listeners attach only here because the callback objects never change, and partial
            // passes leave them in place; taps still see the latest listener because onClick reads
            // it at tap time.
            this.commentView.setOnClickListener(mCallback7);
            this.contentLayout.setOnClickListener(mCallback1);
            this.shareIcon.setOnClickListener(mCallback13);
            this.reactionsLayout.setOnClickListener(mCallback5);
            this.folderNameText.setOnClickListener(mCallback4);
            this.linkText.setOnClickListener(mCallback3);
            this.selectContainer.setOnClickListener(mCallback2);
            this.renameIcon.setOnClickListener(mCallback12);
            this.openFolderIcon.setOnClickListener(mCallback8);
            this.shareFolderIcon.setOnClickListener(mCallback9);
            this.deleteFolderIcon.setOnClickListener(mCallback6);
            // Applies the constraints between categoryText, contentLayout, the inherited
            // centerBarrier and tileImage once per full rebind; later content changes do not rerun
            // it.
            ItemSpacingHelper.applyTextConstraints(this.categoryText, this.contentLayout, this.centerBarrier, this.tileImage);
            this.reactionButton.setOnClickListener(mCallback10);
            // reactionButton carries both callbacks: a tap goes to id 10, a long press to id 11.
            this.reactionButton.setOnLongClickListener(mCallback11);
        }
        // Selection writes; commentView, shareIcon, linkText and reactionButton share one enabled
        // flag from isEnabled(selectionMode).
        if (userStateDirty) {
            this.commentView.setEnabled(layoutEnabled);
            this.shareIcon.setEnabled(layoutEnabled);
            this.linkText.setEnabled(layoutEnabled);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemSelected);
            this.selectCheckBox.setVisibility(checkBoxVisibility);
            this.selectContainer.setVisibility(selectContainerVisibility);
            this.rootLayout.setVisibility(rootVisibility);
            this.reactionButton.setEnabled(layoutEnabled);
            // View.setAlpha exists from API 11, so older builds skip the fade and keep the content
            // opaque.
            if(getBuildSdkInt() >= 11) {

                    this.contentLayout.setAlpha(alpha);
            }
        }
        if (imageDirty) {
            // pendingUpdate is the setSelected value; a pass caused by setSelected alone reaches
            // only this write.
            TileDraweeView.bind(this.tileImage, imageInfo, imageLoaded, pendingUpdate);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs on a style change or full rebind; without a style the margin becomes 0.
            ViewHelper.setTopMargin(this.timerText, additionalTopMargin);
        }
        if (reactionsDirty) {
            // Runs whenever the style, model or full-rebind bit is set, since leftMargin depends
            // on both the style and the tile's visibility.
            ViewHelper.setLeftMargin(this.tileSpacer, leftMargin);
        }
    }
}
