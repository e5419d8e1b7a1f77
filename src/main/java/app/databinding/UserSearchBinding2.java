/*
 * Declares thirteen views of a search layout and two state variables, a SearchFilterView item
 * state and a TabPagerAdapter list state, for a subclass to bind. The abstract setters are where
 * those variables enter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import advancedsearch.TabPagerAdapter;
import app.search3.SearchFilterView;

public abstract class UserSearchBinding2 extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageButton clearButton;

    @NonNull
    public final TallatiaFontTextView helperText;

    @NonNull
    public final View sectionDivider;

    @NonNull
    public final UserSearchViewGroup searchView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TallatiaFontTextView statusText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final View topDivider;

    /**
     * Holds the item state for the subclass's bindings; nothing in this class reads it.
     */
    public SearchFilterView mItemState;

    /**
     * Holds the list state for the subclass's bindings; nothing in this class reads it either.
     */
    public TabPagerAdapter mListState;

    static {
        NONE = 0;
    }

    /**
     * The searchBar argument is stored as searchView. Arguments follow the parameter order, which
     * differs from the field order, so callers must match the parameter list exactly.
     */
    public UserSearchBinding2(Object _bindingComponent, View _root,
            AppCompatTextView titleText, View topDivider, View bottomDivider, View sectionDivider,
            AppCompatTextView subtitleText, TabLayout tabLayout, MaterialToolbar toolbar,
            SwitchCompat toggle, TallatiaFontTextView helperText, UserSearchViewGroup searchBar,
            TallatiaFontTextView statusText, AppCompatImageButton backButton,
            AppCompatImageButton clearButton) {
        // Zero watched local fields, so changes to these views are not observed here.
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sectionDivider = sectionDivider;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toggle = toggle;
        this.helperText = helperText;
        this.searchView = searchBar;
        this.statusText = statusText;
        this.backButton = backButton;
        this.clearButton = clearButton;
    }

    public abstract void setItemState(SearchFilterView ItemState);

    public abstract void setListState(TabPagerAdapter ListState);
}
