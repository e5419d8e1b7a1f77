/*
 * Sorts folders in ascending order of their orderInFolderOptions value by subtraction. It uses the
 * raw Comparator type, so any element that is not a Folder2 throws ClassCastException.
 */
package app.quicksave.picker;

import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.Comparator;

public final class FolderOrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Folder2 f1 = (Folder2) o1;
        Folder2 f2 = (Folder2) o2;
        return f1.orderInFolderOptions - f2.orderInFolderOptions;
    }
}
