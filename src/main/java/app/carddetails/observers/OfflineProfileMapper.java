package app.carddetails.observers;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.models.User;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Card details' "Mark item offline", once the profile is fetched: the user is kept, the plan's and the device's
 * limits are checked (a breach throws), and the item is stored as an offline copy, as the folder view stores it.
 */
public final class OfflineProfileMapper implements Function<User, ObservableSource<MyStuffItem>> {

    public final CardDetailsViewModel viewModel;

    public OfflineProfileMapper(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ObservableSource<MyStuffItem> apply(User user) {
        CardDetailsViewModel viewModel = this.viewModel;
        viewModel.user = user;
        MyStuffItem item = viewModel.currentItem;
        viewModel.offlineLimitChecker.assertUserPlanLimits(item, false, false, false);
        // Stored pinned (saved for offline use directly); the shown item itself stays unpinned.
        item.setPinned(true);
        viewModel.myStuffDao.updateItem(item);
        item.setPinned(false);
        return Observable.just(item);
    }
}
