package app.common.callbacks;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

/**
 * Notified with the new roll whenever the roll changes.
 */
public interface RollListener {
        void onRollChanged(PreferenceItem item);
    }
