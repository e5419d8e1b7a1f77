/*
 * Abstract binding that fixes the views of a user search layout at construction, including the
 * included searchBar binding. It holds one bindable variable, searchState, which subclasses assign
 * through setSearchState. The view fields are final and marked non-null, while searchState stays
 * null until a subclass sets it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.ralrato.ContactInfo;

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class UserSearchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatImageView clearIcon;

    /**
     * Public and mutable, unlike the view fields; a subclass's setSearchState implementation
     * assigns it.
     */
    public ContactInfo searchState;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final UserSearchViewGroup searchGroup;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * A nested binding for an included layout, so its own views are reached through this object
     * rather than directly.
     */
    @NonNull
    public final SoldaBexBinding searchBar;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The parameter order must match what concrete subclasses pass, with clearIcon first and
     * toolbar last.
     */
    public UserSearchBinding(
            Object bindingComponent,
            View rootView,
            AppCompatImageView clearIcon,
            SwitchCompat toggle,
            View divider,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView hintText,
            UserSearchViewGroup searchGroup,
            AppCompatTextView emptyText,
            SoldaBexBinding searchBar,
            AppCompatEditText searchInput,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView labelFour,
            MaterialToolbar toolbar) {
        // Reserves one local-field slot in ViewDataBinding; the views assigned afterwards are
        // final and are never reassigned.
        super(1, rootView, bindingComponent);
        this.clearIcon = clearIcon;
        this.toggle = toggle;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.searchGroup = searchGroup;
        this.emptyText = emptyText;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.toolbar = toolbar;
    }

    /**
     * Abstract; the concrete binding decides which views the state drives.
     */
    public abstract void setSearchState(ContactInfo searchState);
}
