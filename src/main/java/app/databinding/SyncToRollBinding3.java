/*
 * Abstract base with no views of its own. It only keeps a public view-model slot, leaves
 * setViewModel to subclasses, and passes its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;

public abstract class SyncToRollBinding3 extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public SyncToRollViewModel mViewModel;

    public abstract void setViewModel(SyncToRollViewModel model);

    public SyncToRollBinding3(int sdk, View rootView, Object bindingView) {
        super(sdk, rootView, bindingView);
    }
}
