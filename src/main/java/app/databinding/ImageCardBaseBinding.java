/*
 * Abstract data-binding base for an image grid card. It holds a photo, a badge, a title and their
 * two containers, plus a grid item and its listener, which subclasses set through the abstract
 * setters. Here rootView is a mutable public field that the constructor never sets, so it stays
 * null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import obratec.imagegrid.ImageGridItem;
import obratec.imagegrid.ImageGridViewListener;

public abstract class ImageCardBaseBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public View rootView;
    public ImageGridItem itemModel;
    public ImageGridViewListener itemRecord;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageDraweeView photo;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Views are passed photo first, then badge, title, container and frame, which differs from the
     * order the fields are declared in.
     */
    public ImageCardBaseBinding(final Object o, final View view, final ImageDraweeView photo, final AppCompatImageView badge, final AppCompatTextView title, final ConstraintLayout container, final FrameLayout frame) {
        super(0, view, o);
        this.photo = photo;
        this.badge = badge;
        this.title = title;
        this.container = container;
        this.frame = frame;
    }

    public abstract void setImageView(final AppCompatImageView p0);

    public abstract void setRecord(final ImageGridViewListener p0);

    public abstract void setModel(final ImageGridItem p0);
}
