/*
 * A switch settings row: toggle changes go to a CheckedChangeHandler, and icon taps go to a
 * ClickActionListener, both built around the same InboxView. Its helper text can be shown or
 * hidden.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;
import app.organization.delete.CheckedChangeHandler;

import app.databinding.SwitchSettingsBinding;

public final class CheckableViewHolder extends RecyclerView.ViewHolder implements CollectionView.RefreshEvent {


    public final static int DEFAULT_VALUE = 0;
    public final InboxView inboxView;
    public final CheckedChangeHandler checkedChangeHandler;
    public final SwitchSettingsBinding binding;
    public boolean checked;

    public CheckableViewHolder(SwitchSettingsBinding binding, InboxView inboxView) {
        super(binding.getRoot());
        this.binding = binding;


        this.inboxView = inboxView;

        // A single handler instance is made per holder and stays attached to the toggle for the
        // holder's lifetime.
        checkedChangeHandler = new CheckedChangeHandler(1, inboxView);
        binding.toggle.setOnCheckedChangeListener(checkedChangeHandler);

        // The icon listener gets this holder, the code 0 and the InboxView.
        binding.icon.setOnClickListener(new ClickActionListener(this, 0, inboxView));
    }

    /**
     * GONE collapses the helper text out of layout; showBadge brings it back.
     */
    public void hideBadge() {
        binding.helperText.setVisibility(View.GONE);
    }

    public void showBadge() {
        binding.helperText.setVisibility(View.VISIBLE);
    }

}
