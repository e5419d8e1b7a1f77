/*
 * Forwards the result of creating an item to the edit screen. The new MyStuffItem goes to
 * onSaveSucceeded with false as its flag, and an error goes to handleSaveError.
 * MyStuffLoadCallback calls the same pair with true and no item.
 */
package app.alnovia;

import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class ItemCreateCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public ItemCreateCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        MyStuffItem myStuffItem = (MyStuffItem) o;
        ObraTecActivity.onSaveSucceeded(activity, false, myStuffItem);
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
