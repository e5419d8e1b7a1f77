/*
 * Abstract data binding for a checklist title editor. It keeps one AppCompatEditText, set once by
 * the constructor, and a ChecklistViewModel field for which concrete subclasses implement
 * setViewModel. getFragmentChecklistTitleEditText returns that same input view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;

public abstract class ChecklistEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText input;

  public final static int defaultId = 0;

  public ChecklistViewModel viewModel;

  public ChecklistEditBinding(Object dataBindingComponent, View view,
      AppCompatEditText input) {
    super(0, view, dataBindingComponent);
    this.input = input;
  }

  public abstract void setViewModel(ChecklistViewModel viewModel);

  /** The title field, under its layout id (fragment_checklist_title_edit_text). */
  public final AppCompatEditText getFragmentChecklistTitleEditText() {
    return input;
  }
}
