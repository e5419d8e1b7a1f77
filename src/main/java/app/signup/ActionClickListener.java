/*
 * Dispatches one click by an integer code fixed at construction, and casts the stored target to
 * the type that code expects.
 */
package app.signup;

import android.view.View;

import websites.WebsiteViewHolder;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ActionClickListener(int action, Object obj) {
      this.action = action;
      this.target = obj;
  }

  @Override
  public final void onClick(View view) {
      int action = this.action;
      Object obj = this.target;
      switch (action) {
          case 0:
              ((ForgotPasswordFragment) obj).activity.onBackPressed();
              return;
          // Every non-zero code ends up here, so the target must then be a WebsiteViewHolder or
          // the cast throws.
          default:
              WebsiteViewHolder websiteViewHolder = (WebsiteViewHolder) obj;
              websiteViewHolder.handleClick();
              return;
      }
  }
}
