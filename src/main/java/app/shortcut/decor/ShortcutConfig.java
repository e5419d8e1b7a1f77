/*
 * Holds a Context together with the ShortcutLabelProvider used for shortcut labels.
 */
package app.shortcut.decor;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ShortcutConfig {
   public final ShortcutLabelProvider callback;
   public final Context context;

   public ShortcutConfig(@NonNull Context context, @NonNull ShortcutLabelProvider callback) {
      this.context = context;
      this.callback = callback;
   }
}
