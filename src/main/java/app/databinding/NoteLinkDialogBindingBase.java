/*
 * Declares the views of the insert-link dialog and the view model variable that a generated
 * subclass binds, and gives four of those views shorter accessor names. inflate goes through
 * DataBindingUtil, which builds the binding registered for dialog_note_insert_link, so callers get
 * an instance that implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.tallatia.tallatia.app.presentation.features.note.NoteInsertViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

/**
 * Abstract binding of the note link dialog: the title and link inputs with their layouts, the
 * save and discard buttons, the toolbar and the root layout.
 */
public abstract class NoteLinkDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final TallatiaFontEditText dialogLinkTitleEditText;

    @NonNull
    public final TextInputLayout linkInputLayout;

    @NonNull
    public final AppCompatTextView saveButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView discardButton;

    @NonNull
    public final MaterialToolbar dialogNoteLinkToolbar;

    @NonNull
    public final TallatiaFontEditText linkEditText;

    @NonNull
    public final TextInputLayout dialogTypeUrlTextInputLayout;

    /** Backing value of setViewModel; the subclass reads it on rebind and on clicks. */
    @Nullable
    public NoteInsertViewModel viewModel;

    /**
     * The subclass passes views already found in the inflated layout; each one is stored once in a
     * final field.
     */
    public NoteLinkDialogBindingBase(Object bindingComponent, View root,
            TallatiaFontEditText dialogLinkTitleEditText, TextInputLayout linkInputLayout,
            AppCompatTextView saveButton, RelativeLayout rootLayout, AppCompatTextView discardButton,
            MaterialToolbar dialogNoteLinkToolbar, TallatiaFontEditText linkEditText,
            TextInputLayout dialogTypeUrlTextInputLayout) {
        // Zero observed local fields, so no observable value is tracked by field id in this
        // binding.
        super(0, root, bindingComponent);
        this.dialogLinkTitleEditText = dialogLinkTitleEditText;
        this.linkInputLayout = linkInputLayout;
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.discardButton = discardButton;
        this.dialogNoteLinkToolbar = dialogNoteLinkToolbar;
        this.linkEditText = linkEditText;
        this.dialogTypeUrlTextInputLayout = dialogTypeUrlTextInputLayout;
    }

    public abstract void setViewModel(@Nullable NoteInsertViewModel viewModel);

    /**
     * Returns whatever the field holds, which is null until a view model is stored.
     */
    @Nullable
    public NoteInsertViewModel getViewModel() {
        return viewModel;
    }

    /** The names the insert-link dialog (app/content2/InsertLinkDialogFragment) reads the views by. */
    public final TallatiaFontEditText getLinkInput() {
        return linkEditText;
    }

    /**
     * Returns the url input's layout, dialogTypeUrlTextInputLayout, not linkInputLayout; the two
     * TextInputLayout fields are different views.
     */
    public final TextInputLayout getLinkLayout() {
        return dialogTypeUrlTextInputLayout;
    }

    public final TallatiaFontEditText getTitleInput() {
        return dialogLinkTitleEditText;
    }

    /**
     * These accessors are final, so every subclass returns the same stored views under these
     * names.
     */
    public final MaterialToolbar getToolbar() {
        return dialogNoteLinkToolbar;
    }

    /**
     * The result of DataBindingUtil.inflate is cast to this class, so if the layout's registered
     * binding is not a subclass of it, the call fails with a ClassCastException.
     */
    public static NoteLinkDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_note_insert_link, root, attachToRoot);
    }
}
