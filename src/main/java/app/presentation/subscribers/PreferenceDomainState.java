/*
 * Mutable holder pairing domain names, site enumerated items and a mode preference item.
 */
package app.presentation.subscribers;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;

import java.util.ArrayList;

public final class PreferenceDomainState {

    public ArrayList<String> names;
    public ArrayList<EnumeratedValuesItem> sites;
    public PreferenceItem mode;

}
