/*
 * Reports a save whose response is a Folder2 to onSaveSucceeded with true and a null item; the
 * folder itself is not passed on. Errors go to handleSaveError, as in ItemCreateCallback.
 */
package app.alnovia;

import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class MyStuffLoadCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public MyStuffLoadCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        Folder2 folder = (Folder2) o;
        ObraTecActivity.onSaveSucceeded(activity, true, null);
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        ObraTecActivity.handleSaveError(activity, error);
    }

    @Override
    public final void onComplete()
    {
    }
}
