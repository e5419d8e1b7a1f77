/*
 * Binds the email text view of KnownEmailViewHolder by id, casting it to TextView and failing with
 * an exception if it is missing or of another type. unbind nulls the field and throws
 * IllegalStateException when called again.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class KnownEmailViewHolder_ViewBinding implements Unbinder {
  public KnownEmailViewHolder target;

  public KnownEmailViewHolder_ViewBinding(KnownEmailViewHolder target, View source) {
    this.target = target;

    target.mEmailTextView = Utils.castView(Utils.findRequiredView(source, R.id.list_item_previous_email_recipients_email_text_view, "field 'mEmailTextView'"), R.id.list_item_previous_email_recipients_email_text_view, "field 'mEmailTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    KnownEmailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextView = null;
  }
}
