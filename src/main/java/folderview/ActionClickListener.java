/*
 * Forwards each click on the view it is attached to straight to the owning item card holder's
 * openItem method.
 */
package folderview;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ItemCardViewHolder owner;

    public ActionClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openItem();
    }
}
