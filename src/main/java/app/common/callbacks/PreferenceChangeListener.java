package app.common.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceItem;

/**
 * Receives a new value chosen for a preference row, as the preference rows' bindings report it.
 */
public interface PreferenceChangeListener {
    void saveItemValue(@NonNull PreferenceItem item, @NonNull Object value);
}
