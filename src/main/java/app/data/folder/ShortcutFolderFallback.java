package app.data.folder;

import android.util.Pair;

import com.tallatia.tallatia.mystuff.data.Folder2;

import deeplink.AppShortcut;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import logging.Logger2;

/**
 * Error step of the shortcut's folder fetch (FolderRepositoryImpl.uploadAttachment): when the
 * folder can't be loaded the shortcut is still handed on, paired with no folder, so the caller
 * opens it without the folder's details.
 */
public final class ShortcutFolderFallback implements Function<Throwable, ObservableSource<Pair<AppShortcut, Folder2>>> {

    private final AppShortcut shortcut;

    public ShortcutFolderFallback(AppShortcut shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public ObservableSource<Pair<AppShortcut, Folder2>> apply(Throwable throwable) {
        Logger2.d(throwable);
        return Observable.just(new Pair<>(shortcut, (Folder2) null));
    }
}
