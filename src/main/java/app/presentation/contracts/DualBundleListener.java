/*
 * Two callbacks, each passing a code with a Bundle result.
 */
package app.presentation.contracts;

import android.os.Bundle;

public interface DualBundleListener {

    void onFirstBundle(int code, Bundle result);

    void onSecondBundle(int code, Bundle result);

}
