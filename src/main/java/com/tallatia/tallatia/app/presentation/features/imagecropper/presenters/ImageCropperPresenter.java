/*
 * Presenter for a FolderView that also takes MyStuffView callbacks: showMessage stores a string,
 * and on resume that string becomes the title if view.isValidInput accepts it, otherwise a link.
 */
package com.tallatia.tallatia.app.presentation.features.imagecropper.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.presentation.views.MyStuffView;
import app.presentation.views.FolderView;

public class ImageCropperPresenter extends BasePresenter<FolderView> implements MyStuffView{

        /**
         * Set only by showMessage; while it is null, onResume shows nothing.
         */
        public String imagePath;

    /**
     * Called on the lifecycle's ON_RESUME when this presenter is registered as an observer, as
     * well as by direct calls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        if (imagePath != null) {
            if (view.isValidInput(imagePath)) {
                view.showTitle(imagePath);
            } else {
                view.showLink(imagePath);
            }
        }
    }

    @Override
    public final void showMessage(String message) {
        this.imagePath = message;
    }

    @Override
    public final void showEmptyState() {
        view.showSubtitle(imagePath);
    }

    @Override
    public final void dismiss() {
        this.view.close();
    }

    @Override
    public final void showError(@NonNull String message) {
        // The message is shown before close is requested.
        this.view.showDescription(message);
        this.view.close();
    }
}
