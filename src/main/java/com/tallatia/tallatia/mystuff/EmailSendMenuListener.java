package com.tallatia.tallatia.mystuff;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

import java.util.ArrayList;

import app.alnovia.EmailSendCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import util.AppUtils;

/**
 * The email screen's send action: the three recipient fields are checked, then the email is sent
 * for everything the screen shares (folder, items, rolls or suggestions); EmailSendCallback
 * confirms it.
 */
public final class EmailSendMenuListener implements Toolbar.OnMenuItemClickListener {
    public final EmailActivity activity;

    public EmailSendMenuListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.send_email) {
            return false;
        }
        ContactCompletionView to = activity.binding.content.toField.contactView;
        ContactCompletionView cc = activity.binding.content.ccField.contactView;
        ContactCompletionView bcc = activity.binding.content.bccField.contactView;
        // Text typed but not yet turned into a chip counts as a recipient too.
        to.commitInputText();
        cc.commitInputText();
        bcc.commitInputText();

        // One plural message covers the invalid addresses of all three fields.
        int invalidCount = to.getInvalidContactsCount() + cc.getInvalidContactsCount() + bcc.getInvalidContactsCount();
        if (invalidCount > 0) {
            activity.showError(AppUtils.createLinkItem(
                    activity.getResources().getQuantityString(R.plurals.label_error_invalid_emails, invalidCount)));
            return true;
        }

        activity.toAddresses = TextUtils.join(",", to.getEmails());
        activity.ccAddresses = TextUtils.join(",", cc.getEmails());
        activity.bccAddresses = TextUtils.join(",", bcc.getEmails());
        // With bcc-myself on, the user's own address is added to the bcc list.
        if (activity.sender != null && activity.binding.content.bccSelfLayout.isActivated()) {
            activity.bccAddresses = AppUtils.isBlank(activity.bccAddresses)
                    ? activity.sender.getEmail()
                    : activity.bccAddresses + "," + activity.sender.getEmail();
        }

        ArrayList<String> tokens = new ArrayList<>();
        if (AppUtils.isNotBlank(activity.folderToken)) {
            tokens.add(activity.folderToken);
        }
        tokens.addAll(activity.folderTokens);
        tokens.addAll(activity.itemTokens);
        tokens.addAll(activity.authoredRollTokens);
        tokens.addAll(activity.suggestionTokens);

        String subject = String.valueOf(activity.binding.content.subjectInput.getText());
        String message = String.valueOf(activity.binding.content.messageInput.getText());

        activity.progressDialog3.show();
        EmailSendCallback callback = new EmailSendCallback(activity);
        activity.shareRepository.sendEmail(activity.toAddresses, activity.ccAddresses, activity.bccAddresses,
                        subject, message, tokens, AppUtils.generateRandomOpId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        activity.disposables2.add(callback);
        return true;
    }
}
