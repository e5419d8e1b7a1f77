/*
 * Backs a screen for editing up to four app shortcuts by keeping one flat items list that mixes
 * the Integer markers 1 and 3, AppShortcut slots and ShortcutType choices. onCreate loads the
 * saved shortcuts from the repository, rebuilds items, fires listUpdatedEvent and then starts
 * folder loads for the shortcuts that carry a folder token. addShortcut writes a new shortcut into
 * the first typeless slot, reranks and saves the filled slots, recomputes isFull and fires
 * refreshEvent after a short delay. The dependency fields must be assigned before onCreate runs.
 * selectedDeepLink survives process recreation through the SavedStateHandle.
 */
package com.tallatia.tallatia.app.presentation.features.appshortcuts.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsTracker;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;
import config.FeatureConfig;

import config.FeatureFlags;

import app.shortcut.decor.FolderLoadCallback;

import deeplink.AppShortcut;

import api.errors.ErrorResponse;

import app.data.folder.ItemApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.operators.observable.ObservableFromIterable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import callbacks.CallbackHandler;
import app.callbacks3.SettingsStore;

import app.shortcuts.ShortcutType;

import util.AppUtils;

public class AppShortcutSelectorViewModel extends BaseMVVMViewModel {

    public final SavedStateHandle savedStateHandle;

    // Dependencies
    public SpecialFoldersInfo shortcutModel;
    public ItemApi deepLinkHandler;
    /**
     * Source of the saved shortcut list and target of saves; onCreate and saveShortcuts
     * dereference it, so it must be set first.
     */
    public SettingsStore repository;
    /**
     * Logged to at the very start of onCreate, so it must be assigned before the lifecycle reaches
     * ON_CREATE.
     */
    public AnalyticsTracker analytics;

    // Data
    public final ArrayList<Object> items = new ArrayList<>();

    // Events
    public final SingleLiveEvent<Void> listUpdatedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> selectedIndexEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> positionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> countEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> shortcutSavedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ShortcutType> shortcutTypeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ShortcutType> addTypeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> itemChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<AppShortcut> deepLinkEvent = new SingleLiveEvent<>();

    /**
     * True when exactly four shortcuts are loaded; addShortcut recomputes it by looking for a slot
     * whose type is missing.
     */
    public boolean isFull = false;
    public ShortcutType defaultType;
    /**
     * Restored in the constructor and written back in onPaused only when it is non-null.
     */
    public AppShortcut selectedDeepLink;

    public AppShortcutSelectorViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        if (savedStateHandle.contains("parcel_current_selected_deeplink")) {
            selectedDeepLink = (AppShortcut) savedStateHandle.get("parcel_current_selected_deeplink");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    public void onCreate() {
        analytics.logSimpleEvent("shortcut_edit_open");

        // Receives the loaded list on the main scheduler; errors are pushed to the shared errors
        // value and onComplete does nothing.
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onError(ErrorResponse error) {
                errors.setValue(error);
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object object) {
                List<AppShortcut> list = (List<AppShortcut>) object;
                int count = list.size();
                // With two saved shortcuts, items becomes [1, s0, s1, empty, empty, 3, every
                // ShortcutType] and isFull is false; with four, no placeholders are added and
                // isFull is true.
                isFull = list.size() == 4;
                // Clearing first keeps a repeated emission from stacking rows onto the earlier
                // list.
                items.clear();
                items.add(1);
                items.addAll(list);

                // Add empty placeholders if there is space
                for (int index = count; index < 4; index++) {
                    items.add(new AppShortcut());
                }

                items.add(3);

                // Add in the available types
                items.addAll(Arrays.asList(ShortcutType.values()));
                if (!FeatureConfig.enabled || !FeatureFlags.ENABLE_MY_FEED) {
                    // BUBBLING_UP is offered only when both FeatureConfig.enabled and
                    // ENABLE_MY_FEED are on; remove(Object) drops the enum row itself.
                    items.remove(ShortcutType.BUBBLING_UP);
                }

                // Fired before any folder load starts, so the list can show at once; placeholders
                // are plain AppShortcut objects with no type.
                listUpdatedEvent.setValue(null);

                List<AppShortcut> pending = new ArrayList<>();
                for (AppShortcut shortcut : list) {
                    if (AppUtils.hasText(shortcut.folderToken)) {
                        pending.add(shortcut);
                    }
                }

                // With no folder-backed shortcuts there is nothing more to load.
                if (pending.size() == 0) {
                    return;
                }
                FolderLoadCallback loadCallback = new FolderLoadCallback(AppShortcutSelectorViewModel.this);
                // Each pending shortcut is mapped through CallbackHandler on the io scheduler, and
                // results reach FolderLoadCallback on the main scheduler; the callback is
                // registered with addDisposable like the other subscriptions.
                new ObservableFromIterable<>(pending)
                        .flatMap((io.reactivex.functions.Function) new CallbackHandler(2, AppShortcutSelectorViewModel.this), false)
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(loadCallback);
                addDisposable(loadCallback);
            }
        };

        repository.fetchFolderList()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(callback);
        addDisposable(callback);
    }

