/*
 * Binds a selection action bar, with a close button and a title view, to a team details view
 * model. A full rebind attaches two numbered callbacks. A new details object enables the title
 * view only when its selected members are non-empty. Taps come back through onClick: number 1
 * leaves selection mode and clears the selection, and number 2 posts a confirm event. Both setters
 * take the same model type but fill separate fields: viewModel for taps and mDetails for the
 * enabled state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel;
import app.highlight.TeamDetailsUi;
import app.highlight.TeamDetailsSection;

public final class TeamDetailsBinding extends TeamDetailsBindingBase implements ClickCallback.ClickListener
{
    /**
     * In executeBindings, callback 1 goes to closeButton and callback 2 to titleView.
     */
    public final ClickCallback firstClickListener;

    public final ClickCallback secondClickListener;

    /**
     * Bits: 1 new viewModel, 2 new details, 4 full rebind.
     */
    public long dirtyFlags;

    public TeamDetailsBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        // Three slots, all filled from layout tags because no id table is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TeamDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageButton) bindings[1], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.firstClickListener = new ClickCallback(this, 1);
        this.secondClickListener = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public void onClick(final View view, final int n) {
        switch (n) {
            default:
                break;
            case 2: {
                final TeamDetailsUi state = this.viewModel;
                // Casts the stored state to the concrete model type; any other implementation
                // fails here with ClassCastException.
                if (state != null) {
                    ((TeamDetailsViewModel) state).getConfirmSelectionEvent().setValue(null);
                }
                break;
            }
            case 1: {
                final TeamDetailsUi state = this.viewModel;
                if (state != null) {
                    final TeamDetailsViewModel teamDetailsViewModel = (TeamDetailsViewModel) state;
                    // Selection mode is turned off and the members are cleared before the close
                    // event is posted, so observers of that event see an empty selection.
                    teamDetailsViewModel.setSelectionMode(false);
                    teamDetailsViewModel.getSelectedMembers().clear();
                    teamDetailsViewModel.getCloseSelectionEvent().setValue(null);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks below: the listeners attach and the enabled state is
            // recomputed.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setDetails(final TeamDetailsViewModel stateData) {
        this.mDetails = stateData;
        synchronized (this) {
            // Bit 2 is inside mask 0x6, so only the enabled state is recomputed.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public void setViewModel(final TeamDetailsViewModel state) {
        this.viewModel = state;
        synchronized (this) {
            // Bit 1 lies outside both masks; the new model is read only when a tap arrives.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TeamDetailsSection stateData = this.mDetails;
        // For example, flags 2 gives 2 & 6 = 2, so the enabled state is recomputed, while flags 1
        // gives 0 and leaves it unchanged.
        final long stateDirty = 0x6L & dirtyFlags;
        // Stays false when no details object is set, so the title view ends up disabled.
        boolean areButtonsEnabled = false;
        // The title action is enabled only while something is selected.
        if (stateDirty != 0x0L && stateData != null && ((TeamDetailsViewModel) stateData).getSelectedMembers().size() > 0) {
            areButtonsEnabled = true;
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.closeButton.setOnClickListener(this.firstClickListener);
            this.titleView.setOnClickListener(this.secondClickListener);
        }
        if (stateDirty != 0x0L) {
            this.titleView.setEnabled(areButtonsEnabled);
        }
    }



    /** Inflates action_mode_remove_button, the layout this binding belongs to. */
    @NonNull
    public static TeamDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.action_mode_remove_button, parent, attachToParent);
    }
}
