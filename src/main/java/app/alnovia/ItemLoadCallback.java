/*
 * Stores the Folder2 returned by a load as the edit screen's currentFolder. The result parameter
 * is marked NonNull. Errors and completion do nothing, so currentFolder keeps its previous value
 * when the load fails.
 */
package app.alnovia;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class ItemLoadCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public ItemLoadCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(@NonNull Object o)
    {
        Folder2 folder = (Folder2) o;
        activity.currentFolder = folder;
    }

    @Override
    public final void onError(ErrorResponse error)
    {
    }

    @Override
    public final void onComplete()
    {
    }
}
