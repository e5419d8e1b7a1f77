/*
 * Callback for sending an email that closes progressDialog3 on both error and completion. On error
 * it shows the error. On completion it marks the activity result as RESULT_OK, shows a short toast
 * with the sent label and then shows the spam warning.
 */
package app.alnovia;

import android.app.Activity;
import android.widget.Toast;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

public final class EmailSendCallback extends ErrorCallback
{
    public final EmailActivity activity;

    public EmailSendCallback(EmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        ApiResponse data = (ApiResponse) o;
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        activity.progressDialog3.dismiss();
        activity.showError(error);
    }

    @Override
    public final void onComplete()
    {
        activity.progressDialog3.dismiss();
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, activity.getResources().getString(R.string.label_activity_email_email_sent), Toast.LENGTH_SHORT).show();
        EmailActivity.showSpamWarning(activity);
    }
}
