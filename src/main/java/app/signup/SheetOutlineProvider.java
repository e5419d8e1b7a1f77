/*
 * Gives a view a rounded-rectangle outline covering its full width and height. The corner radius
 * is read from the sign-up sheet dimension resource on each call.
 */
package app.signup;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tallatia.tallatia.R;

/** Outlines a view as a rectangle with the sign-up sheet's corner radius. */
public final class SheetOutlineProvider extends ViewOutlineProvider {

  public final AccountNotFoundFragment host;

  public SheetOutlineProvider(AccountNotFoundFragment host) {
    super();
    this.host = host;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    final float modifiedRadius =
        host.getResources().getDimensionPixelSize(R.dimen.sign_up_form_sheet_radius);
    // The rectangle starts at 0,0 in the view's own coordinates, so it matches whatever size the
    // view has when the outline is asked for.
    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), modifiedRadius);
  }
}
