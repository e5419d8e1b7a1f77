/*
 * Lets the user drag enabled shortcut rows up and down, keeping the view model's list and each
 * shortcut's rank in step. onMove moves the item through the list with neighbour swaps and passes
 * ranks back so each position keeps its rank. onSelectedChanged dims a row while it is held, and
 * clearView restores it and saves when the drag ends. Swiping is never enabled, so onSwiped is
 * empty.
 */
package app.shortcut.decor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcuts.ShortcutAvailability;
import app.shortcuts.ShortcutSelectorAdapter;
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;
import deeplink.AppShortcut;

import java.util.ArrayList;
import java.util.Collections;

public final class ShortcutSwipeCallback extends ItemTouchHelper.Callback {
   /**
    * Typed as the empty ShortcutMoveHost, but every use casts it back to ShortcutSelectorAdapter.
    */
   public final ShortcutMoveHost host;

   public ShortcutSwipeCallback(ShortcutSelectorAdapter host) {
      this.host = host;
   }

   @Override
   public final void clearView(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
      super.clearView(view, holder);
      if(holder instanceof ShortcutAvailability && ((ShortcutAvailability)holder).isEnabled()) {
         ShortcutSelectorAdapter adapter = (ShortcutSelectorAdapter)this.host;
         holder.itemView.setAlpha(1.0F);
         adapter.viewModel.saveShortcuts();
      }

   }

   @Override
   public final int getMovementFlags(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
      // Rows drag up and down; swipe flags are 0 and disabled rows get no movement at
      // all.
      return holder instanceof ShortcutAvailability && ((ShortcutAvailability)holder).isEnabled()?ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0):0;
   }

   @Override
   public final boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
      // Both the dragged row and the row it passes over must be enabled, so an enabled row cannot
      // move past a disabled one.
      if(holder instanceof ShortcutAvailability && ((ShortcutAvailability)holder).isEnabled() && target instanceof ShortcutAvailability && ((ShortcutAvailability)target).isEnabled()) {
         int from = holder.getAdapterPosition();
         int to = target.getAdapterPosition();
         ShortcutSelectorAdapter adapter = (ShortcutSelectorAdapter)this.host;
         AppShortcutSelectorViewModel model = adapter.viewModel;
         if(from < to) {
            // Swapping with each neighbour in turn shifts every row in between by one place.
            for(int i = from; i < to; ++i) {
               Collections.swap(model.items, i, i + 1);
            }
         } else {
            for(int i = from; i > to; --i) {
               Collections.swap(model.items, i, i - 1);
            }
         }

         // give every shifted position back the stored rank it held before the move
         ArrayList<Object> items = model.items;
         int step = from < to ? -1 : 1;
         int fromPosition = ((AppShortcut)items.get(to)).rank;
         // For example, with A,B,C,D ranked 0 to 3 and A dragged from 0 to 2, the list becomes
         // B,C,A,D; A takes rank 2, C takes 1, and B takes A's old 0.
         for(int i = to; i != from; i += step) {
            ((AppShortcut)items.get(i)).rank = ((AppShortcut)items.get(i + step)).rank;
         }
         ((AppShortcut)items.get(from)).rank = fromPosition;
         // Returning true tells ItemTouchHelper that the move was applied.
         adapter.notifyItemMoved(from, to);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
      // A non-zero state means the row is being dragged; the alpha of 0.8 is reset to 1.0 in
      // clearView.
      if(actionState != 0 && holder instanceof ShortcutAvailability && ((ShortcutAvailability)holder).isEnabled()) {
         holder.itemView.setAlpha(0.8F);
      }

   }

   @Override
   public final void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
   }

   /**
    * Declares no methods; ShortcutSelectorAdapter is passed in through the constructor.
    */
   public interface ShortcutMoveHost {
   }
}
