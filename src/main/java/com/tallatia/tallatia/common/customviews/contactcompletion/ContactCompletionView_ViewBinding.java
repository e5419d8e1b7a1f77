/*
 * Wires a ContactCompletionView to its children after inflation. The constructor finds the chip
 * group, input edit text, horizontal scroll view and text input layout by id and stores them in
 * the target's fields. It then attaches the small listener classes that forward clicks, focus
 * changes and editor actions to the target. unbind undoes both halves, clearing the target fields
 * and detaching every listener it attached, and may run only once per binding.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

public class ContactCompletionView_ViewBinding implements Unbinder {
  public ContactCompletionView target;

  /**
   * The raw chip group, edit text and scroll view are kept here only so that unbind can still
   * detach their listeners after the target's fields are nulled.
   */
  public View chipGroupView;

  public View editTextView;

  public View horizontalScrollView;

  public ContactCompletionView_ViewBinding(final ContactCompletionView target, View source) {
    this.target = target;

    View view;
    // One found view serves both the typed field and its listeners, and a missing id or a wrong
    // type throws while binding.
    view = Utils.findRequiredView(source, R.id.contact_completion_chip_group, "field 'chipGroup', method 'onViewClick', and method 'onFocusChange'");
    target.chipGroup = Utils.castView(view, R.id.contact_completion_chip_group, "field 'chipGroup'", ChipGroup.class);
    chipGroupView = view;
    view.setOnClickListener(new ChipGroupClickListener(target));
    view.setOnFocusChangeListener(new ChipGroupFocusListener(target));
    view = Utils.findRequiredView(source, R.id.contact_completion_input_edit_text, "field 'editText', method 'onViewClick', method 'onEditorAction', and method 'onFocusChange'");
    target.inputEditText = Utils.castView(view, R.id.contact_completion_input_edit_text, "field 'editText'", ContactInputEditText.class);
    editTextView = view;
    view.setOnClickListener(new EditTextClickListener(target));
    ((TextView) view).setOnEditorActionListener(new EditTextEditorActionListener(target));
    view.setOnFocusChangeListener(new EditTextFocusListener(target));
    view = Utils.findRequiredView(source, R.id.contact_completion_view_horizontal_view, "field 'scrollView', method 'onViewClick', and method 'onFocusChange'");
    target.scrollView = Utils.castView(view, R.id.contact_completion_view_horizontal_view, "field 'scrollView'", HorizontalScrollView.class);
    horizontalScrollView = view;
    view.setOnClickListener(new ScrollViewClickListener(target));
    view.setOnFocusChangeListener(new ScrollViewFocusListener(target));
    // The input layout gets no listeners, so unbind only has to clear its field.
    target.inputLayout = Utils.castView(Utils.findRequiredView(source, R.id.contact_completion_text_input_layout, "field 'textInputLayout'"), R.id.contact_completion_text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public final void unbind() {
    ContactCompletionView target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.inputEditText = null;
    target.scrollView = null;
    target.inputLayout = null;

    // Setting the listeners to null stops these views from calling the old target through the
    // listener objects.
    chipGroupView.setOnClickListener(null);
    chipGroupView.setOnFocusChangeListener(null);
    chipGroupView = null;
    editTextView.setOnClickListener(null);
    ((TextView) editTextView).setOnEditorActionListener(null);
    editTextView.setOnFocusChangeListener(null);
    editTextView = null;
    horizontalScrollView.setOnClickListener(null);
    horizontalScrollView.setOnFocusChangeListener(null);
    horizontalScrollView = null;
  }
}
