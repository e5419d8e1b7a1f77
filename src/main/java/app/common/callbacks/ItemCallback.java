/*
 * Callback for a click, a chosen EnumeratedValuesItem, a name edit and a dismissal.
 */
package app.common.callbacks;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;

public interface ItemCallback {

    void onClick();

    void onItemSelected(EnumeratedValuesItem item);

    void onNameChanged(String text);

    void onDismiss();

}
