/*
 * Abstract base for a layout that holds a single image view. Subclasses implement setModel to push
 * a folder row model into it, and bind attaches a binding to an already inflated view through
 * DataBindingUtil using this layout's id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.folders.FolderRowModel;

public abstract class ImageDraweeBinding extends ViewDataBinding {

    public static final int layoutVersion = 0;

    public abstract void setModel(FolderRowModel item);

    /** Binds an inflated group_folder_widget_member view (the layout of this binding). */
    @NonNull
    public static ImageDraweeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, R.layout.group_folder_widget_member);
    }

    @NonNull
    public final ImageDraweeView image;

    /**
     * Stores the image view passed by the concrete subclass; no binding work happens here.
     */
    public ImageDraweeBinding(Object bindingRef, View view, ImageDraweeView imageDraweeView) {
        super(0, view, bindingRef);
        this.image = imageDraweeView;
    }
}
