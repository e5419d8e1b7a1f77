/*
 * Swipe gesture listener that holds the slideshow recycler view passed in at construction and adds
 * no behaviour of its own.
 */
package app.slideshow;

import com.tallatia.tallatia.app.presentation.features.slideshow.ui.SSRecyclerView;

import app.photoviewer.holders.SwipeGestureListener;

public final class SSRecyclerHolder extends SwipeGestureListener {

    public final SSRecyclerView recyclerView;

    public SSRecyclerHolder(SSRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
