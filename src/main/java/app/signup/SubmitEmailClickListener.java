/*
 * Handles the reset form's submit tap for one ForgotPasswordFragment. An empty or malformed
 * address only brings up an error dialog. A valid one hides the keyboard, shows the progress
 * dialog and calls the fragment's repository on the io scheduler, with results delivered on the
 * main thread. The callback dismisses the progress dialog and then either switches the fragment to
 * its confirmation state or shows the server error. The callback is added to the fragment's
 * disposables so onDestroyView can cancel it.
 */
package app.signup;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tallatia.tallatia.R;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;
import util.AppUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import androidx.appcompat.app.AppCompatActivity;

public final class SubmitEmailClickListener implements View.OnClickListener {
  public final ForgotPasswordFragment fragment;

  public SubmitEmailClickListener(ForgotPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ForgotPasswordFragment forgotPasswordFragment = this.fragment;
      Editable text = forgotPasswordFragment.binding.emailEditText.getText();
      String email = text.toString();
      // An empty field gets the same invalid-address message as a malformed one, and the validator
      // is not called.
      if (email.isEmpty()) {
          AppUtils.showErrorDialog(forgotPasswordFragment.getChildFragmentManager(), AppUtils.createLinkItem(forgotPasswordFragment.getString(R.string.label_email_invalid)), NoticeType.ERROR, 0);
          return;
      } else if (AppUtils.isValidEmail(email)) {
          // The keyboard is hidden only when some view has focus, since a window token is needed.
          View currentFocus = forgotPasswordFragment.activity.getCurrentFocus();
          if (currentFocus != null) {
              ((InputMethodManager) forgotPasswordFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }
          Dialog dialog = forgotPasswordFragment.progressDialog;
          // The dialog is shown only when it is not already visible, so a repeated tap does not
          // show it again.
          if (dialog != null && !dialog.isShowing()) {
              forgotPasswordFragment.progressDialog.show();
          }
          CompositeDisposable disposable = forgotPasswordFragment.disposables;
          // The request runs on the io scheduler. Callbacks come back on the main thread because
          // they change views and show dialogs.
          Observable observable = forgotPasswordFragment.forgotPasswordService.requestPasswordReset(email, AppUtils.generateUniqueFileName())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());
          ErrorCallback<Result> fragmentV2 = new ErrorCallback<Result>() {

              @Override
              public void onSuccess(Result result) {
                  if (SubmitEmailClickListener.this.fragment.progressDialog.isShowing()) {
                      SubmitEmailClickListener.this.fragment.progressDialog.dismiss();
                  }
                  // Swaps the form for the confirmation while the address is still in the field.
                  SubmitEmailClickListener.this.fragment.showEmailSentState();
              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onError(ErrorResponse errorResponse) {
                  if (SubmitEmailClickListener.this.fragment.progressDialog.isShowing()) {
                      SubmitEmailClickListener.this.fragment.progressDialog.dismiss();
                  }
                  errorResponse.setShowGenericDialog(true);
                  AppUtils.showErrorDialog(SubmitEmailClickListener.this.fragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 0);
              }
          };
          observable.subscribe(fragmentV2);
          // The callback is also the subscription handle, so adding it to the fragment's
          // CompositeDisposable ties the request to the view's lifetime.
          disposable.add(fragmentV2);
      } else {
          AppCompatActivity activity2 = forgotPasswordFragment.activity;
          // Without an activity, an invalid address produces no dialog at all.
          if (activity2 != null) {
              AppUtils.showErrorDialog(forgotPasswordFragment.getChildFragmentManager(), AppUtils.createLinkItem(forgotPasswordFragment.getString(R.string.label_email_invalid)), NoticeType.ERROR, 0);
              return;
          }
      }

  }
}
