/*
 * Receives the end of the one-shot RxJava timer started by FolderLongClickListener. If the owning
 * tile holder is initialized and has a listener, it then reports the folder as removed and dims it
 * on the tile. Only onComplete does any work; the timer's value, its subscription and any error
 * are ignored.
 */
package folderview;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DelayedSelectCallback implements Observer<Long>
{
    public final FolderTileViewHolder owner;
    public final Folder2 folder;

    public DelayedSelectCallback(FolderTileViewHolder owner, Folder2 folder)
    {
        this.owner = owner;
        this.folder = folder;
    }

    @Override
    public void onNext(@NonNull Long aLong) { }
    @Override
    public void onSubscribe(@NonNull Disposable d) {}
    @Override
    public void onError(@NonNull Throwable e)           {}
    @Override
    public void onComplete()
    {
        FolderTileViewHolder owner = this.owner;
        if(owner.initialized)
        {
            FolderTileViewHolder.FolderTileActions listener = owner.listener;
            if (listener != null)
            {
                Folder2 folder = this.folder;
                listener.onItemRemoved(folder);
                owner.dimItem(folder);
            }
        }
    }
}
