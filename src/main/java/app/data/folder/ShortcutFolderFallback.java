package app.data.folder;

import app.errors.ErrorMapper;

import deeplink.AppShortcut;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import logging.Logger2;
import mystuff.ItemRecord;

/**
 * Error step of the shortcut's folder fetch (FolderRepositoryImpl.uploadAttachment): when the
 * folder can't be loaded the shortcut is still handed on, in the same record CallbackDispatcher 2
 * builds, with no folder and the error as its info, so the caller opens it without the folder's
 * details.
 */
public final class ShortcutFolderFallback implements Function<Throwable, ObservableSource<ItemRecord>> {

    private final AppShortcut shortcut;

    public ShortcutFolderFallback(AppShortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public ObservableSource<ItemRecord> apply(Throwable throwable) {
        Logger2.d(throwable);
        ItemRecord record = new ItemRecord();
        record.item = shortcut;
        record.info = ErrorMapper.fromException(throwable);
        return Observable.just(record);
    }
}
