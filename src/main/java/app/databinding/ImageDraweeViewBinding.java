/*
 * Wraps a layout whose root is a single ImageDraweeView, exposing that one view as the root, as
 * firstImage and as avatar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public final class ImageDraweeViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageDraweeView firstImage;
    @NonNull
    public final ImageDraweeView rootView;
    /** The image as a comment row names it: the commenter's avatar. */
    @NonNull
    public final ImageDraweeView avatar;

    public ImageDraweeViewBinding(
            @NonNull ImageDraweeView rootView, 
            @NonNull ImageDraweeView firstImage
    ) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.avatar = firstImage;
    }

    @NonNull
    public static ImageDraweeViewBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException. A root of any other view type fails the cast
        // below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is itself the image view
        ImageDraweeView imageView = (ImageDraweeView) rootView;
        return new ImageDraweeViewBinding(imageView, imageView);
    }

    @NonNull
    @Override
    public ImageDraweeView getRoot() {
        return rootView;
    }
}
