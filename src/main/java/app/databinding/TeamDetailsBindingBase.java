/*
 * Abstract data-binding base for a team details layout with a constraint root, a close button and
 * a title. It also holds details and view model fields, which subclasses fill through the two
 * abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.highlight.TeamDetailsSection;
import app.highlight.TeamDetailsUi;
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel;

public abstract class TeamDetailsBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatTextView titleView;
    public TeamDetailsSection mDetails;
    public TeamDetailsUi viewModel;

    public TeamDetailsBindingBase(
            Object bindingComponent,
            View root,
            ConstraintLayout closeButton,
            AppCompatImageButton titleView,
            AppCompatTextView mMaxLines
    ) {
        super(0, root, bindingComponent);
        // The arguments are stored by type, not by name: the ConstraintLayout passed as
        // closeButton becomes root, the button passed as titleView becomes closeButton, and
        // mMaxLines becomes titleView.
        this.root = closeButton;
        this.closeButton = titleView;
        this.titleView = mMaxLines;
    }

    public abstract void setDetails(TeamDetailsViewModel TeamDetailsViewModel);

    public abstract void setViewModel(TeamDetailsViewModel TeamDetailsViewModel);
}
