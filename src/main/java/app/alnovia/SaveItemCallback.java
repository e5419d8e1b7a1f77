/*
 * Closes progressDialog2 when it exists and re-enables saving on both outcomes of a save. On
 * success, the returned Wrap is put in a result Intent under key_parcel_wrap with result code 190,
 * and the activity finishes. On error, the error is shown and the screen stays open.
 */
package app.alnovia;

import android.app.Dialog;
import android.content.Intent;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.ObraTecActivity;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class SaveItemCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public SaveItemCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        Wrap container = (Wrap) o;
        Dialog progressDialog = activity.progressDialog2;
        if (null != progressDialog)
        {
            progressDialog.dismiss();
        }
        activity.setSaveEnabled(true);

        Intent data = new Intent();
        data.putExtra("key_parcel_wrap", container);
        // setResult has to run before finish so the caller receives code 190 together with the
        // wrap.
        activity.setResult(190, data);
        activity.finish();
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        Dialog progressDialog = activity.progressDialog2;
        if (null != progressDialog)
        {
            progressDialog.dismiss();
        }
        activity.setSaveEnabled(true);
        activity.showError(error);
    }

    @Override
    public final void onComplete()
    {
    }
}
