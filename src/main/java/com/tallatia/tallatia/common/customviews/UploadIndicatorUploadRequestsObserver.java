package com.tallatia.tallatia.common.customviews;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import java.util.List;
import util.AppUtils;

/**
 * Reacts to UploadIndicator's uploadRequests events: the kind 11 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class UploadIndicatorUploadRequestsObserver implements Observer {
    public final UploadIndicator target;

    public UploadIndicatorUploadRequestsObserver(UploadIndicator target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        UploadIndicator uploadIndicator = (UploadIndicator) target;
        List<UploadRequest> uploadRequestList = (List<UploadRequest>) argument;
        // With no owner id nothing is updated and the indicator keeps its current state.
        if (!AppUtils.isBlank(uploadIndicator.folderToken)) {
            int failedCount = 0;
            int pendingCount = 0;
            int uploadingCount = 0;
            for (UploadRequest uploadRequest : uploadRequestList) {
                if (uploadRequest.isPending()) {
                    pendingCount++;
                } else if (uploadRequest.isFailed() || uploadRequest.isInProgress()) {
                    failedCount++;
                }
                // Works as a yes/no flag for whether anything is uploading; it never goes
                // above 1.
                if (uploadRequest.isInProgress() && uploadingCount == 0) {
                    uploadingCount = 1;
                }
            }
            // Hidden only when nothing is pending, failed or uploading; an empty list
            // therefore hides it.
            if (failedCount <= 0 && pendingCount <= 0 && uploadingCount == 0) {
                uploadIndicator.setVisibility(View.GONE);
                return;
            }
            uploadIndicator.setVisibility(View.VISIBLE);
            if (pendingCount > 0) {
                uploadIndicator.pendingTextView.setText(String.valueOf(pendingCount));
                uploadIndicator.pendingTextView.setVisibility(0);
            } else {
                uploadIndicator.pendingTextView.setVisibility(View.GONE);
            }
            if (failedCount > 0) {
                uploadIndicator.failedTextView.setText(String.valueOf(failedCount));
                uploadIndicator.failedTextView.setVisibility(View.VISIBLE);
            } else {
                uploadIndicator.failedTextView.setVisibility(View.GONE);
            }
            if (uploadingCount != 0) {
                // The foreground image is cleared so the animated background can show.
                uploadIndicator.icon.setImageResource(0);
                uploadIndicator.icon.setBackgroundResource(R.drawable.animation_upload);
                AnimationDrawable animation = (AnimationDrawable) uploadIndicator.icon.getBackground();
                // Start is skipped while the animation is already running, so repeated
                // updates do not restart it.
                if (animation != null && !animation.isRunning()) {
                    animation.start();
                    return;
                }
                return;
            }
            AnimationDrawable animation2 = (AnimationDrawable) uploadIndicator.icon.getBackground();
            // Stopped before the background is cleared so no running animation is left
            // behind.
            if (animation2 != null && animation2.isRunning()) {
                animation2.stop();
            }
            uploadIndicator.icon.setBackgroundResource(0);
            return;
        }
    }
}
