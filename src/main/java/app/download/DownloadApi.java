/*
 * Contract for item download, download-limit and share operations, each exposed as an RxJava
 * Observable. The ObservableCreate returns defer their work until subscription, while the other
 * methods wrap a media-access check for the item.
 */
package app.download;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;

public interface DownloadApi
{
    ObservableCreate createDownloadTask(@NonNull String url, String fileName, String mimeType, @NonNull String fileExtension);

    Observable checkDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId);

    Observable<Long> getRemainingDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId);

    Observable shareItem(@NonNull MyStuffItem item, @NonNull String referralType, @NonNull String opId);

    ObservableCreate downloadItem(@NonNull MyStuffItem item, @NonNull String url);
}
