package app.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads an image URL into a Fresco drawee view.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Shows the image at {@code url} in {@code view}, rendering it progressively while it downloads
     * when {@code progressive} is set; a blank url clears the view.
     */
    public static void loadImage(@NonNull SimpleDraweeView view, @Nullable String url, boolean progressive) {
        if (url == null || url.trim().isEmpty()) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(progressive)
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
