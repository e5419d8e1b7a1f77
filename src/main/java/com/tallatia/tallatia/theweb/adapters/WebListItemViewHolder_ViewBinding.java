/*
 * Connects a WebListItemViewHolder to its row views and later disconnects them. The constructor
 * looks up four required ids and stores the title, URL and divider views in the holder's fields.
 * It gives all four views a listener that ends in the holder's onItemClick and keeps each view so
 * unbind can clear those listeners. unbind runs a single time: it detaches the holder, nulls its
 * fields and removes the listeners.
 */
package com.tallatia.tallatia.theweb.adapters;

import android.view.View;
import android.widget.TextView;

import bindings.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class WebListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees that and throws IllegalStateException.
     */
    public WebListItemViewHolder target;

    public View titleView;
    public View urlView;
    public View dividerView;
    public View relativeLayoutView;

    public WebListItemViewHolder_ViewBinding(final WebListItemViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used for all four ids and its result is used without a null check,
        // so the row layout is expected to contain every one of them.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_web_title, "field 'mTitleTextView' and method 'onItemClick'");
        target.mTitleTextView = ViewBindingUtils.castView(view, R.id.list_item_web_title, "field 'mTitleTextView'", TextView.class);
        titleView = view;
        view.setOnClickListener(new TitleClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_web_url, "field 'mUrlTextView' and method 'onItemClick'");
        target.mUrlTextView = ViewBindingUtils.castView(view, R.id.list_item_web_url, "field 'mUrlTextView'", TextView.class);
        urlView = view;
        view.setOnClickListener(new UrlClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_web_divider, "field 'mDividerView' and method 'onItemClick'");
        target.mDividerView = view;
        dividerView = view;
        view.setOnClickListener(new DividerClickListener(target));
        // The row container is bound for clicks only; the holder has no field for it.
        view = ViewBindingUtils.findRequiredView(source, R.id.list_item_web_relative_layout, "method 'onItemClick'");
        relativeLayoutView = view;
        view.setOnClickListener(new RelativeLayoutClickListener(target));
    }

    @Override
    public final void unbind() {
        WebListItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTextView = null;
        target.mUrlTextView = null;
        target.mDividerView = null;

        // There are no null checks here, unlike the menu binding, because all four views were
        // required and stored in the constructor.
        titleView.setOnClickListener(null);
        titleView = null;
        urlView.setOnClickListener(null);
        urlView = null;
        dividerView.setOnClickListener(null);
        dividerView = null;
        relativeLayoutView.setOnClickListener(null);
        relativeLayoutView = null;
    }
}
