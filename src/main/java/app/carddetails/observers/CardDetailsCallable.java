/*
 * When called, saves the view model's current item through its DAO and returns true. Any exception
 * from the save propagates out of call rather than producing false.
 */
package app.carddetails.observers;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;

import java.util.concurrent.Callable;

public final class CardDetailsCallable implements Callable<Boolean> {

    public final CardDetailsViewModel viewModel;

    public CardDetailsCallable(CardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Boolean call() throws Exception {
        viewModel.myStuffDao.saveItemRecord(viewModel.currentItem);
        return true;
    }

}
