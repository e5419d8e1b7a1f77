/*
 * Handles the result of adding a suggested link. On success it records the source's token in
 * pendingTokens, resets flagStates to false, publishes the returned item through itemEvent and
 * calls pollUpdates; on failure it resets flagStates and publishes the error, so flagStates is
 * reset either way.
 */
package gallenex;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.parcel.ItemHolder;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

public final class GalleNexAddObserver extends ErrorCallback {
    public final SuggestedLink mSource;
    public final GalleNexViewModel viewModel;

    public GalleNexAddObserver(GalleNexViewModel viewModel, SuggestedLink source) {
        this.viewModel = viewModel;
        this.mSource = source;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        // The cast expects an ItemHolder from the stream; another type throws ClassCastException.
        final ItemHolder itemHolder = (ItemHolder) value;

        // The token is added before pollUpdates is called.
        viewModel.pendingTokens.add(mSource.getToken());
        viewModel.flagStates.setValue(false);
        viewModel.itemEvent.setValue(itemHolder.getItem());
        viewModel.pollUpdates();
    }

    @Override
    public final void onError(ErrorResponse value) {
        viewModel.flagStates.setValue(false);
        viewModel.errors.setValue(value);
    }

    @Override
    public final void onComplete() {
        // complete requires no action
    }
}
