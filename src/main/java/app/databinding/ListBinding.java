/*
 * Abstract data binding with two bound variables, a raw list of items and a ValueCallback2
 * handler, whose setters a concrete subclass implements. The constructor passes its arguments
 * straight to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callbacks.ValueCallback2;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBinding extends ViewDataBinding {
    public List mItems;
    public ValueCallback2 mHandler;

    public ListBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
    public abstract void setItems(ArrayList items);
    public abstract void setHandler(ValueCallback2 handler);

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }
}
