/*
 * Loads the list of items for a detail screen on a background scheduler and passes results to the
 * view as one-shot events. The constructor takes the item, the discover-more flag and the folder
 * from the SavedStateHandle. onCreate then picks a source from the folder's offline state or the
 * item's runtime type. Every result goes through onItemsLoaded, which replaces items and fires
 * loadSignal. The first non-empty load also fires indexSignal and, 150 ms later, scrollSignal.
 * onResume may fire checkOutSignal after a second. The public source fields must be set before
 * onCreate, since its callables read them.
 */
package com.tallatia.tallatia.app.presentation.features.itempreview.ui;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.discovery.SuggestionStore;
import api.errors.ErrorResponse;
import app.data.folder.FolderRepository;
import loader.ItemLoader;
import logging.Logger2;
import app.roll.FileStore;
import app.items.ItemService2;
import app.items.MyStuffDao;
import session.model.SessionHolder;
import util.AppUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.internal.operators.observable.ObservableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DetailsViewModel extends BaseMVVMViewModel {

    /**
     * Source for offline folders and for FeedItem items, through fetchItems.
     */
    public ItemLoader itemRepository;

    /**
     * Source for SuggestedLink items, through listItems.
     */
    public SuggestionStore folderRepository;

    /**
     * Source for Wrap items, through getAuthoredRolls.
     */
    public FileStore listRepository;

    /**
     * Source for every other item type, through loadDetailItems.
     */
    public ItemService2 suggestionRepository;

    public FolderRepository preferences;

    public MyStuffDao cache;

    /**
     * Its session is searched for "check_out_item_information" in onResume.
     */
    public SessionHolder sessionStore;

    public Folder2 folder;

    public MyStuffItem item;

    public final SingleLiveEvent<Void> loadSignal = new SingleLiveEvent<>();

    /**
     * Carries the position of item in items, or -1 if it is absent.
     */
    public final SingleLiveEvent<Integer> indexSignal = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> doneSignal = new SingleLiveEvent<>();

    public final SingleLiveEvent<ItemGroup> checkOutSignal = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> scrollSignal = new SingleLiveEvent<>();

    /**
     * Stays true until the first non-empty load; it gates indexSignal, the delayed scroll and the
     * scroll on resume.
     */
    public boolean firstLoad = true;

    /**
     * Becomes true only when the state holds a Boolean true under the key.
     */
    public boolean discoverMore = false;

    public final ArrayList<Object> items = new ArrayList<>();

    public DetailsViewModel(SavedStateHandle state) {
        super();

        if (state != null) {
            if (state.contains("key_parcel_item"))
                this.item = state.get("key_parcel_item");

            // The instanceof test skips a missing key (null) and values of any other type.
            Object isInRecentSuggestions = state.get("is_discover_more_suggestion");
            if (isInRecentSuggestions instanceof Boolean)
                this.discoverMore = (boolean)isInRecentSuggestions;

            // Read without a contains check; an absent key leaves folder null.
            this.folder = state.get("key_parcel_folder");
        }
    }

    public final void onItemsLoaded(List<?> items) {

        // When isNotEmpty rejects the list, items is left unchanged and no signal fires.
        if (AppUtils.isNotEmpty(items)) {

            this.items.clear();
            this.items.addAll(items);

            loadSignal.setValue(null);

            if (firstLoad) {
                firstLoad = false;

                // indexOf uses equals, so for items [a, item, b] this gives 1, and for a null or
                // missing item -1.
                final int index = this.items.indexOf(this.item);

                this.indexSignal.setValue(index);

                // Schedules scrollSignal 150 ms after loadSignal and indexSignal have been set,
                // delivered on mainScheduler.
                Completable timer = Completable.timer(150L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .subscribeOn(computationScheduler)
                        .observeOn(mainScheduler);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(() -> this.scrollSignal.setValue(null));
                timer.subscribe(observer);
                // Registered with addDisposable like the load subscriptions.
                addDisposable(observer);
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The offline check comes first, so an offline folder always loads through fetchItems
        // whatever the item type.
        if (folder != null && (folder.offlineCopy || folder.isOfflineFolder())) {

            // The callable runs on ioScheduler and results arrive on mainScheduler, where
            // onItemsLoaded sets its signals.
            Observable source = new ObservableFromCallable<>(() -> this.itemRepository.fetchItems())
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler);
            DisposableObserver observer = new DisposableObserver() {
                @Override
                public final void onComplete() {}

                @Override
                public final void onError(Throwable error) {
                    // Any failure, including one thrown inside the callable, becomes a generic
                    // ErrorResponse posted to errors and is logged.
                    DetailsViewModel.this.errors.postValue(new ErrorResponse());
                    Logger2.logException(error);
                }

                @Override
                public final void onNext(Object result) {
                    // The result is cast to a raw List before it is handed on.
                    DetailsViewModel.this.onItemsLoaded((List) result);
                }
            };
            source.subscribe(observer);
            addDisposable(observer);
        } else {
            // Chooses the source by runtime type. A null item fails every instanceof test, and the
            // last branch's callable then throws on getFirstName, which reaches onError.
            if (this.item instanceof FeedItem) {
                Observable source = new ObservableFromCallable<>(() -> this.itemRepository.fetchItems())
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
                DisposableObserver observer = new DisposableObserver() {
                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onError(Throwable error) {
                        DetailsViewModel.this.errors.postValue(new ErrorResponse());
                        Logger2.logException(error);
                    }

                    @Override
                    public final void onNext(Object result) {
                        DetailsViewModel.this.onItemsLoaded((List) result);
                    }
                };
                source.subscribe(observer);
                addDisposable(observer);

            } else if (this.item instanceof SuggestedLink) {
                // The item's getFirstName value is the key passed to each repository in this and
                // the following branches.
                Observable source = new ObservableFromCallable<>(() -> this.folderRepository.listItems(this.item.getFirstName()))
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
                DisposableObserver observer = new DisposableObserver() {
                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onError(Throwable error) {
                        DetailsViewModel.this.errors.postValue(new ErrorResponse());
                        Logger2.logException(error);
                    }

                    @Override
                    public final void onNext(Object result) {
                        DetailsViewModel.this.onItemsLoaded((List) result);
                    }
                };
                source.subscribe(observer);
                addDisposable(observer);

            } else if (this.item instanceof Wrap) {
                Observable source = new ObservableFromCallable<>(() -> this.listRepository.getAuthoredRolls(this.item.getFirstName()))
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
                DisposableObserver observer = new DisposableObserver() {
                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onError(Throwable error) {
                        DetailsViewModel.this.errors.postValue(new ErrorResponse());
                        Logger2.logException(error);
                    }

                    @Override
                    public final void onNext(Object result) {
                        DetailsViewModel.this.onItemsLoaded((List) result);
                    }
                };
                source.subscribe(observer);
                addDisposable(observer);

            } else {
                Observable source = new ObservableFromCallable<>(() -> this.suggestionRepository.loadDetailItems(this.item.getFirstName()))
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
                DisposableObserver observer = new DisposableObserver() {
                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onError(Throwable error) {
                        DetailsViewModel.this.errors.postValue(new ErrorResponse());
                        Logger2.logException(error);
                    }

                    @Override
                    public final void onNext(Object result) {
                        DetailsViewModel.this.onItemsLoaded((List) result);
                    }
                };
                source.subscribe(observer);
                addDisposable(observer);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The check-out prompt applies only to items not in the trash; a null session skips it.
        if (this.item != null && !this.item.isInTrash()) {

            final ItemGroup result = sessionStore.session != null ? sessionStore.session.findById("check_out_item_information") : null;
            if (result != null) {

                // Emits the found group 1000 ms later; every qualifying resume starts another
                // timer.
                Completable timer = Completable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .subscribeOn(computationScheduler)
                        .observeOn(mainScheduler);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(() -> this.checkOutSignal.setValue(result));
                timer.subscribe(observer);
                addDisposable(observer);
            }
        }

        // Before the first load, scrolling is triggered by onItemsLoaded instead.
        if (!firstLoad)
            this.scrollSignal.setValue(null);
    }

    @Override
    public final void onPaused() {

    }
}
