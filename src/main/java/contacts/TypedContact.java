package contacts;

import com.tallatia.tallatia.app.data.models.SelectableOption;

/**
 * A contact the user typed into a contact field (an email address or a username) rather than
 * picked from suggestions. Its index tells the state: -1 not yet known, 1 a valid email address.
 */
public class TypedContact extends SelectableOption {
}
