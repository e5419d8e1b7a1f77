/*
 * Decides what a long press on a folder tile does. A chain of checks declines the press by
 * returning false for move states, special folders, links, offline parents, disabled items and the
 * select workflow. In selection mode the press toggles the tile: a checked tile is removed and
 * dimmed, while an unchecked one is added, checked and handed to a 500 ms timer that later runs
 * DelayedSelectCallback on the main thread. Otherwise a press on a folder that is not special
 * gives haptic feedback, starts selection through the listener and marks the folder selected.
 */
package folderview;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.tallatia.tallatia.R;
import app.parcel.ActionRequest;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FolderLongClickListener implements View.OnLongClickListener
{
    public final FolderTileViewHolder holder;

    public FolderLongClickListener(FolderTileViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        FolderTileViewHolder holder = this.holder;
        ActionRequest moveState = holder.moveState;
        // When a move state is present, mode 0 is switched to 1, and any state in mode 1 then
        // declines the press; other modes go on to the checks below.
        if(moveState != null)
        {
            if(moveState.mode == 0)
                moveState.mode = 1;
            if(moveState.mode == 1)
                return false;
        }
        // If the folder the listener reports is the recent or the favorites folder, the press is
        // declined for every tile in it.
        FolderTileViewHolder.FolderTileActions listener = holder.listener;
        if(listener!=null)
        {
            Folder2 folder = listener.getFolder();
            if(folder != null)
            {
                if(folder.isRecentFolder())
                    return false;
                if(folder.isFavoritesFolder())
                    return false;
            }
        }

        // The pressed item comes from the view's key_folder_tag tag and must be present there,
        // because it is used without a null check.
        Folder2 folder = (Folder2)view.getTag(R.id.key_folder_tag);
        if(folder.isLinkItem())
            return false;

        listener = holder.listener;
        if(listener != null)
        {
            Folder2 parent = listener.getFolder();
            if (parent != null && parent.isOfflineFolder())
                return false;
        }
        if(holder.isItemDisabled(folder))
            return false;
        if(holder.selectWorkflow)
            return false;
        // In selection mode a long press toggles this tile instead of starting a new selection.
        if(holder.selectMode != 0)
        {
            if(holder.selectCheckBox.isChecked())
            {
                listener = holder.listener;
                if(listener != null)
                {
                    listener.onItemRemoved(folder);
                    holder.dimItem(folder);
                }
                return true;
            }
            listener = holder.listener;
            if(listener != null)
            {
                listener.onFolderAdded(folder);
                holder.selectCheckBox.setChecked(true);
                // Observable.timer emits once after 500 ms on the computation scheduler and then
                // completes. observeOn moves the completion to the main thread, where
                // DelayedSelectCallback can touch the views.
                Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedSelectCallback(holder, folder));
            }
            return true;
        }
        // These checks keep special folders, such as review later, trash, home and the others
        // named below, from starting a selection.
        if(folder.isZentaVoFolder())
            return false;
        SpecialFoldersInfo folderStatusChecker = holder.folderStatusChecker;
        if(folderStatusChecker.isReviewLaterFolder(folder))
            return false;
        if(folderStatusChecker.isTrashFolder(folder))
            return false;
        if(folder.isRollFolder())
            return false;
        if(folderStatusChecker.isHomeFolder(folder))
            return false;
        // A long press that starts selection gives the long-press haptic feedback.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);

        // onRefresh runs before onFolderAdded, and the folder is marked selected only when a
        // listener is attached.
        listener = holder.listener;
        if(listener != null)
        {
            listener.onRefresh();
            holder.listener.onFolderAdded(folder);
            folder.setSelected(true);
        }

        if(folder.isAccessible(folderStatusChecker))
        {
            Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedSelectCallback(holder, folder));
        }
        return true;
    }
}
