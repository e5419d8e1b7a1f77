package browser;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives the image behind a long-pressed link and copies it as copyImage does for an image
 * already decoded: written to a file first, then its path put on the clipboard.
 */
public final class ImageTarget implements Target {
    public final WebBrowserFragment browser;

    public ImageTarget(WebBrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        browser.pendingBitmap = bitmap;
        if (browser.copyImageToClipboard(bitmap)) {
            browser.copyBitmapToClipboard(browser.pendingImagePath);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
