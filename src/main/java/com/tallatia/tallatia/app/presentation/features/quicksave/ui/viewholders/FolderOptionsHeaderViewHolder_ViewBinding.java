/*
 * Binds and releases the folder options header's single progress bar field.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class FolderOptionsHeaderViewHolder_ViewBinding implements Unbinder {
  public FolderOptionsHeaderViewHolder holder;

  public FolderOptionsHeaderViewHolder_ViewBinding(FolderOptionsHeaderViewHolder holder,
      View source) {
    this.holder = holder;

    // The lookup throws if the layout has no view with this id, and the cast throws if that view
    // is not a ProgressBar.
    holder.progressBar = Utils
            .castView(Utils.findRequiredView(source, R.id.fragment_folder_options_progress_bar, "field 'progressBar'"),
                R.id.fragment_folder_options_progress_bar, "field 'progressBar'",
                ProgressBar.class);
  }

  @Override
  public final void unbind() {
    FolderOptionsHeaderViewHolder holder = this.holder;
    // A null holder means unbind already ran, so calling it again throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.progressBar = null;
  }
}
