package com.tallatia.tallatia.app.presentation.features.uploads;

import androidx.lifecycle.Observer;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import util.AppUtils;

/**
 * Reacts to ProgressAwareConstraintLayout's uploadRequest events: the default branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class ProgressAwareConstraintLayoutUploadRequestObserver implements Observer {
    public final ProgressAwareConstraintLayout target;

    public ProgressAwareConstraintLayoutUploadRequestObserver(ProgressAwareConstraintLayout target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        ProgressAwareConstraintLayout layout = (ProgressAwareConstraintLayout) obj1;
        UploadRequest request = (UploadRequest) obj;
        // A null request is ignored; a cancelled request, even when complete, is reported
        // as an update, not as a completion.
        if (request != null) {
            if ("uploaded".equalsIgnoreCase(request.status)) {
                layout.progressListener.onUploadComplete(request.postResponse);
            } else {
                layout.progressListener.onUploadUpdated(request);
                String status = request.status;
                if (status != null && status.equals("failed")) {
                    ErrorResponse error = request.lastKnownError;
                    // Only the first error's message is passed on; a failed status with no
                    // error items only produces the update call.
                    if (error != null && AppUtils.isNotEmpty(error.getErrorList())) {
                        String message = error.getErrorList().get(0).getProblem();
                        layout.progressListener.onUploadFailed(message);
                    }
                }
            }
        }
    }
}
