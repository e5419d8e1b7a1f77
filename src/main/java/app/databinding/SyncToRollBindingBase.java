/*
 * Declares the shared part of a data binding for a sync-to-roll screen: a LinearLayout container,
 * a toolbar, a list, two text views, a progress bar and a view model field. Subclasses implement
 * setViewModel(); this class only holds the references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SyncToRollBindingBase extends ViewDataBinding {
    public static final int UNSET;
    /**
     * This class never reads it; storing it is left to the subclass setViewModel().
     */
    public SyncToRollViewModel viewModel;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;

    static {
        UNSET = 0;
    }

    public abstract void setViewModel(SyncToRollViewModel syncToRollViewModel);

    /**
     * Parameters come as container, title, subtitle, progress bar, list, toolbar, which is not the
     * field order above, so callers must follow this list.
     */
    public SyncToRollBindingBase(Object namespace, View root, LinearLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText, ProgressBar progressBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(0, root, namespace);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
