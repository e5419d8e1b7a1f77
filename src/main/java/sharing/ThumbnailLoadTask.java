package sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.data.models.TokenAllowance;
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.presenter.ShareProgressPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Second step of sharing one item: once the share access check for the item has answered, its file
 * is downloaded from url into the share folder of the view (getDownloadFolderPath) under the
 * item's title. Emits one KeyedItem whose key is the local file path and whose label is the title;
 * a refused access check or a failed download ends this item's stream with an error.
 * Kind 0 is the share progress download; it is the only kind.
 */
public final class ThumbnailLoadTask implements Function<Object, ObservableSource<KeyedItem>> {

    public final int kind;
    public final ShareProgressPresenter presenter;
    public final String title;
    public final String url;

    public ThumbnailLoadTask(int kind, @NonNull ShareProgressPresenter presenter, @NonNull String title,
            @NonNull String url) {
        this.kind = kind;
        this.presenter = presenter;
        this.title = title;
        this.url = url;
    }

    @Override
    public ObservableSource<KeyedItem> apply(@NonNull Object accessResult) {
        if (accessResult instanceof TokenAllowance && !((TokenAllowance) accessResult).isAllowed()) {
            return Observable.error(new IllegalStateException("sharing not allowed for " + title));
        }
        // The folder path is read now, while the view is attached; the copy runs on the
        // subscribing (io) thread.
        final File folder = new File(presenter.view.getDownloadFolderPath());
        return Observable.fromCallable(() -> download(folder));
    }

    private KeyedItem download(@NonNull File folder) throws IOException {
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder.getAbsolutePath());
        }
        // A title may hold path separators; they would point outside the share folder.
        File target = new File(folder, title.replace(File.separatorChar, '_'));
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        KeyedItem file = new KeyedItem();
        file.key = target.getAbsolutePath();
        file.label = title;
        file.timestamp = target.lastModified();
        return file;
    }
}
