/*
 * Shows upload progress for one folder by observing the upload request DAO as LiveData, with the
 * view acting as its own LifecycleOwner. onFinishInflate looks up the DAO from the application
 * component and finds the icon and the two text views. onAttachedToWindow moves the lifecycle to
 * STARTED and subscribes a ViewActionObserver. onDetachedFromWindow stops the icon animation and
 * moves the lifecycle to DESTROYED, which makes LiveData drop the observer. The folder token is
 * read only when the subscription is made, so it has to be set before the view is attached.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import app.di.AppComponent;
import app.shortcut.decor.ViewActionObserver;
import app.upload.UploadRequestDao;

public class UploadIndicator
    extends ConstraintLayout
    implements LifecycleOwner {

    // Repository for querying upload data
    public UploadRequestDao uploadRepository;

    /**
     * LiveData delivers updates only while this registry is at least STARTED, so the states set
     * here decide when the observer runs.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    // Requested folder
    public String folderToken;

    // Indicator components
    public AppCompatImageView icon;
    public AppCompatTextView pendingTextView;
    public AppCompatTextView failedTextView;

    public UploadIndicator(
        Context context,
        AttributeSet attrs) {

        super(context, attrs);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in layout preview, where onFinishInflate never fetches the DAO.
        if (!isInEditMode()) {
            startObserving();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            // Stops a running animation and then clears the background with resource 0, so no
            // frame animation keeps running on a detached view.
            AnimationDrawable iconDrawable = (AnimationDrawable) icon.getBackground();
            if (iconDrawable != null) {
                if (iconDrawable.isRunning()) {
                    iconDrawable.stop();
                }
            }
            icon.setBackgroundResource(0);
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            AppComponent.ScreenComponent appComponent =
                (AppComponent.ScreenComponent) Tallatia.instance
                    .getComponent();

            uploadRepository =
                appComponent
                    .uploadRequestDaoProvider
                    .get();
        }

        icon = findViewById(R.id.upload_indicator_icon);
        pendingTextView = findViewById(R.id.upload_indicator_pending_text_view);
        failedTextView = findViewById(R.id.upload_indicator_failed_text_view);
    }

    public final void startObserving() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);

        uploadRepository
            .observeByFolder(
                folderToken == null
                    ? "" : folderToken)
            .observe(
                this,
                new ViewActionObserver(11, this));
    }

    /** The icon that runs the loading animation while uploads are in progress. */
    public final AppCompatImageView getLoadingImage() {
        return icon;
    }

    /**
     * Only stores the token; a view that is already observing keeps its old subscription until
     * startObserving runs again.
     */
    public void setFolderToken(String folderToken) {
        this.folderToken = folderToken;
    }
}
