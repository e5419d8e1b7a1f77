/*
 * Binds the toolbar and the RecyclerView of PreviousContactsFragment by id and fails with an
 * exception if either view is missing or of the wrong class. On unbind it nulls both fields. Each
 * instance can be unbound only once.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class PreviousContactsFragment_ViewBinding implements Unbinder {
  public PreviousContactsFragment target;

  public PreviousContactsFragment_ViewBinding(PreviousContactsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_previous_email_recipients_recycler_view, "field 'mRecyclerView'"), R.id.fragment_previous_email_recipients_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.myInfoToolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'myInfoToolbar'"), R.id.my_info_toolbar, "field 'myInfoToolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    PreviousContactsFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.myInfoToolbar = null;
  }
}
