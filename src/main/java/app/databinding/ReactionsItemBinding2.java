/*
 * Binds a card row from a FullCardModel and routes two clicks to an ItemActionListener. Dirty bits
 * are 1 for setMedia, 2 for setAuthor and 4 for invalidateAll. executeBindings redraws the texts,
 * visibilities, avatar image and reactions when bit 2 or 4 is set, and attaches the two click
 * listeners only under bit 4. The listener is read fresh inside onClick, so setting it marks a bit
 * but redraws nothing, and both clicks do nothing until setMedia and setAuthor have each received
 * a non-null value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import callback.ClickListener;
import app.cards.ItemActionListener;
import app.folder.items.CardModel;
import app.folder.items.FullCardModel;

public final class ReactionsItemBinding2 extends ReactionsItemBinding implements ClickListener.ClickHandler {

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback212;
    public final ClickListener mCallback213;

    public ReactionsItemBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        // Asks mapBindings for six tagged views with no includes and no id lookups; index 0 is the
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ReactionsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (ImageDraweeView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (ReactionsLayout) bindings[5]);
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        this.reactions.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback212 = new ClickListener(this, 1);
        this.mCallback213 = new ClickListener(this, 2);
        // Forces the first executeBindings to bind every view and attach both listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void setMedia(ItemActionListener media) {
        this.mMedia = media;
        synchronized (this) {
            // Bit 1 falls outside both masks that executeBindings checks, so this only records the
            // change; the listener is read when a click happens.
            mDirtyFlags |= 1L;
        }
        // Notifies property observers that this variable changed; the number is a property id, not
        // a dirty bit.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setAuthor(FullCardModel author) {
        this.mAuthor = author;
        synchronized (this) {
            // Bit 2 is part of mask 0x6 in executeBindings, so a new author redraws every bound
            // view.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Any source id other than 1 or 2 is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ItemActionListener media = mMedia;
                CardModel author = mAuthor;
                // A click that arrives before both variables are set is dropped instead of
                // failing.
                if (media != null && author != null) {
                    media.onItemRestored(author.getItem());
                }
            }
        } else {
            // Id 1, from bodyText, passes both the card's parent and its item to onItemMoved,
            // while id 2 passes only the item to onItemRestored.
            ItemActionListener media = mMedia;
            FullCardModel author = mAuthor;
            if (media != null && author != null) {
                media.onItemMoved(author.getParent(), author.getItem());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FullCardModel author = mAuthor;
        // 0x6 combines the setAuthor bit, 2, with the invalidateAll bit, 4. For example, after
        // only setMedia the dirty flags are 1 and authorFlags is 0, so no view is touched.
        long authorFlags = dirtyFlags & 0x6L;
        String secondaryText = null;
        String folderName;
        String creatorName;
        int headerVisibility;
        int tagVisibility;
        String uploaderText;
        int folderBadgeVisibility;
        ReactionSummary itemReactions;
        int shareVisibility;
        if (authorFlags != 0L) {
            MyStuffItem item;
            if (author != null) {
                folderName = author.getFolderName();
                creatorName = author.getCreatorName();
                shareVisibility = author.getShareVisibility();
                secondaryText = author.getSecondaryText();
                headerVisibility = author.getHeaderVisibility();
                item = author.getItem();
                tagVisibility = author.getTagVisibility();
                folderBadgeVisibility = author.getFolderBadgeVisibility();
                uploaderText = author.getUploaderText();
            } else {
                shareVisibility = 0;
                headerVisibility = 0;
                tagVisibility = 0;
                folderBadgeVisibility = 0;
                uploaderText = null;
                folderName = null;
                creatorName = null;
                secondaryText = null;
                item = null;
            }
            // Reactions come from the card's item, so a missing item gives null reactions even
            // when an author is set.
            itemReactions = item != null ? item.getReactions() : null;
        } else {
            shareVisibility = 0;
            headerVisibility = 0;
            folderBadgeVisibility = 0;
            tagVisibility = 0;
            uploaderText = null;
            folderName = null;
            creatorName = null;
            itemReactions = null;
        }
        if (authorFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, secondaryText);
            this.titleText.setVisibility(headerVisibility);
            // The avatar and dateText share folderBadgeVisibility, so they always show or hide
            // together.
            this.avatar.setVisibility(folderBadgeVisibility);
            ImageDraweeView.loadImage(this.avatar, uploaderText, 0, 0);
            TextViewBindingAdapter.setText(this.dateText, creatorName);
            this.dateText.setVisibility(folderBadgeVisibility);
            TextViewBindingAdapter.setText(this.bodyText, folderName);
            this.bodyText.setVisibility(shareVisibility);
            this.reactions.setVisibility(tagVisibility);
            ReactionsLayout.setReactionsIfPresent(this.reactions, itemReactions);
        }
        // Listeners are attached only on a full invalidate, because the ClickListener objects
        // never change and read the variables when clicked.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.bodyText.setOnClickListener(mCallback212);
            this.reactions.setOnClickListener(mCallback213);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any of bits 1, 2 or 4 is still set, including after setMedia alone,
        // even though that pass draws nothing.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
