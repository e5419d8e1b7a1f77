/*
 * Abstract base holding two bindable variables, checklist and viewModel, which subclasses assign
 * through the abstract setters; the constructor passes its arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.checklist.ui2.AppContextHolder;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;

public abstract class ChecklistBinding2 extends ViewDataBinding {
    public AppContextHolder checklist;

    public ChecklistViewModel viewModel;

    public static final int DEFAULT_VALUE = 0;

    public ChecklistBinding2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    public abstract void setChecklist(AppContextHolder checklist);

    public abstract void setViewModel(ChecklistViewModel viewModel);
}
