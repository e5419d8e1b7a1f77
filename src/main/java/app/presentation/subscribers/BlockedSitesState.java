/*
 * Plain mutable holder for a title, a description and a list of blocked-site enumerated items.
 */
package app.presentation.subscribers;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;

import java.util.List;

public final class BlockedSitesState {

    public String title;
    public String description;
    public List<EnumeratedValuesItem> blockedsites;

}
