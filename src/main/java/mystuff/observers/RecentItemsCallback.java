/*
 * Posts the selected items of an ItemSelection result to itemsEvent when the list is non-empty;
 * completion and errors are ignored.
 */
package mystuff.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.home.MyStuffViewModel;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import mystuff.ItemSelection;

import util.AppUtils;

public final class RecentItemsCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;

    public RecentItemsCallback(MyStuffViewModel myStuffViewModel) {
        this.viewModel = myStuffViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        ItemSelection itemSelection = (ItemSelection) o;
        // An empty selection posts nothing, so itemsEvent never receives an empty list from this
        // callback.
        if (AppUtils.isNotEmpty(itemSelection.selectedItems)) {
            this.viewModel.itemsEvent.post(itemSelection.selectedItems);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
    }
}