    /**
     * Uses the first AppShortcut whose type is missing, fills it with a new shortcut of the given
     * type, and copies the folder name and token when a folder is given. Example: with items [1,
     * s0, empty, empty, empty, 3, ...] the shortcut lands at index 2, and selectedIndexEvent
     * carries 2.
     */
    public final void addShortcut(ShortcutType type, Folder2 folder) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof AppShortcut && ((AppShortcut) items.get(i)).isTypeMissing())) {
                index = i;
                break;
            }
        }

        AppShortcut shortcut = new AppShortcut();
        shortcut.type = type;

        if (folder != null) {
            shortcut.folderName = folder.getName();
            shortcut.folderToken = folder.getToken();
        }
        items.set(index, shortcut);

        selectedIndexEvent.setValue(index);
        itemChangedEvent.setValue(null);

        // Ranks are renumbered before saving, so the saved shortcuts carry their current list
        // order.
        reindexShortcuts();
        saveShortcuts();

        // isFull is rebuilt from the list instead of counted, so it turns true only once no
        // typeless slot remains.
        isFull = true;
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof AppShortcut && ((AppShortcut) items.get(i)).isTypeMissing())) {
                isFull = false;
                break;
            }
        }

        scheduleRefresh();
    }

    /**
     * Fires refreshEvent once, 150 ms after the call, on the main scheduler; the timer itself runs
     * on the computation scheduler.
     */
    public final void scheduleRefresh() {
        LambdaObserver<Long> observer = new LambdaObserver<>(tick -> refreshEvent.setValue(null), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Observable.timer(150L, TimeUnit.MILLISECONDS)
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
                .subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Gives each AppShortcut row, placeholders included, a rank equal to its order among
     * AppShortcut rows, skipping the Integer markers and ShortcutType rows. Example: [1, s0, s1,
     * empty, 3, ...] yields ranks 0, 1 and 2.
     */
    public final void reindexShortcuts() {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AppShortcut) {
                AppShortcut shortcut = (AppShortcut) items.get(i);
                shortcut.rank = position;
                position++;
            }
        }
    }

    /**
     * Passes only filled slots (type present) to repository.fetchItems; a result fires
     * shortcutSavedEvent, while onError does nothing, so a failed save fires no event.
     */
    public final void saveShortcuts() {

        ArrayList<AppShortcut> shortcuts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof AppShortcut) {
                AppShortcut shortcut = (AppShortcut) item;
                if (!shortcut.isTypeMissing()) {
                    shortcuts.add(shortcut);
                }
            }
        }

        ErrorCallback callback = new ErrorCallback() {
            @Override
            public final void onError(ErrorResponse error) {
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NotNull Object result) {
                shortcutSavedEvent.setValue(null);
            }
        };

        repository.fetchItems(shortcuts)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(callback);
        addDisposable(callback);
    }

    /**
     * Writes under the same key the constructor reads; a null selection leaves any earlier saved
     * value in place.
     */
    @Override
    public final void onPaused() {
        if (selectedDeepLink != null) {
            savedStateHandle.set("parcel_current_selected_deeplink", selectedDeepLink);
        }
    }
}
