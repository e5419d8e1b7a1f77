/*
 * Runs one of four lookups chosen by the type code. Each one casts the target to the class that
 * code needs and uses the Parcelable argument. Code 0 finds the stored item for a suggested link's
 * token, and 1 returns an upload's tracked size as a long. Code 2 returns the item's index in the
 * suggestions paged list, and any other code inserts a suggested link and returns the item count
 * for the session token.
 */
package app.carddetails.observers;

import android.os.Parcelable;

import androidx.lifecycle.LifecycleObserver;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.List;
import java.util.concurrent.Callable;

public final class ViewModelCallable implements Callable {
    public final int type;
    public final LifecycleObserver target;
    public final Parcelable argument;

    public ViewModelCallable(LifecycleObserver target_, Parcelable arg_, int type_) {
        type = type_;
        target = target_;
        argument = arg_;
    }

    @Override
    public final Object call() {
        // The type and target must match; otherwise the cast in the chosen branch throws
        // ClassCastException.
        switch (type) {
            case 0:
                CardDetailsViewModel cardDetailsViewModel = (CardDetailsViewModel) target;
                SuggestedLink link = (SuggestedLink) argument;
                return cardDetailsViewModel.suggestionStore.findItem(link.getToken());
            case 1:
                MediaViewerPresenter mediaViewerPresenter = (MediaViewerPresenter) target;
                UploadRequest upload = (UploadRequest) argument;
                // The cast to long boxes the result as Long for the Object return value.
                return (long) mediaViewerPresenter.uploadTracker.sizeOf(upload);
            case 2:
                SuggestionsViewModel model = (SuggestionsViewModel) target;
                MyStuffItem item = (MyStuffItem) argument;
                // Position of the item with the same token in the current suggestions, or -1
                if (item != null) {
                    // A null item, paged list or list value gives -1.
                    List list = model.pagedList != null ? (List) model.pagedList.getValue() : null;
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            MyStuffItem candidate = (MyStuffItem) list.get(i);
                            // Null entries are skipped. Example: list tokens [x, y] with an item
                            // token y return 1, and token z returns -1.
                            if (candidate != null && item.getToken().equals(candidate.getToken())) {
                                return i;
                            }
                        }
                    }
                }
                return -1;
            // Every type other than 0, 1 and 2 lands here.
            default:
                SuggestionsViewModel suggestionsViewModel = (SuggestionsViewModel) target;
                SuggestedLink newItem = (SuggestedLink) argument;
                // The insert comes before the count, so the returned count includes the new link.
                suggestionsViewModel.suggestionsSourceFactory.insertItem(newItem);
                return suggestionsViewModel.suggestionsSourceFactory.countItems(suggestionsViewModel.sessionToken);
        }
    }
}
