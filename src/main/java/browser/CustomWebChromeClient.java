/*
 * Chrome client for the in-app browser. It reports page progress to both the host activity and the
 * fragment's progress bar, supplies a fallback video poster, and opens a system file picker for
 * web file inputs. It holds the fragment and, through fields of the base class, the web views and
 * video container used for fullscreen video; fullscreen starts off. The picker's result arrives
 * elsewhere, so the callback is parked on the fragment where the activity result for request code
 * 106 can complete it.
 */
package browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.bublupweb.NestedScrollingWebView;

import app.browser.js.BrowserChromeClient;

public final class CustomWebChromeClient extends BrowserChromeClient {
    public final WebBrowserFragment web;

    public CustomWebChromeClient(WebBrowserFragment web, NestedScrollingWebView webView, RelativeLayout videoContainer,
                          View videoView, NestedScrollingWebView fullScreenView) {
        super(0);
        this.web = web;
        this.webView = webView;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.fullscreenWebView = fullScreenView;
        this.fullscreen = false;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A bundled play icon is decoded only when the base class supplies no poster, so the video
        // area still gets an image.
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        if (defaultVideoPoster == null) {
            return BitmapFactory.decodeResource(web.hostActivity.getResources(), R.drawable.circle_play_extra_large);
        }
        return defaultVideoPoster;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress from 0 to 100, while the activity's window progress runs up to
        // 10000, hence the factor: 40 becomes 4000.
        web.hostActivity.setProgress(newProgress * 100);
        // This sets the value, so the bar follows the reported progress.
        web.loadingProgressBar.setProgress(newProgress);

        // The overlay goes once progress passes 25, so 25 keeps it and 26 hides it; every later
        // update calls the hide again.
        if (newProgress > 25) {
            WebBrowserFragment.hideLoadingOverlay(web);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        web.fileChooserCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (fileChooserParams != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
            if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        web.startActivityForResult(Intent.createChooser(intent,
                Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_web_file_chooser)), 106);
        // Returning true tells the WebView that the app will answer the callback, so
        // fileChooserCallback has to be given a result or null later.
        return true;
    }
}
