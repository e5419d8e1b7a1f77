package app.data.folder;

import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.errors.ApiException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Error step of a folder's branding update: the server answers 422 with a ConfirmationGate when
 * the change needs the user's confirmation first. That answer becomes a folder carrying the gate as
 * its inlineConfirmation (the branding screen shows its message and resends it). Other errors, or
 * a 422 body that does not parse, are passed on.
 */
public final class BrandConfirmationErrorFunction implements Function<Throwable, ObservableSource<Folder2>> {

    @Override
    public ObservableSource<Folder2> apply(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.response.code() == 422) {
                ConfirmationGate gate = apiException.getErrorBody(ConfirmationGate.class);
                if (gate != null) {
                    Folder2 folder = new Folder2();
                    folder.inlineConfirmation = gate;
                    return Observable.just(folder);
                }
            }
        }
        return Observable.error(throwable);
    }
}
