/*
 * Reports the outcome of a request made from the email-verification screen. Success shows a short
 * toast saying the verification email was sent. An error is shown as a generic error dialog
 * through the screen's child fragment manager.
 */
package app.signup;

import android.widget.Toast;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Success;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import util.AppUtils;

public final class VerifyEmailCallback extends ErrorCallback {

  public final VerifyEmailFragment host;

  public VerifyEmailCallback(final VerifyEmailFragment host) {
    this.host = host;
  }

  @Override
  public final void onSuccess(Object object) {
    final Success result = (Success) object;

    Toast.makeText(host.requireContext(),
            host.getString(R.string.label_fragment_verify_email_verification_email_sent),
            Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onError(ErrorResponse errorResponse) {
    // The generic-dialog flag is set on the response before it is handed to showErrorDialog.
    errorResponse.setShowGenericDialog(true);
    AppUtils.showErrorDialog(host.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 0);
  }

  @Override
  public final void onComplete() {
    // Unimplemented
  }
}
