/*
 * Abstract base for a gallery item layout. It holds the title, progress bar, image and root views
 * handed in by a concrete subclass, plus public slots for a selected flag and a view model. The
 * setters and clearSelection are left to subclasses, which decide how those values reach the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class GalleNexBinding extends ViewDataBinding {

    public static final int layoutVersion = 0;

    public abstract void setSelected(Boolean selected);
    public abstract void setViewModel(GalleNexViewModel viewModel);
    public abstract void clearSelection();

    /**
     * Declared as Boolean rather than boolean, so the selection state can also be unset (null).
     */
    public Boolean mSelected;
    public GalleNexViewModel mViewModel;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores the four views exactly as the subclass passes them; no binding work happens here.
     */
    public GalleNexBinding(Object bindingRef, View view, TallatiaFontTextView tallatiaFontTextView, ProgressBar progressBar, ImageView imageView, RelativeLayout relativeLayout) {
        super(0, view, bindingRef);
        this.titleText = tallatiaFontTextView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.rootView = relativeLayout;
    }
}
