/*
 * Abstract binding for a checklist item's five image icons (check, delete, drag, edit and more)
 * plus a listener field. bind wraps an inflated view in the concrete ChecklistColorBinding, and
 * that subclass provides setActionHandler.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPickerPopup;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPopupListener;

public abstract class ChecklistIconsBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block below, and the constructor passes the same 0 to
     * ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Public and not final. Nothing in this class assigns it, so it stays null unless some other
     * code sets it.
     */
    public ColorPickerPopup.ColorSelectedListener itemListener;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final AppCompatImageView deleteIcon;
    @NonNull
    public final AppCompatImageView dragIcon;
    @NonNull
    public final AppCompatImageView editIcon;
    @NonNull
    public final AppCompatImageView moreIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ChecklistIconsBinding(Object _bindingComponent, View _root, AppCompatImageView checkIcon,
            AppCompatImageView deleteIcon, AppCompatImageView dragIcon,
            AppCompatImageView editIcon, AppCompatImageView moreIcon) {
        super(0, _root, _bindingComponent);
        this.checkIcon = checkIcon;
        this.deleteIcon = deleteIcon;
        this.dragIcon = dragIcon;
        this.editIcon = editIcon;
        this.moreIcon = moreIcon;
    }

    /**
     * The setter takes a ColorPopupListener, while the stored field is a
     * ColorPickerPopup.ColorSelectedListener.
     */
    public abstract void setActionHandler(ColorPopupListener actionHandler);

    /** Binds an inflated popup_window_checkbox view (the check-color icons) to its implementation. */
    public static ChecklistIconsBinding bind(@androidx.annotation.NonNull View view) {
        // Passes a null binding component, so the binding is created without one.
        return new ChecklistColorBinding(view, null);
    }

}
