/*
 * Sends a LiveData value to one of three email actions on the SuggestionsFragment, picked by the
 * type code given at construction. Code 0 opens the email screen for a preview, code 1 shows an
 * alert that no suggestions were saved, and any other code copies a string to the clipboard. Each
 * branch casts the value, so the observer must be attached to a LiveData of the matching type.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.alerts2.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import app.notice.NoticeType;
import com.tallatia.tallatia.mystuff.EmailActivity;
import util.AppUtils;

public final class EmailObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public EmailObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                EmailPreview email = (EmailPreview) obj;
                // Request code 170 marks this launch, so the fragment can tell its result apart in
                // onActivityResult.
                fragment.startActivityForResult(EmailActivity.newSuggestionIntent(fragment.requireContext(), email), 170);
                break;
            case 1:
                Void emptyEmail = (Void) obj;
                // The builder is filled field by field, then built and shown in the child fragment
                // manager with the dialog class name as its tag.
                GenericAlertDialogFragment.GenericAlertDialogBuilder alertBuilder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                alertBuilder.type = NoticeType.NOTICE.ordinal();
                // Only the positive button is shown, labelled OK, so the alert acts as a
                // single-button acknowledgement.
                alertBuilder.hideNegativeButton = true;
                alertBuilder.message = fragment.getString(R.string.label_no_suggestions_saved);
                alertBuilder.positiveText = fragment.getString(R.string.content_description_ok_button);
                alertBuilder.positiveButtonColor = R.color.primary;
                alertBuilder.build().showDialogFragment(fragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
                break;
            default:
                String emailCopiedEvent = (String) obj;
                AppUtils.copyToClipboard(fragment.requireActivity(), emailCopiedEvent);
                break;

        }
    }
}
