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
import fileshare.FileShareHelper;
import app.authentication.LiveDataDispatcher;
import livedatautils.LiveDataTransformer;
import repository.FolderRepository;
import app.upload.UploadRequestDao;
import uploadui.UploadProgressListener;

public class ProgressAwareConstraintLayout extends ConstraintLayout implements LifecycleOwner {

    public static final int DEFAULT_STATE = 0;
    public final UploadRequestDao uploadRequestDao;
    public final LifecycleRegistry lifecycleRegistry;
    public String queryKey;
    public UploadProgressListener progressListener;
    public int uploadId;

    public ProgressAwareConstraintLayout(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
        AppComponent.ComponentsProvider provider = (AppComponent.ComponentsProvider) Tallatia.instance.getComponent();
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
        lifecycleRegistry.h(Lifecycle.State.STARTED);

        FileShareHelper helper = FileShareHelper.getInstance(getContext().getApplicationContext());
        LiveDataTransformer.map(
                helper.database.uploadRequestDao().observeByFolder(queryKey),
                FolderRepository.STATUS_MAPPER,
                helper.scheduler).observe(this, new LiveDataDispatcher(this, 7));
        uploadRequestDao.observeById(uploadId).observe(this, new DispatchObserver(9, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        lifecycleRegistry.h(Lifecycle.State.DESTROYED);
    }
}
