/*
 * Declares the abstract data binding for a checklist note item. It holds the card and image views
 * and the note and view model variables, which a concrete subclass binds through the two abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.checklist.ui2.MyStuffItemAdapter;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;
import com.tallatia.tallatia.common.customviews.NoteDraweeView;

public abstract class ChecklistItemBinding2 extends ViewDataBinding {

    public static final int FIRST_BINDING_ID = 0;

    @NonNull
    public final View noteCard;
    @NonNull
    public final NoteDraweeView noteImage;
    /**
     * Both variables start null, and writing either field directly requests no rebind.
     */
    public ChecklistViewModel viewModel;
    public MyStuffItemAdapter note;

    public ChecklistItemBinding2(Object bindingComponent, View root, View noteCard, NoteDraweeView noteImage) {
        super(0, root, bindingComponent);
        this.noteCard = noteCard;
        this.noteImage = noteImage;
    }

    public abstract void setNote(MyStuffItemAdapter note);

    public abstract void setViewModel(ChecklistViewModel viewModel);
}
