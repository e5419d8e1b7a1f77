package itempreview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel;

import app.carddetails.observers.CardDetailsFragment;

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

    /**
     * Each page is a card details screen for the item at that position; the item goes in as the
     * "key_parcel_item" argument its view model reads.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        CardDetailsFragment fragment = new CardDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_item", (Parcelable) this.viewModel.items.get(position));
        // The folder the details were opened in, which the page's view model reads as its folder.
        args.putParcelable("key_parcel_folder", this.viewModel.folder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps currentFragment on the page being shown, for the call-outs that anchor on it.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentFragment = (Fragment) object;
    }
}
