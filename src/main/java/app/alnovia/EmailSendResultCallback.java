/*
 * Callback for an email send whose success feedback runs in onSuccess: it sets RESULT_OK, shows a
 * short toast with the sent label and shows the spam warning. Errors go to showMessage as an error
 * notice, with 115 passed as its third argument. Completion does nothing.
 */
package app.alnovia;

import android.app.Activity;
import android.widget.Toast;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;
import app.notice.NoticeType;

public final class EmailSendResultCallback extends ErrorCallback
{
    public final EmailActivity activity;

    public EmailSendResultCallback(EmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        Result result = (Result) o;
        activity.setResult(Activity.RESULT_OK);
        Toast.makeText(activity, activity.getResources().getString(R.string.label_activity_email_email_sent), Toast.LENGTH_SHORT).show();
        EmailActivity.showSpamWarning(activity);
    }

    @Override
    public final void onError(ErrorResponse error)
    {
        activity.showMessage(error, NoticeType.ERROR, 115);
    }

    @Override
    public final void onComplete()
    {
    }
}
