package app.roll.view;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Long press on a roll card: starts multi-select through the folder screen, except in the Recent
 * and Favorites folders, where the press is not consumed.
 */
public final class RollLongClickListener implements View.OnLongClickListener {

    private final RollViewHolder holder;

    public RollLongClickListener(RollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        Folder2 folder = holder.viewSettings;
        if (folder != null && (folder.isRecentFolder() || folder.isFavoritesFolder())) {
            return false;
        }
        MyStuffItem subject = holder.subject();
        if (subject == null || holder.itemActionListener == null) {
            return false;
        }
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        holder.itemActionListener.onItemLongClick(subject, holder.itemView, false, false);
        RollViewHolder.refreshAfterDelay(holder);
        return true;
    }
}
