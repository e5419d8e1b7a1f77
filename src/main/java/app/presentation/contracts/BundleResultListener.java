/*
 * Callback that passes a request code with a Bundle result.
 */
package app.presentation.contracts;

import android.os.Bundle;

public interface BundleResultListener {

    void onBundleResult(int requestCode, Bundle result);

}
