/*
 * Holds a mutable list of ItemGroup entries with a score, and offers lookups and filters by
 * identifier or group name. Group filters keep entries whose name matches exactly, and
 * getItemsByGroup and find return them sorted by descending priority. The static helpers work on
 * any raw List of ItemGroup, and sameGroupItems also stamps index and groupSize on the entries it
 * keeps.
 */
package com.tallatia.tallatia.app.data.models;

import androidx.annotation.NonNull;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ItemList
{
    public float score;

    public List<ItemGroup> items = new ArrayList<> ();

    public final void clearItems () {
        // Replaces the list instead of emptying it, so a list handed out earlier through the
        // public field keeps its contents.
        items = new ArrayList<> ();
    }

    /**
     * Linear scan: when identifiers repeat, the first match in list order wins.
     */
    public final ItemGroup findById (@NonNull String id)
    {
        if (!items.isEmpty ()) {
            for (ItemGroup item : items) {
                if (item.getIdentifier ().equals (id)) {
                    return item;
                }
            }
        }
        return null;
    }

    public final void removeById (@NonNull String id) {
        if (!items.isEmpty ()) {
           // Only the first matching entry is removed. The break right after remove stops the
           // for-each from advancing, which would otherwise throw ConcurrentModificationException.
           for (ItemGroup item : items) {
               if (item.getIdentifier ().equals (id)) {
                   items.remove (item);
                   break;
               }
            }
        }
    }

    /**
     * Returns a new list and leaves items unchanged. Blank names never match, so asking for ""
     * returns an empty list.
     */
    public final ArrayList getItemsByGroup (String groupName) {
        ArrayList itemGroups = new ArrayList ();
        if (!items.isEmpty ()) {
            for (ItemGroup item : items) {
                if (AppUtils.isNotBlank (item.getGroupName ()) && item.getGroupName ().equals (groupName)) {
                    itemGroups.add (item);
                }
            }
        }
        // Sort the group based on priority
        sortByPriority (itemGroups);
        return itemGroups;
    }

    /**
     * Unlike getItemsByGroup, this keeps the entries in their existing order and does not sort by
     * priority.
     */
    public final void keepOnlyGroup (@NonNull String groupName) {
        ArrayList groupedItems = new ArrayList ();
        if (!items.isEmpty ()) {
            for (ItemGroup item : items) {
                if (AppUtils.isNotBlank (item.getGroupName ()) && item.getGroupName ().equals (groupName)) {
                    groupedItems.add (item);
                }
            }
        }
        clearItems ();
        items = groupedItems;
    }

    public static void sortByPriority (@NonNull List items) {
        // Sorts in place, highest priority first: priorities 0.2, 0.9, 0.5 become 0.9, 0.5, 0.2.
        // Collections.sort is stable, so equal priorities keep their relative order. Each element
        // must be an ItemGroup, or the cast throws ClassCastException.
        Collections.sort (items, Comparator.comparingDouble (p -> ((ItemGroup) p).getPriority ()).reversed ());
    }

    /**
     * Filters on the first entry's group. If that name is blank, the caller's list is cut down to
     * that single entry and returned, with no index stamped. Otherwise a new list of same-named
     * entries is returned, each given a 1-based index and the group size. For example, names A, B,
     * A give two entries with index 1 and 2 and groupSize 2. Empty input yields a new empty list.
     */
    public static List sameGroupItems (@NonNull List items) {
        List groupItems = new ArrayList ();
        if (AppUtils.isNotEmpty (items)) {
            ItemGroup firstItem = (ItemGroup) items.get (0);
            if (AppUtils.isBlank (firstItem.getGroupName ())) {
                items.clear ();
                items.add (firstItem);
                groupItems = items;
            } else {
                for (final Object item : items) {
                    if (firstItem.getGroupName ().equals (((ItemGroup) item).getGroupName ())) {
                        groupItems.add ((ItemGroup) item);
                    }
                }

                int groupSize = groupItems.size ();
                for (int i = 0; i < groupSize; i++) {
                    ItemGroup itemGroup = (ItemGroup) groupItems.get (i);
                    itemGroup.index = i + 1;
                    itemGroup.groupSize = groupSize;
                }
            }
        }
        return groupItems;
    }

    /** The first group named groupName (by priority), or null; e.g. the pending "direct_mentions". */
    public final ItemGroup find (String groupName) {
        ArrayList groups = getItemsByGroup (groupName);
        return groups.isEmpty () ? null : (ItemGroup) groups.get (0);
    }

    /** Drops the pending direct mentions once the comments screen has shown them. */
    public final void clearMentions () {
        if (!items.isEmpty ()) {
            List<ItemGroup> kept = new ArrayList<> ();
            for (ItemGroup item : items) {
                // The literal goes first so that entries with a null group name are kept and do
                // not throw.
                if (!"direct_mentions".equals (item.getGroupName ())) {
                    kept.add (item);
                }
            }
            items = kept;
        }
    }
}
