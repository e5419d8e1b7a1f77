package app.search.filter;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View contract of the change-name form (ChangeNameFragment, driven by ChangeNamePresenter): the
 * title and subtitle fields hold the first and last name.
 */
public interface SearchFilterPresenter extends MvpView {
    void setTitle(@NonNull String title);

    void setSubtitle(@NonNull String subtitle);

    String getTitle();

    String getSubtitle();

    /** Closes the form. */
    void dismiss();

    /** Updates the save action after the fields were validated. */
    void goBack();

    /** Refreshes the form from the current field contents. */
    void refresh();
}
