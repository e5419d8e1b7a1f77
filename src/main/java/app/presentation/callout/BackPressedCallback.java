/*
 * Back callback with an empty handler: while enabled and registered, it consumes back presses and
 * does nothing.
 */
package app.presentation.callout;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {

        public BackPressedCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public void handleOnBackPressed() {
        }
    }
