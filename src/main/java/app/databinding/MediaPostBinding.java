/*
 * Declares the abstract base binding for a media post tile. It holds a container frame and an
 * included placeholder binding, and declares five variables whose setters a subclass implements.
 * setPresenter and setTheme are second names that forward to setAuthor and setOwner, so both names
 * end in the same setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public abstract class MediaPostBinding extends ViewDataBinding {
    public ItemActionListener mMedia;
    public ItemTouchListener mSummary;
    public FullCardModel mAuthor;
    public boolean mIsLoading;
    public ItemCardStyle mOwner;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final GalleNexItemBaseBinding placeholder;
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public MediaPostBinding(Object _bindingComponent, View _root, FrameLayout container, GalleNexItemBaseBinding placeholder) {
        super(1, _root, _bindingComponent);
        this.container = container;
        this.placeholder = placeholder;
    }


    public abstract void setMedia(ItemActionListener media);

    public abstract void setSummary(ItemTouchListener summary);

    public abstract void setAuthor(FullCardModel author);

    public abstract void setIsLoading(boolean isLoading);

    public abstract void setOwner(ItemCardStyle owner);

    /** The tile's card model (presenter) under the name the folder list binds it by. */
    public final void setPresenter(FullCardModel presenter) {
        // Whatever the subclass's setAuthor does, such as storing the model, marking flags or
        // requesting a rebind, happens for this call as well.
        setAuthor(presenter);
    }

    /** The tile's margins and timer style (theme) under the name the folder list binds them by. */
    public final void setTheme(ItemCardStyle theme) {
        setOwner(theme);
    }
}
