/*
 * Abstract base for person types; adds nothing to SelectableOption.
 */
package app.contacts;

import com.tallatia.tallatia.app.data.models.SelectableOption;

public abstract class BasePerson extends SelectableOption {
}
