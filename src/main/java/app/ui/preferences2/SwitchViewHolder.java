/*
 * A settings row with a toggle, a content area and an arrow. Toggle changes go through one
 * CheckedChangeListener that edits the preference's value list, while the content area and arrow
 * use their own click handlers. setSwitchState updates the toggle without firing that listener.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SettingRowBinding;

import invitemembers.ClickDispatcher;
import app.about.ViewActionClickListener;


public final class SwitchViewHolder extends RecyclerView.ViewHolder {

    public boolean checked;
    /**
     * Read by CheckedChangeListener; toggle changes are ignored while it is null.
     */
    public SwitchListener listener;

    public final static int DEFAULT_VALUE = 0;

    public final SettingRowBinding binding;

    public final CheckedChangeListener checkedChangeListener;

    public interface SwitchListener {
        /** The row's description was opened: its key joins the rows shown expanded. */
        void addItem(String key);

        /** The row's description was closed again. */
        void removeItem(String key);
    }

    public SwitchViewHolder(SettingRowBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
        // A click listener that does nothing still makes the row view clickable, but row taps
        // start no action.
        itemView.setOnClickListener(new NoOpClickListener());


        // One listener instance is shared between the constructor and setSwitchState, so
        // reattaching restores exactly the same handler.
        checkedChangeListener = new CheckedChangeListener(this);


        binding.toggleSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // The content area's handler gets this holder, the code 1 and the binding.
        binding.contentLayout.setOnClickListener(new ClickDispatcher(this, 1, binding));

        binding.arrowImage.setOnClickListener(new ViewActionClickListener(11, this));
    }

    /**
     * The listener is removed before setChecked and reattached afterwards, so setting the state
     * during binding does not run CheckedChangeListener and add or remove values in the saved
     * list. The toggle is also made visible on every call.
     */
    public void setSwitchState(boolean isEnabled) {
        binding.toggleSwitch.setVisibility(View.VISIBLE);
        binding.toggleSwitch.setOnCheckedChangeListener(null);

        if (isEnabled) {
            binding.toggleSwitch.setChecked(true);
        } else {
            binding.toggleSwitch.setChecked(false);
        }

        binding.toggleSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

}
