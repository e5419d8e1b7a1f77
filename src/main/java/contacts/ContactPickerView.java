/*
 * Presenter half of the contact picker, typed to ContactPickerListener: it clears and refreshes
 * results, shows or removes DomainEntry contacts and OrganizationInfo groups, and reports the
 * contact count.
 */
package contacts;

import androidx.annotation.NonNull;

import app.domains.settings.DomainEntry;
import app.organization.OrganizationInfo;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface ContactPickerView extends MvpPresenter<ContactPickerListener> {
    void clearResults();

    void showEmptyContacts();

    void showGroup(OrganizationInfo organizationInfo);

    void showContact(@NonNull DomainEntry contact);

    void removeContact(DomainEntry contact);

    void hideMenu();

    void refreshContacts();

    void showContactMenu(ContactPickerListener.ItemClickListener itemClickListener, int position);

    int getContactCount();
}
