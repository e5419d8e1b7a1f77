/*
 * Mutable holder of dirty and loading flags and a history stack of Folder2 values, and the stack
 * starts null.
 */
package util;

import java.util.Stack;

import com.tallatia.tallatia.mystuff.data.Folder2;

public final class ViewState {
    public boolean isDirty;

    public boolean isLoading;

    public Stack<Folder2> history;
}
