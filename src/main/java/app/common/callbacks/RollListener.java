package app.common.callbacks;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

import api.errors.ErrorResponse;

/**
 * Notified with the new roll whenever the roll changes.
 */
public interface RollListener {
        void onRollChanged(PreferenceItem item);

        /**
         * The preference edit screen (PreferenceTextEditFragment) saved or left its preference; the
         * host refreshes it as for a roll change.
         */
        default void onPreferenceTextUpdated(PreferenceItem item) {
            onRollChanged(item);
        }

        /**
         * The edit screen's request started (true) or ended (false). Only hosts that show the edit
         * screen override this to show their progress; for the others it is never called.
         */
        default void onModeratedFlagSelected(Boolean inProgress) {
        }

        /** A request of the edit screen failed; the hosts of the edit screen show the error. */
        default void onError(ErrorResponse error) {
        }

        /**
         * The organization's Google Analytics account id, as loaded or just saved by the edit
         * screen.
         */
        default void onGoogleAnalyticsAccountIdUpdated(String accountId) {
        }
    }
