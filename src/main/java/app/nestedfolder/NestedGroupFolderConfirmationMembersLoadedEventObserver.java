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
        NestedGFConfirmationViewModel model = dialog.viewModel;
        // The member, team and owner counts were refreshed, so the presenter computed from them
        // is rebuilt for the layout.
        dialog.getBinding().setPresenter(new NestedFolderConfirmationItem(dialog.requireContext(), model.parcelFolder, model));
    }
}
