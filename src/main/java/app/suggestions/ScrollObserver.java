/*
 * Routes LiveData values by type code. Code 0 rebinds the whole layout. Code 1 scrolls the
 * suggestions list to a position through its layout manager. Any other code opens a quick-save
 * dialog for a SuggestedLink with editing allowed.
 */
package app.suggestions;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.content.EditPermission;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothEqualHeightsLayoutManager;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import quicksave.dialog.QuickSaveFragment;

public final class ScrollObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public ScrollObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                Void clearEvent = (Void) obj;
                fragment.getBinding().invalidateAll();
                break;
            case 1:
                Integer scrollEvent = (Integer) obj;
                // Only these two layout manager types are checked. With any other type, or with no
                // layout manager, the scroll request has no effect. SuggestionsResetSubscriber
                // supplies the list size as this position.
                if (fragment.getBinding().suggestionsList.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager horizontalLayoutManagaer = (LinearLayoutManager) fragment.getBinding().suggestionsList.getLayoutManager();
                    if (horizontalLayoutManagaer != null) {
                        horizontalLayoutManagaer.scrollToPosition(scrollEvent);
                    }
                } else if (fragment.getBinding().suggestionsList.getLayoutManager() instanceof SmoothEqualHeightsLayoutManager) {
                    SmoothEqualHeightsLayoutManager layoutManager = (SmoothEqualHeightsLayoutManager) fragment.getBinding().suggestionsList.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(scrollEvent);
                    }
                }
                break;
            default:
                SuggestedLink dropEvent = (SuggestedLink) obj;
                // The quick-save dialog receives the view model's current folder and source token,
                // the same "folder" and "folder_suggestion" labels used by the dismiss dialog,
                // then an empty string and null.
                QuickSaveFragment quickSaveFragment = QuickSaveFragment.newFeedbackInstance(
                        EditPermission.ALLOW_EDIT, dropEvent,
                        fragment.viewModel.currentFolder, fragment.viewModel.sourceToken,
                        "folder",
                        "folder_suggestion",
                        "",
                        null
                );
                quickSaveFragment.show(fragment.getChildFragmentManager(), QuickSaveFragment.class.getName());
                break;

        }
    }
}
