package gallenex;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.databinding.TrendingFolderBinding;
import app.trending.observers.IncludeFolderObserver;
import io.reactivex.Observable;
import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;
import util.AppUtils;

/**
 * Row for an excluded folder; swiping it to the side offers Remove, which puts the folder back
 * into the included set.
 */
public final class ExcludedFolderViewHolder extends RecyclerView.ViewHolder implements SwipeableViewHolder {
    public TrendingFolderBinding binding;

    public ExcludedFolderViewHolder(View view) {
        super(view);
    }

    @Override
    public final int getAllowedSwipeDirections() {
        // Allows swiping in one direction only, to match the single right-side action.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 16);
    }

    @Override
    public final CustomSwipeActionButton getLeftSwipeAction() {
        return null;
    }

    /**
     * Remove, run when the swipe is let go past half the row; it logs the event and marks the
     * folder as included again.
     */
    @Override
    public final void executeSwipeAction() {
        TrendingFolderBinding trendingFolderBinding = this.binding;
        IncludeFoldersViewModel includeFoldersViewModel = trendingFolderBinding.mViewModel;
        Folder2 folder2 = trendingFolderBinding.mItemData;
        includeFoldersViewModel.folderRepository.logEvent("bu_set_cnt_excluded_folders_remove");
        // The update runs on the io scheduler, and its result is handled on the main thread (the
        // observer sets the view model's live data).
        Observable single = includeFoldersViewModel.folderDataSource.updateItemFlag(folder2.getToken(), true, AppUtils.generateUniqueFileName()).subscribeOn(includeFoldersViewModel.ioScheduler).observeOn(includeFoldersViewModel.mainScheduler);
        IncludeFolderObserver includeFolderObserver = new IncludeFolderObserver(includeFoldersViewModel, folder2);
        single.subscribe(includeFolderObserver);
        // The observer is registered so that clearing the view model disposes of a request still
        // running.
        includeFoldersViewModel.addClearDisposable(includeFolderObserver);
    }

    @Override
    public final void resetSwipeState() {
    }

    @Override
    public final CustomSwipeActionButton getRightSwipeAction() {
        return new CustomSwipeActionButton(this.itemView.getContext().getString(R.string.menu_remove), R.color.error_red);
    }
}
