/*
 * Abstract base for a confirmation layout's binding, holding a title, a message and an included
 * sort-option binding, plus two variables that subclasses set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel;
import app.nestedfolder.NestedFolderConfirmationItem;

public abstract class NestedGFConfirmationBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SortOptionsBinding2 sortOptionLayout;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView titleText;

    public NestedFolderConfirmationItem presenter;
    public NestedGFConfirmationViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public NestedGFConfirmationBinding(Object _bindingComponent, View _root
            , AppCompatTextView titleText
            , SortOptionsBinding2 checkBox
            , AppCompatTextView messageText
        ) {
        // Declares one observable local field for subclasses to track through onFieldChange().
        super(1, _root, _bindingComponent);
        this.titleText = titleText;
        // The checkBox argument is stored as sortOptionLayout. Callers pass the title, then the
        // included binding, then the message.
        this.sortOptionLayout = checkBox;
        this.messageText = messageText;
    }
    public abstract void setPresenter(NestedFolderConfirmationItem presenter);
    public abstract void setViewModel(NestedGFConfirmationViewModel viewModel);
}
