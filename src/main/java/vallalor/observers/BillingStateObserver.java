/*
 * Renders the TokenInfo usage response. A dataStorage of zero shows a warning, and any other value
 * expands the view and passes that value to showTimestamp. A failure only hides the placeholder.
 */
package vallalor.observers;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.TokenInfo;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter;

public final class BillingStateObserver extends ErrorCallback {

    public final VallaLorPresenter presenter;

    public BillingStateObserver(VallaLorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull Object item) {
        TokenInfo usage = (TokenInfo) item;
        // Example: dataStorage 0L calls showWarning only, while 1200L calls setExpanded(true) and
        // then showTimestamp(1200L).
        if(usage.dataStorage == 0L) {
            presenter.view.showWarning();
        } else {
            presenter.view.setExpanded(true);
            presenter.view.showTimestamp(usage.dataStorage);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hidePlaceholder();
    }

    @Override
    public void onStart() {

    }
}
