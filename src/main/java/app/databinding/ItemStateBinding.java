/*
 * Abstract data binding for fragment_skip_tutorial that holds two variables, a
 * SkipTutorialOptionsListener and an ItemGroup, with abstract setters and plain getters. It
 * declares no view fields, and its constructor passes the subclass's local observable field count
 * straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import app.callout.SkipTutorialOptionsListener;
import com.tallatia.tallatia.app.data.models.ItemGroup;

public abstract class ItemStateBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Public fields read back by getState and getItem; each holds whatever was last assigned, and
     * null before that.
     */
    public SkipTutorialOptionsListener state;

    public ItemGroup item;

    static {
        NONE = 0;
    }

    public abstract void setItem(ItemGroup item);

    public abstract void setState(SkipTutorialOptionsListener state);

    public SkipTutorialOptionsListener getState() {
        return state;
    }

    public ItemGroup getItem() {
        return item;
    }

    /** Inflates fragment_skip_tutorial, the layout this binding belongs to. */
    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_skip_tutorial, root, attachToRoot);
    }

    /**
     * The field count is passed through rather than fixed, so the subclass decides how many
     * observables it registers.
     */
    public ItemStateBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
