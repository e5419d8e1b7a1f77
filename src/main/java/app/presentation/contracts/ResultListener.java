/*
 * Callback reporting a result with data, a bare code, or cancellation.
 */
package app.presentation.contracts;

import android.os.Bundle;

public interface ResultListener {

    void onResultWithData(int resultCode, Bundle data);

    void onCode(int code);

    void onCancelled();
}
