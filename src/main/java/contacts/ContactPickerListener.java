/*
 * Declares the view half of a contact picker, driven by a ContactPickerView typed to it through
 * MvpPresenter: search, keyboard and hint display, per-position contact names, multi-select, group
 * creation, and back, cancel and save clicks.
 */
package contacts;

import androidx.annotation.NonNull;

import app.domains.settings.DomainEntry;
import app.organization.OrganizationInfo;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface ContactPickerListener extends MvpView {
    void onCreateGroup();

    void showSearch();

    void hideSearch();

    void clearQuery();

    void selectPosition(int position);

    void addGroup(OrganizationInfo data);

    void showKeyboard();

    String getContactName(int position);

    void setContactName(int position, @NonNull String contactName);

    void setMultiSelect(boolean enabled);

    void setQuery(String text);

    void showGroupPicker();

    void showEmptyHint();

    String joinNames(String text, String contactName);

    String formatLabel(int size, String groupName);

    void onBackClick();

    void onCancelClick();

    void onSaveClick();

    void removeAt(int position);

    void reload();

    void showHint(String hint);

    void showGroupName(@NonNull String name);

    /**
     * Passed to ContactPickerView.showContactMenu together with a position, and called back with a
     * non-null DomainEntry.
     */
    interface ItemClickListener {
        void onContactClick(@NonNull DomainEntry contact);
    }
}
