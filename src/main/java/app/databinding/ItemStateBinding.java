package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callout.SkipTutorialOptionsListener;
import com.tallatia.tallatia.app.data.models.ItemGroup;

/**
 * Base with two bound variables, an item and a state listener, stored in mItem and mState by
 * subclass setters.
 */
public abstract class ItemStateBinding extends ViewDataBinding {
    public static final int NONE;

    public SkipTutorialOptionsListener mState;

    public ItemGroup mItem;

    static {
        NONE = 0;
    }

    public abstract void setItem(ItemGroup item);

    public abstract void setState(SkipTutorialOptionsListener state);

    /**
     * Unlike its siblings, the observed field count is passed in by the subclass rather than fixed
     * at zero.
     */
    public ItemStateBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
