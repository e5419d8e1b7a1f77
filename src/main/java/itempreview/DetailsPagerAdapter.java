package itempreview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel;

/**
 * Fragment pager whose page count follows the view model's item list.
 */
public final class DetailsPagerAdapter extends FragmentStatePagerAdapter {
    public Fragment currentFragment;
    public final DetailsViewModel viewModel;

    public DetailsPagerAdapter(@NonNull FragmentManager fragmentManager, DetailsViewModel detailsViewModel) {
        super(fragmentManager);
        this.viewModel = detailsViewModel;
    }

    /**
     * The page count is read live from the view model, so any change to that list must be followed
     * by a pager refresh.
     */
    @Override
    public final int getCount() {
        // An empty list gives zero pages.
        return this.viewModel.items.size();
    }
}
