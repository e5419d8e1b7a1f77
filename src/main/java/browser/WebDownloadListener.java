package browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class WebDownloadListener implements DownloadListener {
    public final WebBrowserFragment web;

    public WebDownloadListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Ignored if zn() returns null.
        if (web.zn() == null) {
            return;
        }

        try {
            // Set before starting the viewer so the load this triggers can be skipped.
            web.skipNextUrlLoad = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            web.startActivityForResult(intent, 111);
        } catch (ActivityNotFoundException e) {
            web.downloadRepository.enqueue(url, "", mimeType, "")
                    .l(e10.a_2.b)
                    .i(m00.a_2.a())
                    .j();
        }
    }
}
