/*
 * Forwards every check-state change of a compound button to the fragment's presenter as
 * setProgressVisible(isChecked), reading the presenter field at each change, so it must be set
 * before the user first toggles the box.
 */
package app.closeaccount.ui;

import android.widget.CompoundButton;

public final class CloseAccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CloseAccountFragment fragment;

    public CloseAccountCheckListener(CloseAccountFragment closeAccountFragment) {
        this.fragment = closeAccountFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.presenter.setProgressVisible(isChecked);
    }
}
