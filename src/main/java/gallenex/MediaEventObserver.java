/*
 * Turns GalleNexFragment events into navigation and view updates. The cases open the media viewer
 * for a feed item, open the email screen for a suggestion token, show the all-filters-off empty
 * text, open a URL in the browser, or redraw the last list row. The case id set at construction
 * chooses the handler and the type the emitted value is cast to.
 */
package gallenex;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.mystuff.EmailActivity;

import selbevik.GalleNexAdapter;
import util.AppUtils;

public final class MediaEventObserver implements Observer {
    public final int caseId;
    public final GalleNexFragment fragment;

    public MediaEventObserver(GalleNexFragment fragment, int caseId) {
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
                FeedItem feedItem = (FeedItem) obj;
                // Stored items open through the folder-item intent, together with their folder.
                // Any item flagged trending, suggestion or suggestion-trending opens through the
                // suggested-item intent. Both launches use request code 112.
                if (galleNexFragment.getContext() != null) {
                    if (!feedItem.isTrending() && !feedItem.isSuggestion() && !feedItem.isSuggestionTrending()) {
                        galleNexFragment.startActivityForResult(MediaViewerActivity.createFolderItemIntent(galleNexFragment.getContext(), feedItem.getFolder(), feedItem, false), 112);
                        return;
                    } else {
                        galleNexFragment.startActivityForResult(MediaViewerActivity.createSuggestedItemIntent(galleNexFragment.getContext(), feedItem), 112);
                        return;
                    }
                }
                return;
            }
            case 1: {
                String suggestionToken = (String) obj;
                if (galleNexFragment.getContext() != null) {
                    // Request code 170 marks the email screen's result.
                    galleNexFragment.startActivityForResult(EmailActivity.newSuggestionTokenIntent(galleNexFragment.getContext(), suggestionToken), 170);
                    return;
                }
                return;
            }
            case 2: {
                Void event = (Void) obj;
                // The action text is made visible with the preferences drawable in the bottom slot
                // of its compound drawables.
                galleNexFragment.getBinding().titleText.setText(R.string.label_bubbling_up_all_filters_turned_off);
                galleNexFragment.getBinding().actionText.setText(R.string.label_customize_your_sources);
                galleNexFragment.getBinding().actionText.setVisibility(View.VISIBLE);
                galleNexFragment.getBinding().actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.trending_preferences_with_circular_background);
                return;
            }
            case 3: {
                String url = (String) obj;
                AppUtils.openUrlInBrowser(url, galleNexFragment.requireActivity());
                return;
            }
            default: {
                Void event = (Void) obj;
                GalleNexAdapter galleNexAdapter = (GalleNexAdapter) galleNexFragment.getBinding().recyclerView.getAdapter();
                // Only the last position is refreshed; with 5 rows, row 4 is redrawn. A missing or
                // empty adapter skips the call.
                if (galleNexAdapter != null && galleNexAdapter.getItemCount() > 0) {
                    galleNexAdapter.notifyItemChanged(galleNexAdapter.getItemCount() - 1);
                    return;
                }
                return;
            }
        }
    }
}
