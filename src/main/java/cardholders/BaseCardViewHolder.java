package cardholders;

import android.view.View;

import com.tallatia.tallatia.R;

import app.ui.preferences2.BaseViewHolder;

/**
 * Base holder for the cards and tiles of a folder listing. Besides the kind of list that lays the
 * card out (from BaseViewHolder), it tells whether the tablet layout and the redesigned card
 * layout are in use; both are read from the resources of the card's view.
 */
public abstract class BaseCardViewHolder extends BaseViewHolder {

    public BaseCardViewHolder(View itemView) {
        super(itemView);
    }

    /** True when the tablet card layout is used (the device is a tablet). */
    public final boolean isTabletLayoutActive() {
        return itemView.getResources().getBoolean(R.bool.is_tablet_device);
    }

    /** True when cards use the redesigned layout, whose constraints are rebuilt on every bind. */
    public final boolean isRedesigned() {
        return itemView.getResources().getBoolean(R.bool.use_redesigned_cards);
    }
}
