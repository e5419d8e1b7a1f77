/*
 * Turns a ShareRecord into the presenter's sectioned contact list. It stores the record, merges
 * its emails with invitees, drops duplicates and blanks, and sorts the result. It then fills
 * presenter.rows with a SortKey heading before the first address of each letter, followed by the
 * addresses. The presenter's emailAddresses set tracks which headings have already been added, and
 * the view is told to clear, load more or show an error.
 */
package app.contacts.previous;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.presenters.PreviousContactsPresenter;
import com.tallatia.tallatia.mystuff.data.ShareRecord;

import text.sort.LocaleAwareComparator;
import text.sort.SortKey;
import util.AppUtils;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

public final class PreviousContactsObserver extends ErrorCallback {

    public final PreviousContactsPresenter presenter;

    public PreviousContactsObserver(PreviousContactsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Object o) {
        ShareRecord record = (ShareRecord) o;
        presenter.previousEmails = record;
        // With no emails the rows are left as they were and the view is cleared, even if invitees
        // were set.
        if (record.getEmails() == null || record.getEmails().isEmpty()) {
            presenter.view.onClear();
            return;
        }
        final HashSet<String> keys = presenter.emailAddresses;
        keys.clear(); // clear before adding more
        ArrayList<Object> rows = presenter.rows;
        rows.clear(); // clear before adding more

        // combine our array list and invitees
        ArrayList<String> allEmails = new ArrayList<>(record.getEmails());
        allEmails.addAll(record.invitees);

        // Only one entry per email address
        HashSet<String> emailList = new HashSet<>(allEmails);
        allEmails = new ArrayList<>(emailList);
        allEmails.removeAll(Arrays.asList("", null));

        // Sort alphabetically
        LocaleAwareComparator comparator = new LocaleAwareComparator();
        comparator.collator = Collator.getInstance();
        // SECONDARY strength ignores case but keeps accents, so "Bob@x" and "bob@x" compare equal
        // while "é" still differs from "e".
        comparator.collator.setStrength(Collator.SECONDARY);
        Collections.sort(allEmails, comparator);

        boolean emailValid;
        for (String e : allEmails) {
            String mailSubString;
            // Empty strings were removed above, so every entry has a first character; digits and
            // symbols all share the "#" section.
            if (!Character.isLetter(e.charAt(0))) {
                mailSubString = "#";
            } else {
                // Strip accents from the leading character so they get a proper section heading
                String normalized = Normalizer.normalize(String.valueOf(e.charAt(0)).toUpperCase(Locale.getDefault()) ,Normalizer.Form.NFD);
                Pattern pattern = Pattern.compile("\\p{M}");
                // NFD splits an accented letter into a base letter plus a combining mark, and
                // removing \p{M} leaves only the base, so "é" becomes "E".
                mailSubString = pattern.matcher(normalized).replaceAll("");
            }

            if (keys.add(mailSubString)) {
                rows.add(new SortKey(mailSubString.toUpperCase(Locale.getDefault())));
            }

            emailValid = AppUtils.isValidEmail(e);
            // Addresses that fail the AppUtils check are stored with a leading "@", so "bob"
            // becomes "@bob".
            if (!emailValid) {
                e = "@" + e;
            }
            rows.add(e);
        }
        presenter.view.onLoadMore();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }

}
