/*
 * Turns the bound user's state into view calls and forwards navigation requests straight to the
 * view. A user counts as ready or connected only when it is non-null and isActive returns true;
 * otherwise the not-ready or disconnected state is shown.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import profile.ProfilePresenterContract;
import profile.ProfileView;

import user.User;

public class MyProfilePresenter extends BasePresenter<ProfileView> implements ProfilePresenterContract {

  @Override public final void refreshState() {
    if (user != null && user.isActive()) {
      view.showUserReady();
    } else {
      view.showUserNotReady();
    }
  }

  @Override public final void openSettings() {
    view.showSettings();
  }

  @Override public final void openRecipients() {
    view.showRecipients();
  }

  @Override public final void openRollDomain() {
    view.showRollDomain();
  }

  @Override public final void bindUser(User user) {
    // Runs super.bindUser first, and the active check below reads this.user after that call.
    super.bindUser(user);
    if (this.user != null && this.user.isActive()) {
      view.showConnected();
    } else {
      view.showDisconnected();
    }
  }
}
