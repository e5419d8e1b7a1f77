/*
 * Implements DownloadApi over the MediaAccessApi held by ApiClient and the Android
 * DownloadManager. The three check methods request media access for an item's token, tagged with
 * an op name and the device language, and pass the TokenAllowance through a function object.
 * downloadItem takes a title, MIME type and extension from the item and hands them to
 * createDownloadTask, whose DownloadTask enqueues the download only when subscribed.
 */
package app.download;

import android.content.Context;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;


import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.callbacks7.MenuItemClickListener;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import util.AppUtils;

public final class DownloadApiImpl implements DownloadApi
{
    public final ApiClient api;
    public final Context context;

    public DownloadApiImpl(ApiClient api, Context context)
    {
        this.api = api;
        this.context = context;
    }

    @Override
    public final ObservableCreate createDownloadTask(@NonNull String url, String fileName, String mimeType,
            @NonNull String extension)
    {
        // Nothing runs here; each subscription to the returned Observable runs
        // DownloadTask.subscribe and enqueues a separate download. DownloadTask's constructor
        // takes the extension before the file name, so the argument order differs from this
        // method's.
        DownloadTask task = new DownloadTask(this, extension, fileName, mimeType, url);
        return new ObservableCreate<>(task);
    }

    @Override
    public final Observable checkDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId) {
        // The locale query is the language code only, for example "en". Passing false to flatMap
        // means an error from the inner stream ends the result at once rather than being held
        // until the end.
        return this.api.mediaAccessApi.checkMediaAccess(item.getToken(), opId, "Check Download Limit",
                Locale.getDefault().getLanguage()).flatMap(new MediaAccessFunctions.PassAllowance(), false);
    }

    @Override
    public final Observable<Long> getRemainingDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId)
    {
        // The op-id header here comes from AppUtils.generateUniqueFileName(), not from the opId
        // argument.
        return this.api.mediaAccessApi.checkMediaAccess(item.getToken(), AppUtils.generateUniqueFileName(),
                "Check Download Limit", Locale.getDefault().getLanguage())
                .flatMap(new MediaAccessFunctions.RemainingDownloads(), false);
    }

    @Override
    public final Observable shareItem(@NonNull MyStuffItem item, @NonNull String referralType, @NonNull String opId) {
        return this.api.mediaAccessApi.checkMediaAccess(item.getToken(), opId, "Share from Sampleapp",
                Locale.getDefault().getLanguage()).flatMap(new MenuItemClickListener(2, referralType), false);
    }

    @Override
    public final ObservableCreate downloadItem(@NonNull MyStuffItem item, @NonNull String url) {
        String title = item.getDisplayTitle();
        String mimeType = null;
        String extension = "";
        // Without a source, mimeType stays null and extension stays empty, so DownloadTask falls
        // back to deriving both from the URL.
        if (item.getSource() != null) {
            if (item.getSource().getUploadContentType() != null) {
                mimeType = item.getSource().getUploadContentType();
            }
            extension = item.getSource().getUploadFileExtension();
        }

        // A blank title is guessed from the URL; for example, a URL whose path ends in
        // "/photo.jpg" yields "photo.jpg".
        if (AppUtils.isBlank(title)) {
            title = URLUtil.guessFileName(url, null, mimeType);
        }

        return this.createDownloadTask(url, title, mimeType, extension);
    }
}
