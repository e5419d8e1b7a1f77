/*
 * FolderScrollListener subclass that stores the folder fragment and overrides nothing.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import ralrolin.FolderScrollListener;

public final class ContentBinding extends FolderScrollListener {

    public final FolderViewFragment fragment;

    public ContentBinding(FolderViewFragment fragment) {
        this.fragment = fragment;
    }
}
