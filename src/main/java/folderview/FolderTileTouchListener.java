package folderview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed state on a folder tile's background while a finger is down on it. The touch is
 * never consumed, so clicks and long presses still reach the tile.
 */
public final class FolderTileTouchListener implements View.OnTouchListener {

    private final FolderTileViewHolder holder;

    public FolderTileTouchListener(FolderTileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holder.folderBackground.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.folderBackground.setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }
}
