/*
 * Wires a WebContextMenuPicker to an inflated menu layout and later undoes that wiring. The
 * constructor looks up each of the six entry ids and stores the cast view in the picker's matching
 * field. Only when the id is present does it also attach a dedicated click listener that calls
 * back into the picker and remember the view. unbind reverses this a single time: it detaches the
 * picker, nulls the six fields and clears the listeners on the views it remembered.
 */
package com.tallatia.tallatia.theweb;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import bindings.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class WebContextMenuPicker_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    public WebContextMenuPicker target;

    /**
     * These six references are set only for entries found in the layout, so a null one marks an
     * entry that was never wired and needs no listener cleanup.
     */
    public View linkOpenView;
    public View linkSaveView;
    public View linkCopyUrlView;
    public View linkShareView;
    public View imageDownloadView;
    public View imageCopyView;

    public WebContextMenuPicker_ViewBinding(final WebContextMenuPicker target, View source) {
        this.target = target;

        // Every menu entry is optional, since the layout can be swapped through the arguments.
        View view;
        // findViewById returns null for ids absent from the chosen layout; the field still
        // receives castView's result for that null, while the listener and the saved reference are
        // skipped.
        view = source.findViewById(R.id.menu_link_open);
        target.menuLinkOpen = ViewBindingUtils.castView(view, R.id.menu_link_open, "field 'menuLinkOpen'", AppCompatTextView.class);
        if (view != null) {
            linkOpenView = view;
            // Each listener holds the picker itself, so a click goes straight to the matching
            // @OnClick handler on it.
            view.setOnClickListener(new MenuLinkOpenClickListener(target));
        }
        view = source.findViewById(R.id.menu_link_save);
        target.menuLinkSave = ViewBindingUtils.castView(view, R.id.menu_link_save, "field 'menuLinkSave'", AppCompatTextView.class);
        if (view != null) {
            linkSaveView = view;
            view.setOnClickListener(new MenuLinkSaveClickListener(target));
        }
        view = source.findViewById(R.id.menu_link_copy_url);
        target.menuLinkCopyUrl = ViewBindingUtils.castView(view, R.id.menu_link_copy_url, "field 'menuLinkCopyUrl'", AppCompatTextView.class);
        if (view != null) {
            linkCopyUrlView = view;
            view.setOnClickListener(new MenuLinkCopyUrlClickListener(target));
        }
        view = source.findViewById(R.id.menu_link_share);
        target.menuLinkShare = ViewBindingUtils.castView(view, R.id.menu_link_share, "field 'menuLinkShare'", AppCompatTextView.class);
        if (view != null) {
            linkShareView = view;
            view.setOnClickListener(new MenuLinkShareClickListener(target));
        }
        view = source.findViewById(R.id.menu_image_download);
        target.menuImageDownload = ViewBindingUtils.castView(view, R.id.menu_image_download, "field 'menuImageDownload'", AppCompatTextView.class);
        if (view != null) {
            imageDownloadView = view;
            view.setOnClickListener(new MenuImageDownloadClickListener(target));
        }
        view = source.findViewById(R.id.menu_image_copy);
        target.menuImageCopy = ViewBindingUtils.castView(view, R.id.menu_image_copy, "field 'menuImageCopy'", AppCompatTextView.class);
        if (view != null) {
            imageCopyView = view;
            view.setOnClickListener(new MenuImageCopyClickListener(target));
        }
    }

    @Override
    public final void unbind() {
        // Copies target before clearing the field, so the steps below still reach the picker while
        // any later unbind sees null and throws.
        WebContextMenuPicker target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the picker's references into the layout it was bound to.
        target.menuLinkOpen = null;
        target.menuLinkSave = null;
        target.menuLinkCopyUrl = null;
        target.menuLinkShare = null;
        target.menuImageDownload = null;
        target.menuImageCopy = null;

        // These null checks mirror the constructor: entries absent from the layout never got a
        // listener, so there is nothing to clear for them.
        if (linkOpenView != null) {
            linkOpenView.setOnClickListener(null);
            linkOpenView = null;
        }
        if (linkSaveView != null) {
            linkSaveView.setOnClickListener(null);
            linkSaveView = null;
        }
        if (linkCopyUrlView != null) {
            linkCopyUrlView.setOnClickListener(null);
            linkCopyUrlView = null;
        }
        if (linkShareView != null) {
            linkShareView.setOnClickListener(null);
            linkShareView = null;
        }
        if (imageDownloadView != null) {
            imageDownloadView.setOnClickListener(null);
            imageDownloadView = null;
        }
        if (imageCopyView != null) {
            imageCopyView.setOnClickListener(null);
            imageCopyView = null;
        }
    }
}
