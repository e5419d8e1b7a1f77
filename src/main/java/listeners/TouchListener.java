package listeners;

import android.view.MotionEvent;
import android.view.View;

import folderview.FolderTileViewHolder;

/**
 * A merged handler with the cases its callers construct; kind picks the case:
 * 1, a folder tile (FolderTileViewHolder): shows the pressed state on the tile's background while
 * a finger is down on it. The touch is never consumed, so clicks and long presses still reach the
 * tile.
 */
public final class TouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1: {
                FolderTileViewHolder holder = (FolderTileViewHolder) target;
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
            default:
                return false;
        }
    }
}
