/*
 * ViewModel that fetches a folder list on every resume, sorts it and posts it to sortedFolders;
 * failures go to the inherited errors LiveData. loadFolders subscribes to the Observable returned
 * by folderDataSource.deleteItem on the io scheduler, observes on the computation scheduler, and
 * hands the callback to addDisposable. folderDataSource has to be assigned before the first
 * resume, since loadFolders dereferences it.
 */
package com.tallatia.tallatia.app.presentation.features.trending.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import app.data.folder.ItemApi;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.FolderList;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.errors.ErrorCallback;
import analytics.AnalyticsTracker;
import app.sorting.ModelOrderComparator;
import util.AppUtils;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.Observable;

public class IncludeFoldersViewModel extends BaseMVVMViewModel {

    /**
     * folders, folderCount and shouldRefresh are not written anywhere in this class.
     */
    public final SingleLiveEvent<List<Folder2>> folders;
    public final SingleLiveEvent<Integer> folderCount;
    public final MutableLiveData<List<Folder2>> sortedFolders;
    public AnalyticsTracker folderRepository;
    public boolean shouldRefresh = false;
    public ItemApi folderDataSource;

    /**
     * The SavedStateHandle is accepted but not kept.
     */
    public IncludeFoldersViewModel(SavedStateHandle savedStateHandle) {
        folders = new SingleLiveEvent<>();
        folderCount = new SingleLiveEvent<>();
        sortedFolders = new MutableLiveData<>();
    }

    public final void loadFolders() {
        Observable single = folderDataSource.deleteItem(AppUtils.generateUniqueFileName())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onSuccess(@NonNull Object result) {
                // The callback is untyped, so the result is cast; any other result type throws
                // ClassCastException here.
                FolderList folderList = (FolderList) result;
                // Sorts in place, changing the list held by folderList, and then posts that same
                // list.
                Collections.sort(folderList.getFolders(), new ModelOrderComparator(0, false));
                // postValue is required because this runs on the computation scheduler, not the
                // main thread.
                IncludeFoldersViewModel.this.sortedFolders.postValue(folderList.getFolders());
            }

            @Override
            public final void onError(ErrorResponse errors) {
                IncludeFoldersViewModel.this.errors.postValue(errors);
            }
        };
        single.subscribe(callback);
        // Registers the callback with the base class's disposables, so it can be disposed with the
        // ViewModel.
        addDisposable(callback);
    }

    @Override
    public final void onPaused() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        // Each resume starts a new request and a new callback, even if an earlier one is still
        // running.
        loadFolders();
    }
}
