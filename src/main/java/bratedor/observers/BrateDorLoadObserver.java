/*
 * Turns a domain check into view output. An allowed domain records its id as pendingDomainName,
 * then either builds a query text listing up to five acceptable entries or, when there are none,
 * shows a hint for the domain. A refused domain shows its warning if it has one.
 */
package bratedor.observers;

import com.tallatia.tallatia.app.data.models.Wrap;
import app.domains.settings.DomainCheckResult;
import app.domains.settings.DomainEntry;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.BrateDorPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class BrateDorLoadObserver extends ErrorCallback {

    public final BrateDorPresenter presenter;
    public final DomainEntry domainEntry;

    public BrateDorLoadObserver(BrateDorPresenter presenter, DomainEntry domainEntry) {
        this.presenter = presenter;
        this.domainEntry = domainEntry;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        DomainCheckResult domainCheckResult = (DomainCheckResult) o;
        if (domainCheckResult.isAllowed()) {
            presenter.pendingDomainName = domainEntry.getId();
            if (domainCheckResult.getAcceptable() != null && domainCheckResult.getAcceptable().size() > 0) {
                // formatLabel and getContactName get the full count while the loop joins at most
                // max entries; with 8 acceptable entries they receive 8 and only the first 5 are
                // listed.
                String label = presenter.view.formatLabel(domainCheckResult.getAcceptable().size(), domainEntry.getDomain());
                String contactName = presenter.view.getContactName(domainCheckResult.getAcceptable().size());
                StringBuilder participantNames = new StringBuilder();
                int max = 5;
                for (int i = 0; i < domainCheckResult.getAcceptable().size() && i < max; i++) {
                    String name = ((Wrap) domainCheckResult.getAcceptable().get(i)).getUrl();
                    String email = ((Wrap) domainCheckResult.getAcceptable().get(i)).getTitle();
                    // Titles over 25 characters are cut to their first 25 plus "...", so a
                    // 30-character title becomes 28 characters; a title of exactly 25 is kept
                    // whole.
                    if (email.length() > 25) {
                        email = email.substring(0, 25) + "...";
                    }

                    participantNames.append(presenter.view.joinNames(name, email));
                }

                // The query text is the label, then the joined entries, then contactName.
                presenter.view.setQuery(label + participantNames + contactName);
            } else {
                presenter.view.showHint(domainEntry.getDomain());
            }
        } else {
            // A refused domain with no warning produces no view output.
            if (domainCheckResult.getWarningInfo() != null) {
                presenter.view.showError(domainCheckResult.getWarningInfo());
            }
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
