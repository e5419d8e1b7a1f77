/*
 * Holds one section header row of the recipients list: the constructor binds its single text view,
 * and bindHeaderText puts the given title into it. The row view must contain the header text view
 * id, or binding fails.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import contacts.PreviousContactsView;

public class AlphabetHeaderViewHolder extends RecyclerView.ViewHolder implements PreviousContactsView.HeaderItem {
  @BindView(R.id.list_item_previous_email_section_header_text_view) TextView textView;

  public AlphabetHeaderViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  public final void bindHeaderText(String headerTitle) {
    textView.setText(headerTitle);
  }
}
