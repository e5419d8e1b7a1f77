/*
 * Takes the token of the returned ImageInfo as the activity's draftTitle and only then calls
 * submitEdit, so the submitted edit already carries that token. On error it dismisses the progress
 * indicator and shows the error.
 */
package app.alnovia;

import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class ItemUpdateCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public ItemUpdateCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        ImageInfo imageInfo = (ImageInfo) o;
        activity.draftTitle = imageInfo.getToken();
        activity.submitEdit();
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        activity.dismissProgress();
        activity.showError(error);
    }

    @Override
    public final void onComplete()
    {
    }
}
