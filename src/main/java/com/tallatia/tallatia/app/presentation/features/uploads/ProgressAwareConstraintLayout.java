/*
 * Layout that is its own LifecycleOwner, so LiveData observers registered on it are active only
 * while it is attached to a window. On attach it moves its lifecycle to STARTED and observes two
 * sources: the WorkManager unique-work infos named by queryKey, and the upload request row for
 * uploadId. Each feeds its own dispatcher. On detach it moves to DESTROYED, and LiveData then
 * removes both observers. queryKey and uploadId must be set before the view is attached.
 */
package com.tallatia.tallatia.app.presentation.features.uploads;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.tallatia.tallatia.Tallatia;

import app.di.AppComponent;
import app.alerts2.DispatchObserver;
import app.authentication.LiveDataDispatcher;
import androidx.work.WorkManager;
import app.upload.UploadRequestDao;
import uploadui.UploadProgressListener;

public class ProgressAwareConstraintLayout extends ConstraintLayout implements LifecycleOwner {

    public static final int DEFAULT_STATE = 0;
    public final UploadRequestDao uploadRequestDao;
    public final LifecycleRegistry lifecycleRegistry;
    /**
     * Read only in onAttachedToWindow, so a later change has no effect until the next attach.
     */
    public String queryKey;
    public UploadProgressListener progressListener;
    /**
     * Also read only on attach, as the id passed to observeById.
     */
    public int uploadId;

    public ProgressAwareConstraintLayout(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        // Dependencies come from the application component at construction. Tallatia.instance must
        // therefore already hold an AppComponent.ScreenComponent when the view is inflated, or the
        // cast throws.
        AppComponent.ScreenComponent provider = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        uploadRequestDao = provider.uploadRequestDaoProvider.get();
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // STARTED is set before observing, so both sources deliver any current value as soon as
        // they are observed.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);

        // The state of the upload's unique work, named by the request's client id.
        WorkManager.getInstance(getContext().getApplicationContext())
                .getWorkInfosForUniqueWorkLiveData(queryKey).observe(this, new LiveDataDispatcher(this, 7));
        uploadRequestDao.observeById(uploadId).observe(this, new DispatchObserver(9, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // DESTROYED makes LiveData drop both observers registered with this owner.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
