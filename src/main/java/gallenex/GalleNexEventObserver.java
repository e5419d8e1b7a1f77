/*
 * LiveData observer for GalleNexFragment whose fixed type selects the reaction: 0 shows the given
 * error, 1 shows a built trending-suggestions error, 2 shows a notice, 3 toggles progress, and any
 * other value opens details for a FeedItem.
 */
package gallenex;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;

import app.carddetails.observers.DetailsNavDialogFragment;
import app.notice.NoticeType;
import api.errors.ErrorResponse;
import util.AppUtils;

public final class GalleNexEventObserver implements Observer {

    public final int type;
    public final GalleNexFragment fragment;

    public GalleNexEventObserver(GalleNexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        switch (type) {
            case 0 -> {
                ErrorResponse data = (ErrorResponse) object;

                fragment.showError(data);
            }

            case 1 -> {
                // Only a signal; the message joins two string resources through
                // AppUtils.combineMessages.
                Void data = (Void) object;

                ErrorResponse error = new ErrorResponse();
                error.setMessage(AppUtils.combineMessages(
                        fragment.getString(R.string.label_fragment_trending_error_loading_trending_suggestions),
                        fragment.getString(R.string.label_please_try_again_later)));
                fragment.showError(error);
            }

            case 2 -> {
                ErrorResponse data = (ErrorResponse) object;

                fragment.showMessage(data, NoticeType.NOTICE, 0);
            }

            case 3 -> {
                Boolean data = (Boolean) object;

                // Unboxed, so a null value throws NullPointerException; false calls hideProgress
                // rather than setProgressVisible(false).
                if (data) {
                    fragment.setProgressVisible(true);
                } else {
                    fragment.hideProgress();
                }
            }

            default -> {
                FeedItem data = (FeedItem) object;

                // The dialog gets both the item's folder and the item itself, and is shown on the
                // child manager.
                DetailsNavDialogFragment.newInstance(data.getFolder(), data).show(fragment.getChildFragmentManager(), DetailsNavDialogFragment.class.getName());
            }
        }
    }
}
