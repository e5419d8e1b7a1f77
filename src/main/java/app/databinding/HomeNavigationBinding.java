/*
 * Declares the views of the home screen's bottom navigation and title area, together with a
 * HomeActivityViewModel slot. The constructor stores the ten view references and passes 0 to
 * ViewDataBinding, so no observable fields are tracked here. A concrete subclass implements
 * setViewModel and any binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.home.ui.BottomNavigationBarConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class HomeNavigationBinding extends ViewDataBinding {

    /**
     * Kept as its own type so callers can use that type's methods without a cast.
     */
    @NonNull
    public final BottomNavigationBarConstraintLayout bottomNavigationBar;

    @NonNull
    public final TallatiaFontTextView titleView;

    @NonNull
    public final AppCompatImageView homeIcon;

    @NonNull
    public final ConstraintLayout feedTab;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final ConstraintLayout searchTab;

    @NonNull
    public final AppCompatImageView notificationsIcon;

    @NonNull
    public final AppCompatImageView profileIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    /**
     * A separate field from the view passed as _root; this class does not check whether they are
     * the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Public and mutable; it stays null until setViewModel or a caller assigns it.
     */
    public HomeActivityViewModel viewModel;

    public HomeNavigationBinding(Object _bindingComponent, View _root, BottomNavigationBarConstraintLayout bottomNavigationBar, TallatiaFontTextView titleView, AppCompatImageView homeIcon, ConstraintLayout feedTab, AppCompatImageView searchIcon, ConstraintLayout searchTab, AppCompatImageView notificationsIcon, AppCompatImageView profileIcon, AppCompatImageView menuIcon, ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.bottomNavigationBar = bottomNavigationBar;
        this.titleView = titleView;
        this.homeIcon = homeIcon;
        this.feedTab = feedTab;
        this.searchIcon = searchIcon;
        this.searchTab = searchTab;
        this.notificationsIcon = notificationsIcon;
        this.profileIcon = profileIcon;
        this.menuIcon = menuIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(HomeActivityViewModel viewModel);
}
