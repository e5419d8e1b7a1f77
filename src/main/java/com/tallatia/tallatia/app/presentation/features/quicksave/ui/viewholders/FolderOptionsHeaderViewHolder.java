/*
 * Header row of the folder options list that shows or hides a progress bar through the
 * folder-options contract while the presenter works.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import quicksave.QuickSaveListener;
import quicksave.QuickSaveViewContracts;

public class FolderOptionsHeaderViewHolder extends RecyclerView.ViewHolder implements QuickSaveViewContracts.FolderOptionsView {

    @BindView(R.id.fragment_folder_options_progress_bar)
    ProgressBar progressBar;

    public final QuickSaveListener listener;

    public FolderOptionsHeaderViewHolder(View view, QuickSaveListener listener) {
        super(view);
        this.listener = listener;
        // The progress bar field is filled only by this bind, so showProgress and hideProgress
        // work only after construction.
        ButterKnife.bind(this, view);
    }

    @Override
    public final void hideProgress() {
        // GONE also frees the bar's layout space, which INVISIBLE would keep.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
