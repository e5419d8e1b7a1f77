package app.download;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import k00.g_2;

public interface DownloadApi
{
    /**
     * Creating the task does not start a download; the returned value runs a DownloadTask when it
     * is subscribed.
     */
    x00.c_2 createDownloadTask(@NonNull String url, String fileName, String mimeType, @NonNull String fileExtension);

    g_2 checkDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId);

    g_2<Long> getRemainingDownloadLimit(@NonNull MyStuffItem item, @NonNull String opId);

    g_2 shareItem(@NonNull MyStuffItem item, @NonNull String referralType, @NonNull String opId);

    x00.c_2 downloadItem(@NonNull MyStuffItem item, @NonNull String url);
}
