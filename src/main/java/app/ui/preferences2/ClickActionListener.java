package app.ui.preferences2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.InboxView;
import com.tallatia.tallatia.app.data.models.PreferenceItem;

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;

/**
 * Click on a view of a folder header row, dispatched on actionCode. host is the view holder that
 * set it, model the folder view model bound to the row.
 * <ul>
 *   <li>0: tap on the icon of a checkable preference row: the preference opens (InboxView.onItemClicked).</li>
 *   <li>2: tap on the folder title: the view model opens the folder hierarchy (onNameClick).</li>
 * </ul>
 */
public final class ClickActionListener implements View.OnClickListener {
    @NonNull
    public final Object host;
    public final int actionCode;
    @NonNull
    public final Object model;

    public ClickActionListener(@NonNull Object host, int actionCode, @NonNull Object model) {
        this.host = host;
        this.actionCode = actionCode;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (actionCode == 2) {
            ((BaseFolderViewModel) model).onNameClick();
        } else if (actionCode == 0) {
            // The icon of a checkable preference row (CheckableViewHolder): the row's preference
            // opens as a tap on the row would.
            Object tag = ((RecyclerView.ViewHolder) host).itemView.getTag();
            if (tag instanceof PreferenceItem) {
                ((InboxView) model).onItemClicked((PreferenceItem) tag);
            }
        }
    }
}
