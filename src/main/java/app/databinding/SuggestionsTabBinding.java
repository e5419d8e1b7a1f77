/*
 * Declares the view fields of a suggestions tab binding and the listener it binds. Subclasses
 * supply setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import callbacks.SuggestionsTabListener;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsTabConstraintLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class SuggestionsTabBinding extends ViewDataBinding {
    /**
     * Holds the listener that a subclass's setViewModel provides; this class only declares the
     * field.
     */
    public SuggestionsTabListener mViewModel;
    @NonNull
    public final SuggestionsTabConstraintLayout suggestionsTab;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final AppCompatImageView icon1;
    @NonNull
    public final AppCompatImageView icon2;

    /**
     * Stores the four views exactly as given, after the ViewDataBinding constructor has run.
     */
    public SuggestionsTabBinding(final Object bindingComponent, final View view, final SuggestionsTabConstraintLayout suggestionsTab, final TallatiaFontTextView titleText, final AppCompatImageView icon1, final AppCompatImageView icon2) {super(0, view, bindingComponent);this.suggestionsTab = suggestionsTab;
            this.titleText = titleText;this.icon1 = icon1;this.icon2 = icon2;
    }

    public abstract void setViewModel(final SuggestionsTabListener viewModel);
}
