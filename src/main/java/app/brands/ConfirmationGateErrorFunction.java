package app.brands;

import app.errors.ApiException;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Error mapping of a brand update: a 422 ApiException whose body is a ConfirmationGate becomes
 * that gate with enabled set to false. Any other error, or a 422 whose body does not parse, is
 * passed on unchanged.
 */
public final class ConfirmationGateErrorFunction implements Function<Throwable, Observable<ConfirmationGate>> {

    @Override
    public Observable<ConfirmationGate> apply(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.response.code() == 422) {
                ConfirmationGate errorBody = apiException.getErrorBody(ConfirmationGate.class);
                if (errorBody != null) {
                    errorBody.enabled = false;
                    return Observable.just(errorBody);
                }
            }
        }
        return Observable.error(throwable);
    }
}
