package app.nestedfolder;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel;

/**
 * Reacts to NestedGroupFolderConfirmationDialog's membersLoadedEvent events: the kind 10 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class NestedGroupFolderConfirmationMembersLoadedEventObserver implements Observer {
    public final NestedGroupFolderConfirmationDialog target;

    public NestedGroupFolderConfirmationMembersLoadedEventObserver(NestedGroupFolderConfirmationDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        NestedGroupFolderConfirmationDialog dialog = (NestedGroupFolderConfirmationDialog) target;
        NestedGFConfirmationViewModel model;
        // The view model is read once into model, and both its folder and the model itself
        // go into the confirmation item.
        dialog.callback.onConfirmed(new NestedFolderConfirmationItem(dialog.getParentFolder(), (model = dialog.viewModel).folder, model));
        dialog.dismiss();
    }
}
