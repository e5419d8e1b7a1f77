package app.dialogs3;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.features.mystuff.changelayout.ChangeLayoutViewModel;

/**
 * Reacts to ChangeLayoutDialog's layoutStyleEvent events: the default branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class ChangeLayoutLayoutStyleEventObserver implements Observer {
    public final ChangeLayoutDialog target;

    public ChangeLayoutLayoutStyleEventObserver(ChangeLayoutDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        ChangeLayoutDialog dialog = (ChangeLayoutDialog) target;
        String layout = (String) value;
        ChangeLayoutDialog.ChangeLayoutListener listener = dialog.listener;
        if (listener != null) {
            ChangeLayoutViewModel model = dialog.viewModel;
            // Tab 0 picks the primary layout and tab 1 the secondary; any other tab falls
            // back to "grid". Nothing happens when no listener is set.
            int selectedTabPosition = dialog.binding.tabLayout.getSelectedTabPosition();
            String mode;
            if (selectedTabPosition != 0) {
                if (selectedTabPosition != 1) {
                    mode = "grid";
                } else {
                    mode = model.secondaryStyle;
                }
            } else {
                mode = model.primaryStyle;
            }
            listener.onChangeLayoutSelected(layout != null ? layout : "", mode != null ? mode : "grid");
        }
    }
}
