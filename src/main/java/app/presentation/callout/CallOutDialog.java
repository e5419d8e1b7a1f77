/*
 * Themed dialog whose empty onBackPressed skips the default behavior, so the back key does not
 * cancel it.
 */
package app.presentation.callout;

import android.app.Dialog;
import android.content.Context;

public final class CallOutDialog extends Dialog {

        public CallOutDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onBackPressed() {
        }
    }
