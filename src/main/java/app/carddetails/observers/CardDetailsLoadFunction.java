/*
 * Serves as the mapping step of an RxJava chain that receives a user; the user argument itself is
 * never read. It syncs the view model's item, marks it pinned and writes it back through the item
 * repository. It then returns a Single of true, and any exception thrown along the way ends the
 * chain with an error.
 */
package app.carddetails.observers;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import user.User;
import util.AppUtils;

import java.util.ArrayList;

public final class CardDetailsLoadFunction implements Function<User, Single<Boolean>> {

    public final CardDetailsViewModel viewModel;

    public CardDetailsLoadFunction(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Single<Boolean> apply(User user) throws Exception {
        viewModel.syncer.sync(viewModel.item, false, false, false);
        viewModel.item.pinned = true;
        viewModel.itemRepo.updateItem(viewModel.item);

        // Only link items whose article status is empty or failed qualify. The request uses a
        // freshly generated unique name and a one-element list holding this item's token.
        if (viewModel.item.isLinkItem() && (viewModel.item.isArticleStatusEmpty() || viewModel.item.isFailed())) {
            ArrayList<String> tokens = new ArrayList<>();
            tokens.add(viewModel.item.getToken());
            viewModel.suggestionRepo.saveSuggestions(AppUtils.generateUniqueFileName(), tokens);
        }

        return Single.just(true);
    }

}
