/*
 * Clips the login credentials layout to a rounded rectangle the size of the view, reading the
 * corner radius from the dimension resources on each outline request.
 */
package app.authentication;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tallatia.tallatia.R;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
  public final LoginFragment fragment;

  public RoundedOutlineProvider(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void getOutline(final View view, final Outline outline) {
    int cornerRadius = fragment.getResources().getDimensionPixelSize(R.dimen.sign_up_form_sheet_radius);
    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
  }
}
