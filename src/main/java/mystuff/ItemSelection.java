/*
 * Pairs a list of items with its selected subset and an all-selected flag.
 */
package mystuff;

import java.util.List;

import deeplink.AppShortcut;

public final class ItemSelection {
    public List<AppShortcut> items;

    public List<AppShortcut> selectedItems;

    public boolean allSelected;
}
