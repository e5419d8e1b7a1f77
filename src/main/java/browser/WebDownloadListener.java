/*
 * Download handler for the web view that first offers the file URL to any app able to view it,
 * setting skipNextUrlLoad beforehand. Only when no such app exists does it fall back to a download
 * task on the IO scheduler, and both the result and any error of that task are discarded.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class WebDownloadListener implements DownloadListener {
    public final WebBrowserFragment web;

    public WebDownloadListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Ignored if getContext() returns null.
        if (web.getContext() == null) {
            return;
        }

        try {
            // The flag is set before the launch attempt, so it stays true when the fallback
            // download runs as well.
            web.skipNextUrlLoad = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            web.startActivityForResult(intent, 111);
        } catch (ActivityNotFoundException e) {
            web.downloadRepository.createDownloadTask(url, "", mimeType, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
    }
}
