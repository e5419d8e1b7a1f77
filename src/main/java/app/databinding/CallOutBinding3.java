/*
 * Holds the six views of a call-out layout as public final fields. It declares two abstract
 * setters through which a concrete subclass receives an ItemGroup and a CallOutViewModel. The
 * constructor finds no views itself. It only stores the ones it is given, so the caller must
 * already have them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.features.callouts.viewmodels.CallOutViewModel;

public abstract class CallOutBinding3 extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * callOut and viewModel are public and mutable, and assigning them directly does not go
     * through setCallOut or setViewModel.
     */
    public ItemGroup callOut;

    public CallOutViewModel viewModel;

    /**
     * Views are assigned by position, and titleText, bodyText and dateText share one type.
     * Swapping them at a call site compiles but fills the wrong fields.
     */
    public CallOutBinding3(Object _bindingComponent, View _root, LinearLayout rootLayout,
                              AppCompatTextView titleText, AppCompatTextView bodyText, AppCompatButton actionButton,
                              AppCompatTextView dateText, ConstraintLayout contentLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
    }

    public abstract void setCallOut(ItemGroup callOut);

    public abstract void setViewModel(CallOutViewModel viewModel);
}
