package app.dialogs2;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.data.models.DriveFileInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reacts to RefreshGoogleDocDialogFragment's itemLoadedEvent events: the kind 8 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocItemLoadedEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment target;

    public RefreshGoogleDocItemLoadedEventObserver(RefreshGoogleDocDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        RefreshGoogleDocDialogFragment fragment = (RefreshGoogleDocDialogFragment) target;
        DriveFileInfo fileInfo = (DriveFileInfo) value;
        // The refresh runs on a background scheduler and reports back on the main thread;
        // the callback is also added to the fragment's disposables so it can be disposed
        // with the fragment.
        Observable single = fragment.preferences.getDocumentImage(fileInfo.getFileId(), fileInfo.thumbnailLink).flatMap(new GoogleDocThumbnailFunction(fragment, fileInfo), false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        GoogleDocSyncCallback callback = new GoogleDocSyncCallback(fragment, fileInfo);
        single.subscribe(callback);
        fragment.disposables.add(callback);
    }
}
