package cards;

import android.view.View;

import androidx.annotation.NonNull;

import app.cards.ItemTouchListener;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Receives the long presses on an item card (tile, roll or row): onItemTouched from the card's
 * touch handling and onItemLongClick from its long-click listener. Both return whether the press
 * was consumed.
 */
public interface CommentActionListener extends ItemTouchListener {

    boolean onItemLongClick(@NonNull View view, @NonNull MyStuffItem item);
}
