/*
 * Holds the advanced search screen's views for a data binding. The constructor receives each view
 * already found, stores it in a final field and passes the root and binding component to
 * ViewDataBinding. The two nullable variables, itemState and listState, are set through the
 * abstract setters, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import advancedsearch.TabPagerAdapter;
import app.search3.SearchFilterView;

/**
 * Abstract binding of the advanced search screen: the close, cancel and search buttons, the
 * organization label, name and divider, the tabs, the user search field, the toolbar, the
 * within-folder switch, the hashtag button and the dividers between the sections.
 */
public abstract class AdvancedSearchBindingBase extends ViewDataBinding {
    /**
     * This field and cancelButton are text views used as buttons.
     */
    @NonNull
    public final AppCompatTextView closeButton;

    /**
     * This field and the two numbered dividers are plain Views that only separate sections.
     */
    @NonNull
    public final View organizationDivider;

    @NonNull
    public final View fragmentAdvancedSearchDivider2;

    @NonNull
    public final View fragmentAdvancedSearchDivider3;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar fragmentAdvancedSearchToolbar;

    /**
     * A SwitchCompat, so the within-folder option is either on or off.
     */
    @NonNull
    public final SwitchCompat fragmentAdvancedSearchWithinFolderLabel;

    /**
     * This field and organizationName share the app's font text view type.
     */
    @NonNull
    public final TallatiaFontTextView organizationLabel;

    @NonNull
    public final UserSearchViewGroup userSearchView;

    @NonNull
    public final TallatiaFontTextView organizationName;

    @NonNull
    public final AppCompatImageButton hashTag;

    /**
     * This field and hashTag are image buttons.
     */
    @NonNull
    public final AppCompatImageButton searchButton;

    /** Backing values of the two variables; the subclass reads them on rebind and on clicks. */
    @Nullable
    public SearchFilterView itemState;

    /**
     * This stays null until setListState is called with a value.
     */
    @Nullable
    public TabPagerAdapter listState;

    public AdvancedSearchBindingBase(Object bindingComponent, View root,
            AppCompatTextView closeButton, View organizationDivider,
            View fragmentAdvancedSearchDivider2, View fragmentAdvancedSearchDivider3,
            AppCompatTextView cancelButton, TabLayout tabLayout,
            MaterialToolbar fragmentAdvancedSearchToolbar,
            SwitchCompat fragmentAdvancedSearchWithinFolderLabel,
            TallatiaFontTextView organizationLabel, UserSearchViewGroup userSearchView,
            TallatiaFontTextView organizationName, AppCompatImageButton hashTag,
            AppCompatImageButton searchButton) {
        super(0, root, bindingComponent);
        this.closeButton = closeButton;
        this.organizationDivider = organizationDivider;
        this.fragmentAdvancedSearchDivider2 = fragmentAdvancedSearchDivider2;
        this.fragmentAdvancedSearchDivider3 = fragmentAdvancedSearchDivider3;
        this.cancelButton = cancelButton;
        this.tabLayout = tabLayout;
        this.fragmentAdvancedSearchToolbar = fragmentAdvancedSearchToolbar;
        this.fragmentAdvancedSearchWithinFolderLabel = fragmentAdvancedSearchWithinFolderLabel;
        this.organizationLabel = organizationLabel;
        this.userSearchView = userSearchView;
        this.organizationName = organizationName;
        this.hashTag = hashTag;
        this.searchButton = searchButton;
    }

    public abstract void setItemState(@Nullable SearchFilterView itemState);

    /**
     * This accepts null, like setItemState.
     */
    public abstract void setListState(@Nullable TabPagerAdapter listState);
}
