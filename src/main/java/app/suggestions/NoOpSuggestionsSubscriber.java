/*
 * Receives a Result stream through ErrorCallback and drops every signal: errors, completion and
 * each item are all ignored.
 */
package app.suggestions;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;

public final class NoOpSuggestionsSubscriber extends ErrorCallback<Result> {

    @Override
    public final void onError(ErrorResponse error) {}

    @Override
    public final void onComplete() {}

    @Override
    public final void onNext(@NonNull Result result) {}
}
