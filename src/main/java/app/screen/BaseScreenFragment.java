package app.screen;

import com.tallatia.tallatia.app.presentation.base.BaseFragment;

/**
 * Base of a screen shown as a panel of the account settings (AccountNavigationHandler.showPanel).
 */
public abstract class BaseScreenFragment extends BaseFragment {

    /**
     * Whether this screen is a top-level panel rather than one pushed over another panel.
     */
    public boolean isTopLevel() {
        return false;
    }
}
