/*
 * Holds one item together with a folder and an error response as public mutable fields, with no
 * behavior.
 */
package mystuff;

import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import deeplink.AppShortcut;

public final class ItemRecord {
    public AppShortcut item;

    public Folder2 data;

    public ErrorResponse info;
}
