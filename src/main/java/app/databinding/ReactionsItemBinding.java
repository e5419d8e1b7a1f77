/*
 * Declares the abstract binding for a reaction row: an avatar, title, date and body texts, and a
 * ReactionsLayout. A card model and an action listener are its variables, set through abstract
 * setters. getListItemFolderName returns the same view object as titleText under a second name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.folder.items.FullCardModel;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class ReactionsItemBinding extends ViewDataBinding {
    public FullCardModel mAuthor;
    public ItemActionListener mMedia;
    @androidx.annotation.NonNull
    public final ImageDraweeView avatar;
    @androidx.annotation.NonNull
    public final AppCompatTextView bodyText;
    @androidx.annotation.NonNull
    public final AppCompatTextView dateText;
    @androidx.annotation.NonNull
    public final ReactionsLayout reactions;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    /** The row's first line, the name of the card's folder (list_item_folder_name on the feed). */
    public final AppCompatTextView getListItemFolderName() {
        return titleText;
    }

    /**
     * The parameter order is title, avatar, date, body, reactions, which differs from the order
     * the fields are declared in.
     */
    public ReactionsItemBinding(Object _bindingComponent, View _root, AppCompatTextView titleText, ImageDraweeView avatar, AppCompatTextView dateText, AppCompatTextView bodyText, ReactionsLayout reactions) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.avatar = avatar;
        this.dateText = dateText;
        this.bodyText = bodyText;
        this.reactions = reactions;
    }


    public abstract void setMedia(ItemActionListener media);

    public abstract void setAuthor(FullCardModel author);

}
