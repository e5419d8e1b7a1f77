/*
 * Completes a social sign-up started from AccountNotFoundFragment. On success it re-enables the
 * action button, dismisses the view model and picks the analytics event source. It logs a Facebook
 * or Google sign-up, sets the login method, clears the first-launch flag, stores the token and
 * adds a platform account holding the user as JSON. It signs Google users out of the sign-in
 * client and passes the deep link and account details to the activity through its callback
 * interfaces. On error it re-enables the button, dismisses, and finishes the host activity with
 * RESULT_CANCELED and the error as an extra.
 */
package app.signup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import callouts.GuidedCallOutUtils;
import com.google.gson.Gson;

import api.errors.ErrorResponse;
import app.callbacks.StateCallbacks;
import app.callbacks5.Attachable;
import app.errors.ErrorCallback;
import app.selsadex.ui.ContactsUtils;
import auth.AuthTokenStore;
import deeplink.InvitationDeepLink;
import deeplink.GroupFolderLink;
import logging.Logger2;
import app.models.User;
import util.AppUtils;

public final class SignUpSuccessCallback extends ErrorCallback {

  public final AccountNotFoundFragment host;

  public SignUpSuccessCallback(AccountNotFoundFragment host) {
    this.host = host;
  }

  @Override
  public final void onSuccess(@NonNull Object object) {
    final User user = (User) object;

    host.binding.actionButton.setEnabled(true);

    if (host.signUpViewModel != null) {
      host.signUpViewModel.dismiss();
    }

    String eventDispatching = "normal_signup";

    SignUpDeepLinks.markAccepted(host.deepLink);

    // For a GroupFolderLink an invitation code alone counts; for any other deep link, or none,
    // both an invitation code and a gift token are needed. For example, a non-folder link with an
    // invitation code but a blank gift token gives false.
    final boolean isGroupFolderInviteViaDeepLink =
        host.deepLink != null
            && host.deepLink instanceof GroupFolderLink
            ?
                AppUtils.isNotBlank(host.invitationCode)
            :
                AppUtils.isNotBlank(host.invitationCode) && AppUtils.isNotBlank(host.giftToken);

    // The event source becomes gf_invite only when such an invite comes with userExists set;
    // otherwise it stays normal_signup.
    if (isGroupFolderInviteViaDeepLink && host.userExists) {
      eventDispatching = "gf_invite";
    }

    // Providers other than facebook and google log nothing and set no login method here. Because
    // provider is compared with equals, it must not be null.
    if (host.provider.equals("facebook")) {
      host.notificationManager.logFacebookSignup(eventDispatching, true);
      host.accountRepository.setLoginMethod("facebook");
    } else if (host.provider.equals("google")) {
      host.notificationManager.logGoogleSignup(eventDispatching, true);
      host.accountRepository.setLoginMethod("google");
    }

    user.loginProvider = host.provider;
    host.accountDataStore.putBoolean("DidLaunchFirstTime", false);
    host.accountDataStore.commit();

    final String accountName = user.getEmail();
    final String accountType = "com.tallatia.tallatia";
    final Account account = new Account(accountName, accountType);
    final String token = user.getToken();
    // The token goes to AuthTokenStore before the account is created.
    AuthTokenStore.setAuthToken(user.getToken());
    final Bundle bundle = new Bundle();
    bundle.putString("Tallatia_Extra_User_Object", new Gson().toJson(user));
    // The account is created with an empty password. The user is stored as JSON in the account's
    // extras, and the token is saved under "tallatia_user".
    host.accountManager.addAccountExplicitly(account, "", bundle);
    host.accountManager.setAuthToken(account, "tallatia_user", token);

    GuidedCallOutUtils.getInstance();
    // Google users are signed out of the app's sign-in client after the account is stored; any
    // failure, including a missing activity, is only logged.
    if ("google".equals(user.loginProvider)) {
      try {
        ((Tallatia)
                host.getActivity().getApplication())
            .signInClient.signOut();
      } catch (Exception ee) {
        Logger2.logException(ee);
      }
    }

    // An invitation deep link is handed to the activity, a group folder link passes null, and any
    // other link adds nothing. onAttached is called in every case as long as the activity is
    // Attachable.
    if (host.getActivity() instanceof Attachable) {
      if (host.deepLink instanceof InvitationDeepLink) {
        ((Attachable) host.getActivity())
            .addAttachment(host.deepLink);
      } else if (host.deepLink instanceof GroupFolderLink) {
        ((Attachable) host.getActivity())
            .addAttachment(null);
      }
      ((Attachable) host.getActivity()).onAttached();
    }

    if (host.getActivity() instanceof StateCallbacks) {
      // The state carries the account name, type and token under the standard AccountManager keys.
      Bundle state = new Bundle();
      state.putString(
      AccountManager.KEY_ACCOUNT_NAME,
              accountName);
      state.putString(
              AccountManager.KEY_ACCOUNT_TYPE,
              accountType);
      state.putString(AccountManager.KEY_AUTHTOKEN, token);
      ((StateCallbacks) host.getActivity()).onRestoreState(state);
    }
  }

  @Override
  public final void onError(ErrorResponse errorResponse) {

    host.binding.actionButton.setEnabled(true);

    if (host.signUpViewModel != null) {
      host.signUpViewModel.dismiss();
    }

    final Intent intent = new Intent();
    intent.putExtra("key_tallatia_error", errorResponse);
    // The error goes into the result Intent under key_tallatia_error before the activity finishes,
    // so the caller receives it along with RESULT_CANCELED.
    host.activityHost.setResult(Activity.RESULT_CANCELED, intent);
    host.activityHost.finish();
  }

  @Override
  public final void onComplete() {
    // Unimplemented
  }
}
