/*
 * Abstract data-binding holder for a failed-uploads banner: the constructor keeps the banner card
 * and its message text as final fields, and a concrete subclass supplies setFolderListener for the
 * folderListener variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.uploads.ui.FailedUploadsBannerCardView;
import app.uploads.pending.FolderListener;

public abstract class AbstractFailedUploadsBannerBinding extends ViewDataBinding {

    @NonNull
    public final FailedUploadsBannerCardView banner;
    public FolderListener folderListener;

    public AbstractFailedUploadsBannerBinding(Object _bindingComponent, View _root, FailedUploadsBannerCardView banner, AppCompatTextView messageText) {
        super(0, _root, _bindingComponent);
        // Both views come from the inflated layout and are assigned only here.
        this.banner = banner;
        this.messageText = messageText;
    }

    public abstract void setFolderListener(FolderListener folderListener);

    @NonNull
    public final AppCompatTextView messageText;
}
