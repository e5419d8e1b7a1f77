/*
 * Abstract data-binding base for a pending-uploads banner: the banner card, a count text and a
 * listener set through setUploadSummary.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsBannerCardView;
import app.uploads.pending.PendingUploadsListener;

public abstract class PendingBannerBinding extends ViewDataBinding {
    @NonNull
    public final PendingUploadsBannerCardView bannerCard;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * Public and not assigned by the constructor, so it reads null until assigned.
     */
    public PendingUploadsListener mUploadSummary;

    public PendingBannerBinding(Object k, View view, PendingUploadsBannerCardView pendingUploadsBannerCardView, AppCompatTextView appCompatTextView) {
        super(0, view, k);
        this.bannerCard = pendingUploadsBannerCardView;
        this.countText = appCompatTextView;
    }

    public abstract void setUploadSummary(PendingUploadsListener pendingUploadsListener);
}
