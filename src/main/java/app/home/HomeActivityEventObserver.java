/*
 * Dispatches LiveData values to HomeActivity UI actions, with the kind given to the constructor
 * selecting the branch. Kind 0 shows an ErrorResponse as an error notice, and kind 1 asks in a
 * dialog before a roll URL is opened in an external browser. Kind 2 does nothing, and kind 3
 * closes a visible no-internet dialog. Every other kind restores the toolbar where allowed and
 * dismisses the splash screen. The kind must match the type of value emitted, since each branch
 * casts what it receives.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import app.authentication.AuthenticationFragment;
import app.alerts2.DsmaDialogFragment;
import app.alerts2.NoInternetDialog;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import app.callbacks5.Expandable;

public final class HomeActivityEventObserver implements Observer {
    // current vars
    public final int kind;
    public final HomeActivity wrapper;

    // constructor
    public HomeActivityEventObserver(HomeActivity demo, int kind) {
        this.kind = kind;
        this.wrapper = demo;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        HomeActivity activity = this.wrapper;
        switch(kind) {
            case 0:
                ErrorResponse message = (ErrorResponse) obj;
                activity.showMessage(message, NoticeType.ERROR, 115);
                break;
            case 1:
                String rollUrl = (String) obj;
                // bundle carrying the roll url
                Bundle bundle = new Bundle();
                bundle.putString("RollURL", rollUrl);
                // build dialog and set props
                DsmaDialogFragment newInstance = DsmaDialogFragment.createWithReturnBundle(2, bundle, activity.getString(R.string.label_dsma_notice_launch_roll_in_external_browser));
                // display dialog
                newInstance.show(activity.getSupportFragmentManager(), DsmaDialogFragment.class.getName());
                break;
            case 2:
                Void vo4 = (Void) obj;
                // No class in this app stands for the analytics manager (no tracker has start()):
                /*
                activity.analyticsManager.start();
                */
                break;
            case 3:
                Void v2 = (Void) obj;
                // The dialog is found by the NoInternetDialog class name used as its tag, and the
                // cast below expects that tag to hold such a dialog.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(NoInternetDialog.class.getName());
                // Only a no-internet dialog that is present and visible is closed;
                // otherwise nothing happens.
                if (fragment != null && fragment.isVisible()) {
                    ((NoInternetDialog) fragment).dismissAllowingStateLoss();
                    return;
                }
                break;
            default:
                Void v3 = (Void) obj;
                // The toolbar comes back unless the content frame holds the authentication screen
                // or an Expandable fragment that is currently expanded; the splash screen is
                // dismissed in every case.
                if (!(activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout) instanceof AuthenticationFragment)) {
                    Fragment contentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
                    if (!(contentFragment instanceof Expandable) || !((Expandable) contentFragment).isExpanded()) {
                        activity.showToolbar();
                    }
                }
                activity.dismissSplashScreen();
                break;
        }
    }
}
