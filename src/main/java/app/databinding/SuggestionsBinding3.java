/*
 * Abstract data-binding base for the suggestions list footer. It holds an action button and a
 * progress bar inside a container, plus two variables with abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.cards.SuggestionsState;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import app.folder.items.ItemHolder;

public abstract class SuggestionsBinding3 extends ViewDataBinding {

    public static final int VERSION = 0;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Both variables are left null by the constructor.
     */
    public SuggestionsState viewModel;
    public ItemHolder suggestionItemViewModel;

    public SuggestionsBinding3(Object component, View root, FrameLayout container, AppCompatButton actionButton, ProgressBar progressBar) {
        super(0, root, component);
        this.container = container;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(SuggestionsViewModel viewModel);

    public abstract void setSuggestionItemViewModel(ItemHolder suggestionItemViewModel);

    /** Inflates list_item_suggestions_footer and binds it, as the generated binding does. */
    @androidx.annotation.NonNull
    public static SuggestionsBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                             android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the footer layout through data binding with a null binding component and
        // returns its binding. With attachToRoot true the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.tallatia.tallatia.R.layout.list_item_suggestions_footer, root, attachToRoot, null);
    }
}
