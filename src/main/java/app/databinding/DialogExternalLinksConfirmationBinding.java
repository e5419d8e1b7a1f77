package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.linkshandler.LinksHandlerConfirmationViewModel;

/**
 * Abstract binding of the open-links confirmation dialog: the phone layout and the sw600dp layout
 * each have their own subclass. The tablet subclass reads the same views under its own names,
 * which are kept here as second references to the same views.
 */
public abstract class DialogExternalLinksConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView openStandardButton;

    @NonNull
    public final AppCompatTextView rememberChoiceButton;

    @NonNull
    public final AppCompatCheckBox rememberChoiceCheckBox;

    /** The sw600dp subclass's names for the cancel, open and remember views. */
    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AppCompatTextView openExternalButton;

    @NonNull
    public final AppCompatTextView rememberText;

    @NonNull
    public final AppCompatCheckBox rememberCheckBox;

    /** Backing value of setViewModel; the subclasses read it on rebind and on clicks. */
    @Nullable
    public LinksHandlerConfirmationViewModel viewModel;

    public DialogExternalLinksConfirmationBinding(Object bindingComponent, View root,
            AppCompatTextView cancelButton, AppCompatTextView messageText,
            AppCompatTextView openStandardButton, AppCompatTextView rememberChoiceButton,
            AppCompatCheckBox rememberChoiceCheckBox) {
        super(0, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.openStandardButton = openStandardButton;
        this.rememberChoiceButton = rememberChoiceButton;
        this.rememberChoiceCheckBox = rememberChoiceCheckBox;
        this.confirmButton = cancelButton;
        this.openExternalButton = openStandardButton;
        this.rememberText = rememberChoiceButton;
        this.rememberCheckBox = rememberChoiceCheckBox;
    }

    public abstract void setViewModel(@Nullable LinksHandlerConfirmationViewModel viewModel);

    @Nullable
    public LinksHandlerConfirmationViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogExternalLinksConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_external_links_confirmation, root,
                attachToRoot);
    }
}
