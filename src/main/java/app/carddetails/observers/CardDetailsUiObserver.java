/*
 * Handles one card-details interface event, chosen by the case index. It can list reaction users,
 * start the suggestions list, bind the attachment card, turn off pull to refresh, refresh
 * suggestions and show their tab, or show an offline-roll toast. Branches cast the changed value
 * to its event's type and work on the owning fragment, its binding and its two view models.
 * Indices 0 to 4 have their own cases, and any other index shows the toast.
 */
package app.carddetails.observers;

import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import attachment.AttachmentCardModel;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.databinding.CardDetailsBinding2;
import host.CardDetailsHost;
import ii.ReactionUsersDialogFragment;
import suggestions.SuggestionsViewType;
import util.ItemType;

public final class CardDetailsUiObserver implements Observer {

    public final CardDetailsFragment fragment;

    public final int caseIndex;

    public CardDetailsUiObserver(CardDetailsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseIndex) {
            case 0:
                MyStuffItem reactionItem = (MyStuffItem) value;
                // Wraps need the wrap-specific dialog factory and every other item uses the plain
                // one. Both dialogs show on the parent fragment manager.
                if (reactionItem instanceof Wrap) {
                    ReactionUsersDialogFragment.newWrapInstance((Wrap) reactionItem)
                            .show(fragment.getParentFragmentManager(), ReactionUsersDialogFragment.class.getName());
                } else {
                    ReactionUsersDialogFragment.newInstance(reactionItem)
                            .show(fragment.getParentFragmentManager(), ReactionUsersDialogFragment.class.getName());
                }
                break;
            case 1:
                String sessionId = (String) value;
                // Trending items get the trending view, plain suggestions the suggestion view, everything else the item view
                SuggestionsViewType viewType = SuggestionsViewType.ITEM;
                if (fragment.viewModel.item.getItemType() != ItemType.TRENDING && fragment.viewModel.item.getItemType() != ItemType.SUGGESTION_TRENDING) {
                    if (fragment.viewModel.item.getItemType() == ItemType.SUGGESTION) {
                        viewType = SuggestionsViewType.SUGGESTION;
                    }
                } else {
                    viewType = SuggestionsViewType.TRENDING;
                }
                fragment.binding.contentLayout.suggestionsView.setSuggestionsViewType(viewType);
                // The session id, folder and view type are set before loadSuggestions is called,
                // while the item and callback are assigned only after it. Reordering these lines
                // changes what is in place when the load is called.
                fragment.suggestionsViewModel.setSessionId(sessionId);
                SuggestionsViewModel suggestionsViewModel = fragment.suggestionsViewModel;
                suggestionsViewModel.folder = fragment.viewModel.folder;
                suggestionsViewModel.viewType = viewType;
                suggestionsViewModel.loadSuggestions();
                suggestionsViewModel = fragment.suggestionsViewModel;
                suggestionsViewModel.item = fragment.viewModel.item;
                suggestionsViewModel.callback = fragment.suggestionsCallback;
                break;
            case 2:
                Void noValue = (Void) value;
                CardDetailsBinding2 binding = fragment.binding;
                // A missing binding is a hard error here: each of the two reads throws an
                // IllegalArgumentException naming the fragment.
                if (binding == null) {
                    throw new IllegalArgumentException("binding for " + fragment + " cannot be null");
                }
                CardDetailsViewModel viewModel = fragment.viewModel;
                binding.setAttachmentCard(new AttachmentCardModel(fragment.requireContext(), viewModel.item, viewModel.folder));
                ViewDataBinding pendingBinding = fragment.binding;
                if (pendingBinding == null) {
                    throw new IllegalArgumentException("binding for " + fragment + " cannot be null");
                }
                // Flushing pending bindings applies the new attachment card to the views at once,
                // before the filters are shown.
                pendingBinding.executePendingBindings();
                fragment.showFilters();
                break;
            case 3:
                Void value3 = (Void) value;
                // This turns pull to refresh off, and nothing in this observer turns it back on.
                fragment.binding.refreshLayout.setEnabled(false);
                break;
            case 4:
                Void value4 = (Void) value;
                // The adapter's folder is updated before suggestions refresh. The tab change is
                // then broadcast locally with the folder, and if the parent is a CardDetailsHost
                // it also shows the suggestions tab.
                fragment.suggestionsAdapter.folder = fragment.viewModel.folder;
                fragment.suggestionsViewModel.refreshSuggestions();
                Intent tabIntent = new Intent("DetailViewChange::ActionSuggestionsTab");
                tabIntent.putExtra("key_parcel_folder", fragment.viewModel.folder);
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(tabIntent);
                Fragment parent = fragment.getParentFragment();
                if (parent instanceof CardDetailsHost) {
                    ((CardDetailsHost) parent).showSuggestionsTab();
                }
                break;
            default:
                Void noValue1 = (Void) value;
                // Any index outside 0 to 4 reaches this offline-roll toast, shown for the long
                // duration.
                Toast.makeText(fragment.requireContext(), R.string.error_offline_roll_open, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
