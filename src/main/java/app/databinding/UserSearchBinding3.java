/*
 * Abstract data binding for a user search screen. It holds final references to a search view
 * group, toolbar, back and clear buttons, header and footer layouts, a results list with empty and
 * hint texts, and two progress bars. It also holds the binding of an included layout. It declares
 * no bindable variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class UserSearchBinding3 extends ViewDataBinding {
    @NonNull
    public final UserSearchViewGroup searchView;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * A nested binding for an included layout, not a view.
     */
    @NonNull
    public final ImageDraweeViewBinding includedToolbar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView titleText;


    public UserSearchBinding3(Object _bindingComponent, View _root, AppCompatTextView titleText, AppCompatImageView searchIcon, AppCompatTextView hintText, AppCompatTextView emptyText, AppCompatImageButton clearButton,
                                         UserSearchViewGroup searchView, ConstraintLayout contentLayout, ProgressBar loadingBar, RecyclerView resultsList, LinearLayout headerLayout, LinearLayout footerLayout, AppCompatImageButton backButton,
                                         ProgressBar progressBar, MaterialToolbar toolbar, ImageDraweeViewBinding includedToolbar) {
        // _root is the view getRoot() returns; the 0 means no observable fields are registered
        // with the base class.
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.searchIcon = searchIcon;
        this.hintText = hintText;
        this.emptyText = emptyText;
        this.clearButton = clearButton;
        this.searchView = searchView;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.resultsList = resultsList;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        // The included binding arrives as the last argument and is stored like the views.
        this.includedToolbar = includedToolbar;
    }


    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }
}
