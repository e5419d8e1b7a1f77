/*
 * Stores the User returned by the request as the email screen's sender. Errors and completion are
 * ignored, so sender keeps its earlier value when the request fails.
 */
package app.alnovia;

import com.tallatia.tallatia.mystuff.EmailActivity;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

import app.models.User;

public final class EmailSenderCallback extends ErrorCallback
{
    public final EmailActivity activity;

    public EmailSenderCallback(EmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        User data = (User) o;
        activity.sender = data;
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
