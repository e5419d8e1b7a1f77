/*
 * Abstract data-binding base for the folder image preview dialog: a drawee preview, an image view,
 * a caption, and cancel and save buttons, plus image arguments and a view model set through
 * abstract setters. inflate creates the concrete binding for dialog_preview_change_image.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagepreview.PreviewFolderImageViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import imagepreview.PreviewImageArgs;

public abstract class ImagePreviewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatTextView captionText;
    /**
     * Left null by the constructor; it holds a value only after a setter or a direct assignment.
     */
    public PreviewImageArgs imageData;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final ImageDraweeView previewView;
    @NonNull
    public final AppCompatButton saveButton;
    public PreviewFolderImageViewModel viewModel;

    /**
     * The two AppCompatButtons come first and last, cancel then save; swapping them compiles but
     * wires the wrong buttons.
     */
    public ImagePreviewBinding(Object k, View view, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView, ImageDraweeView imageDraweeView, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton2) {
        super(0, view, k);
        this.cancelButton = appCompatButton;
        this.previewImage = appCompatImageView;
        this.previewView = imageDraweeView;
        this.captionText = appCompatTextView;
        this.saveButton = appCompatButton2;
    }

    /**
     * Inflates dialog_preview_change_image, the folder image preview.
     */
    @NonNull
    public static ImagePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for this layout and returns it as this type;
        // with attachToRoot true and a non-null root the new view is also added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.tallatia.tallatia.R.layout.dialog_preview_change_image, root, attachToRoot);
    }

    public abstract void setImageData(PreviewImageArgs previewImageArgs);

    public abstract void setViewModel(PreviewFolderImageViewModel previewFolderImageViewModel);
}
