/*
 * Handles the success or error result of a CreateLinkDialog request and closes the given
 * ProgressDialog in both cases. On success, the new item goes to the dialog's listener, the
 * call-out is marked and removed from the item list, and the dialog closes; on error, the response
 * is forwarded and the dialog stays open.
 */
package app.dialogs3;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import api.errors.ErrorResponse;
import app.callout.SolveDor;
import app.parcel.ItemHolder;
import app.errors.ErrorCallback;

public final class CreateLinkObserver extends ErrorCallback {
    public final CreateLinkDialog dialog;
    public final ProgressDialog progressDialog;


    public CreateLinkObserver(CreateLinkDialog dialog, ProgressDialog progressDialog) {
        super();
        this.dialog = dialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(@NonNull Object dataObject) {
        // Any other result type throws ClassCastException before the progress dialog is dismissed.
        ItemHolder itemHolder = ((ItemHolder) dataObject);
        progressDialog.dismiss();
        SolveDor progressDialog11 = dialog.progressDialog11;
        if (progressDialog11 != null) {
            progressDialog11.markCallOut("dismissed");
        }
        if (dialog.listener != null) {
            dialog.listener.onItemPicked(itemHolder.getItem(), false);
        }
        // Read again after the listener runs; the call-out is removed and progressDialog11
        // dismissed only when it holds a call-out.
        progressDialog11 = dialog.progressDialog11;
        if (progressDialog11 != null) {
            ItemGroup callOut = progressDialog11.callOut;
            if (callOut != null) {
                dialog.itemList.removeById(callOut.getIdentifier());
                dialog.progressDialog11.dismiss();
            }
        }
        dialog.dismiss();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        progressDialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onErrorReceived(errorResponse);
        }
    }
}
