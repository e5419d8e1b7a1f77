/*
 * Routes LiveData values by type code to notices or the media viewer. Code 0 shows an
 * ErrorResponse as a warning. Code 1 builds and shows the folder-count-limit error. Any other code
 * opens the viewer for a SuggestedLink.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;

public final class MediaViewerObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public MediaViewerObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                ErrorResponse warningErrorEvent = (ErrorResponse) obj;
                fragment.showMessage(warningErrorEvent, NoticeType.WARNING, 0);
                break;
            case 1:
                Void toFolderEvent = (Void) obj;
                // The problem and resolution strings are combined into one ErrorResponse, so this
                // case reuses the same showMessage path as server errors, but with the ERROR type.
                ErrorResponse error = AppUtils.createLinkItemWithTitle(fragment.getString(R.string.label_ca_max_folder_count_problem), fragment.getString(R.string.label_ca_max_folder_count_resolution));
                fragment.showMessage(error, NoticeType.ERROR, 0);
                break;
            default:
                SuggestedLink suggestionEvent = (SuggestedLink) obj;
                // Request code 3 identifies this viewer launch when its result returns to the
                // fragment.
                fragment.startActivityForResult(
                        MediaViewerActivity.createSuggestedItemIntent(fragment.getContext(), suggestionEvent),
                        3
                );
                break;

        }
    }
}
