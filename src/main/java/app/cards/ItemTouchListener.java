/*
 * Handles a touch on the view showing an item and returns a boolean result.
 */
package app.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ItemTouchListener
{
    boolean onItemTouched(@NonNull View view, @NonNull MyStuffItem item);
}
