/*
 * Binds a feed card model to a title, avatar, date, body and reactions row, and routes taps on the
 * body and the reactions back to a listener. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits under the object's lock and
 * pushes only the affected values into the views. Bit 1 tracks the listener, bit 2 the model, and
 * bit 4 a full refresh that also attaches the click callbacks. Clicks read the current listener
 * and model at tap time, so changing only the listener never touches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.cards.ItemActionListener;
import app.folder.items.CardModel;
import app.folder.items.FullCardModel;

public final class FeedItemBinding extends ReactionsItemBinding implements ClickCallback.ClickListener {
    /**
     * Click adapters are created once per binding, and their ids 1 and 2 select the branch taken
     * in onClick.
     */
    public final ClickCallback clickCallback1;
    public final ClickCallback clickCallback2;
    /**
     * Dirty bits are guarded by synchronized(this), and any nonzero value means a rebind is
     * pending.
     */
    public long mDirtyFlags;

    public FeedItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // Maps six view slots with no included layouts and no id-only views. Slot 0 is the root,
        // and slots 1 to 5 are the bound child views handed to the superclass constructor.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 6, null, null));
    }

    private FeedItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (ImageDraweeView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (ReactionsLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        this.reactions.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be retrieved later from the view
        // alone.
        view.setTag(R.id.dataBinding, this);
        this.clickCallback1 = new ClickCallback(this, 1);
        this.clickCallback2 = new ClickCallback(this, 2);
        // Marks everything dirty, so the first executeBindings sets all values and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already covers every view update and
            // the listener setup in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void setMedia(ItemActionListener media) {
        // The listener is only read on click, so its bit causes no view change in executeBindings.
        this.mMedia = media;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setAuthor(FullCardModel author) {
        this.mAuthor = author;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackView, int callbackId) {
        // Id 1 is attached to the body text and id 2 to the reactions row. A tap does nothing
        // until both the listener and the model have been set.
        if (callbackId == 1) {
            ItemActionListener media = this.mMedia;
            FullCardModel author = this.mAuthor;
            if (media != null && author != null) {
                // A body tap reports the model's parent together with its item, while a reactions
                // tap below reports only the item.
                media.onItemMoved(author.getParent(), author.getItem());
            }
        } else if (callbackId == 2) {
            ItemActionListener media2 = this.mMedia;
            CardModel author2 = this.mAuthor;
            if (media2 != null && author2 != null) {
                media2.onItemRestored(author2.getItem());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String titleValue;
        String dateValue;
        String bodyValue;
        String authorPhoto;
        int titleVisibility;
        int authorVisibility;
        int bodyVisibility;
        int reactionsVisibility;
        ReactionSummary summary;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FullCardModel author = this.mAuthor;
        // Mask 6 is the model bit (2) or the full-refresh bit (4). For example, setAuthor after
        // the first bind leaves the flags at 2: 2 & 6 is nonzero, so the views update, while 2 & 4
        // is 0, so the listeners stay as they were.
        long mCR_FR = dirtyFlags & 6;
        if (mCR_FR != 0) {
            MyStuffItem item;
            if (author != null) {
                bodyValue = author.getFolderName();
                dateValue = author.getCreatorName();
                bodyVisibility = author.getShareVisibility();
                titleValue = author.getSecondaryText();
                titleVisibility = author.getHeaderVisibility();
                item = author.getItem();
                reactionsVisibility = author.getReactionsVisibility();
                authorVisibility = author.getFolderBadgeVisibility();
                authorPhoto = author.getUploaderText();
            } else {
                bodyVisibility = 0;
                titleVisibility = 0;
                reactionsVisibility = 0;
                authorVisibility = 0;
                authorPhoto = null;
                bodyValue = null;
                dateValue = null;
                titleValue = null;
                item = null;
            }
            // Reactions come from the model's item, and a null item yields a null summary for
            // setReactionsIfPresent.
            summary = item != null ? item.getReactions() : null;
        } else {
            bodyVisibility = 0;
            titleVisibility = 0;
            authorVisibility = 0;
            reactionsVisibility = 0;
            authorPhoto = null;
            bodyValue = null;
            dateValue = null;
            titleValue = null;
            summary = null;
        }
        if (mCR_FR != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            this.titleText.setVisibility(titleVisibility);
            // The same folder-badge visibility drives both the avatar and the date text, so they
            // appear and disappear together.
            this.avatar.setVisibility(authorVisibility);
            // Loads the avatar from the model's uploader text, with both trailing size arguments
            // set to 0.
            ImageDraweeView.loadImage(this.avatar, authorPhoto, 0, 0);
            TextViewBindingAdapter.setText(this.dateText, dateValue);
            this.dateText.setVisibility(authorVisibility);
            TextViewBindingAdapter.setText(this.bodyText, bodyValue);
            this.bodyText.setVisibility(bodyVisibility);
            this.reactions.setVisibility(reactionsVisibility);
            ReactionsLayout.setReactionsIfPresent(this.reactions, summary);
        }
        // Listeners are attached only on a full refresh. The callbacks are fixed objects that read
        // state at tap time, so model changes do not need to reattach them.
        if ((dirtyFlags & 4) != 0) {
            this.bodyText.setOnClickListener(this.clickCallback1);
            this.reactions.setOnClickListener(this.clickCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
