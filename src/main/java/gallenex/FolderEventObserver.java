/*
 * Reacts to GalleNexFragment view-model events by opening the screen that matches each event. A
 * suggested link gets a quick-save feedback sheet, a move request gets the folder picker, a feed
 * item gets the share sheet, and a stored item gets the item editor; for any other case id the
 * list scrolls to a position. Each instance is bound to one fragment and one case id. The fragment
 * therefore registers separate instances per LiveData, and the value each receives must have the
 * type its case casts to.
 */
package gallenex;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothEqualHeightsLayoutManager;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.parcel.ActionRequest;
import app.content.EditPermission;
import quicksave.dialog.QuickSaveFragment;
import app.share.sheet.ShareFragment;
import util.ItemType;

public final class FolderEventObserver implements Observer {
    /**
     * Values 0 to 3 pick a named case. Any other value falls to the scroll handler, which casts
     * the payload to Integer.
     */
    public final int caseId;
    public final GalleNexFragment fragment;

    public FolderEventObserver(GalleNexFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseId = this.caseId;
        GalleNexFragment galleNexFragment = this.fragment;
        // The case id selects which LiveData event this observer handles.
        switch (caseId) {
            case 0: {
                SuggestedLink suggestedLink = (SuggestedLink) obj;
                galleNexFragment.getClass();
                // The folder argument is the feed item's folder only when the link is a FeedItem
                // with a non-null folder; any other link, or a folderless item, passes null.
                QuickSaveFragment.newFeedbackInstance(EditPermission.ALLOW_EDIT, suggestedLink, (!(suggestedLink instanceof FeedItem) || ((FeedItem) suggestedLink).getFolder() == null) ? null : ((FeedItem) suggestedLink).getFolder(), "", "folder", "folder_suggestion", "", null).show(galleNexFragment.getChildFragmentManager(), QuickSaveFragment.class.getName());
                return;
            }
            case 1: {
                ActionRequest actionRequest = (ActionRequest) obj;
                // Without an attached activity there is nothing to launch from, so the move
                // request is dropped.
                if (galleNexFragment.getActivity() != null) {
                    Intent intent = new Intent(galleNexFragment.getActivity(), SelectFolderActivity.class);
                    intent.putExtra("move_config", actionRequest);
                    // Request code 0 lets the fragment's onActivityResult tell the picker's result
                    // apart. The transition override is called right after the start call so that
                    // it applies to this launch.
                    galleNexFragment.startActivityForResult(intent, 0);
                    galleNexFragment.getActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
                    return;
                }
                return;
            }
            case 2: {
                FeedItem feedItem = (FeedItem) obj;
                galleNexFragment.getClass();
                // Only an item that is none of suggestion, trending or suggestion-trending is
                // shared as a stored item. Any one of those three flags routes it to the
                // suggested-link share sheet instead.
                if (!feedItem.isSuggestion() && !feedItem.isTrending() && !feedItem.isSuggestionTrending()) {
                    ShareFragment.newInstanceForItem(feedItem).show(galleNexFragment.getChildFragmentManager(), ShareFragment.class.getName());
                    return;
                } else {
                    ShareFragment.newInstanceForSuggestedLink(feedItem).show(galleNexFragment.getChildFragmentManager(), ShareFragment.class.getName());
                    return;
                }
            }
            case 3: {
                MyStuffItem myStuffItem = (MyStuffItem) obj;
                galleNexFragment.getClass();
                Intent intent = new Intent(galleNexFragment.getContext(), ObraTecActivity.class);
                // The item type is passed as an ItemType looked up by the ordinal of the item's
                // type. The mapping holds only while both enums list their constants in the same
                // order.
                int ordinal = myStuffItem.getItemType().ordinal();
                intent.putExtra("key_current_folder_token", myStuffItem.getFolderToken());
                intent.putExtra("key_item_type", ItemType.values()[ordinal]);
                intent.putExtra("key_edit_actionr", ItemAction.EDIT_ITEM);
                intent.putExtra("key_parcel_item", myStuffItem);
                // Request code 3 marks the editor's result. The slide-out transition is applied
                // only when an activity is attached.
                galleNexFragment.startActivityForResult(intent, 3);
                if (galleNexFragment.getActivity() != null) {
                    galleNexFragment.getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
                    return;
                }
                return;
            }
            default: {
                Integer position = (Integer) obj;
                // Both layout-manager branches do the same work. With any other layout manager the
                // list is not scrolled and the view model is left untouched.
                if (galleNexFragment.getBinding().recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) galleNexFragment.getBinding().recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPosition(position.intValue());
                        GalleNexViewModel galleNexViewModel = galleNexFragment.viewModel;
                        int intValue = position.intValue();
                        // The view model keeps the largest position reached. With a stored maximum
                        // of 8, scrolling to 12 raises it to 12, while a later scroll back to 5
                        // leaves it at 12.
                        if (galleNexViewModel.getMaxVisiblePosition() < intValue) {
                            galleNexViewModel.setMaxVisiblePosition(intValue);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (galleNexFragment.getBinding().recyclerView.getLayoutManager() instanceof SmoothEqualHeightsLayoutManager) {
                    SmoothEqualHeightsLayoutManager smoothEqualHeightsLayoutManager = (SmoothEqualHeightsLayoutManager) galleNexFragment.getBinding().recyclerView.getLayoutManager();
                    if (smoothEqualHeightsLayoutManager != null) {
                        smoothEqualHeightsLayoutManager.scrollToPosition(position.intValue());
                        GalleNexViewModel galleNexViewModel2 = galleNexFragment.viewModel;
                        int intValue2 = position.intValue();
                        if (galleNexViewModel2.getMaxVisiblePosition() < intValue2) {
                            galleNexViewModel2.setMaxVisiblePosition(intValue2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
