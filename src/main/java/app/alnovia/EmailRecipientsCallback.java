/*
 * Merges the email addresses returned in a share record into the email screen's contact list. Each
 * non-blank address becomes a selected option with index -1, added to a set seeded with the
 * current contacts. The list is then replaced by the set and the recipients adapter refreshed.
 * Errors are shown as an error notice.
 */
package app.alnovia;

import com.tallatia.tallatia.app.data.models.SelectableOption;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.data.ShareRecord;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;
import app.notice.NoticeType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import util.AppUtils;

public final class EmailRecipientsCallback extends ErrorCallback
{
    public final EmailActivity activity;

    public EmailRecipientsCallback(EmailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        ShareRecord shareRecord = (ShareRecord) o;
        // A HashSet drops an added option only when SelectableOption's equals matches one already
        // present, and the rebuilt list follows the set's iteration order rather than the earlier
        // order.
        Set<SelectableOption> set = new HashSet<>(activity.contacts);

        final ArrayList<String> emails = (ArrayList<String>) shareRecord.getEmails();
        // When the record has no email list, the contacts and the adapter are left untouched.
        if (null != emails)
        {
            for (String email : emails)
            {
                if (AppUtils.isNotBlank(email))
                {
                    SelectableOption option = new SelectableOption();
                    option.index = -1;
                    option.key = email;
                    option.label = email;
                    option.selected = true;
                    set.add(option);
                }
            }
            activity.contacts.clear();
            activity.contacts.addAll(set);
            activity.recipientsAdapter.notifyDataSetChanged();
        }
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
