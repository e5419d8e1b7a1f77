package app.dialogs2;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.DriveFileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Stores the thumbnail of a refreshed Google Doc as a JPEG in the app's cache and hands the
 * document on with fileId set to the file's Uri, which the host picks up as the item's image
 * (GoogleDocCreationListener.onDocReady).
 */
public final class GoogleDocThumbnailFunction implements Function<Object, ObservableSource<Object>> {
    public final DriveFileInfo fileInfo;
    /** Taken on the main thread, when the refresh starts; the image is written on the io thread. */
    public final File cacheDir;

    public GoogleDocThumbnailFunction(@NonNull RefreshGoogleDocDialogFragment fragment, @NonNull DriveFileInfo fileInfo) {
        this.fileInfo = fileInfo;
        this.cacheDir = fragment.requireContext().getCacheDir();
    }

    @Override
    public ObservableSource<Object> apply(@NonNull Object value) throws IOException {
        Bitmap thumbnail = (Bitmap) value;
        File file = new File(cacheDir, "google_doc_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        fileInfo.fileId = Uri.fromFile(file).toString();
        return Observable.just(fileInfo);
    }
}
