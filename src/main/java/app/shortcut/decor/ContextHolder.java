/*
 * Holds one Android Context, set in the constructor and exposed as a public final field.
 */
package app.shortcut.decor;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {
    public final Context context;
    public ContextHolder(@NonNull Context context) {
        this.context = context;
    }
}
