/*
 * Abstract data binding that holds a status image, its frame container and an icon, plus a
 * FolderViewArgs variable whose setter the subclass implements. setFolderArgs only forwards to
 * setViewModel, so both names set the same variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;

import app.folderview.tile.FolderViewArgs;

public abstract class OfflineStatusBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final OfflineStatusImageView statusImage;

    @NonNull
    public final FrameLayout statusContainer;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Nothing in this class reads it; what it drives is up to the subclass's setViewModel.
     */
    public FolderViewArgs viewModel;

    public OfflineStatusBinding2(Object p_bindingComponent,
                                 View p_root,
                                 OfflineStatusImageView p_statusImage,
                                 FrameLayout p_statusContainer,
                                 AppCompatImageView p_iconImage) {
        super(0, p_root, p_bindingComponent);
        statusImage = p_statusImage;
        statusContainer = p_statusContainer;
        iconImage = p_iconImage;
    }

    /**
     * Abstract; setFolderArgs routes calls here.
     */
    public abstract void setViewModel(FolderViewArgs p_viewModel);


    /** The folder row's model under the name the folder list binds it by (the viewModel variable). */
    public void setFolderArgs(FolderViewArgs folderArgs) {
        setViewModel(folderArgs);
    }
}
