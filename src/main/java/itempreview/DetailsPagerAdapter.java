package itempreview;

import androidx.annotation.NonNull;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.r_2;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel;

/**
 * Fragment pager whose page count follows the view model's item list.
 */
public final class DetailsPagerAdapter extends q0_2 {
    public r_2 currentFragment;
    public final DetailsViewModel viewModel;

    public DetailsPagerAdapter(@NonNull k0_2 fragmentManager, DetailsViewModel detailsViewModel) {
        super(fragmentManager);
        this.viewModel = detailsViewModel;
    }

    /**
     * The page count is read live from the view model, so any change to that list must be followed
     * by a pager refresh.
     */
    @Override
    public final int c() {
        // An empty list gives zero pages.
        return this.viewModel.items.size();
    }
}
