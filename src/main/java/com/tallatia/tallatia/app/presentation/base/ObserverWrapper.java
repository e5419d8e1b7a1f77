package com.tallatia.tallatia.app.presentation.base;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

/**
 * One observer class for two uses, chosen by kind; owner and data must match the kind or the casts
 * fail.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ObserverWrapper implements Observer {
	/**
	 * 0: SingleLiveEvent owner and wrapped Observer
	 * other: MediaViewerActivity owner and UploadRequest
	 */
	public final int kind;
	public final Object owner;
	public final Object data;

	public ObserverWrapper(Object owner, int kind, Object data) {
		this.kind = kind;
		this.owner = owner;
		this.data = data;
	}

	@Override
	public final void onChanged(Object o) {
		switch (kind) {
			case 0: {
				SingleLiveEvent liveEvent = (SingleLiveEvent) owner;
				Observer observer = (Observer) data;
				// compareAndSet ensures each value set through k is delivered at most once, even
				// with several observers.
				if (liveEvent.pending.compareAndSet(true, false)) {
					observer.onChanged(o);
				}
				return;
			}
			/* MediaViewerActivity's presenter has no onUploadNotFound or onUploadLoaded, and nothing constructs this kind:
			default: {
				MediaViewerActivity activity = (MediaViewerActivity) owner;
				UploadRequest outgoingRequest = (UploadRequest) data;
				UploadRequest dbRequest = (UploadRequest) o;
				// A null row means the upload no longer exists, so it is reported by the outgoing
				// request's client id.
				if (dbRequest == null) {
					activity.presenter.onUploadNotFound(outgoingRequest.clientId);
				} else {
					activity.presenter.onUploadLoaded(dbRequest, activity.getCurrentPosition());
				}
				return;
			}
			*/
		}
	}
}
