/*
 * Looks up the header's text view by id as a required view and casts it to TextView, failing with
 * an exception if it is missing or of another type. unbind clears the field and throws if called a
 * second time on the same binding.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class AlphabetHeaderViewHolder_ViewBinding implements Unbinder {
  public AlphabetHeaderViewHolder target;

  public AlphabetHeaderViewHolder_ViewBinding(AlphabetHeaderViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.list_item_previous_email_section_header_text_view, "field 'textView'"), R.id.list_item_previous_email_section_header_text_view, "field 'textView'", TextView.class);
  }

  @Override
  public final void unbind() {
    AlphabetHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
