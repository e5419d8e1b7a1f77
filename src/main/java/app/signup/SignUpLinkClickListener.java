/*
 * Handles a click on a terms or privacy link in the sign-up screen. It hides the keyboard and logs
 * which of the two known legal pages was clicked. It then finds or creates a NoticesFragment for
 * the URL and swaps it into the sign-up frame with a back stack entry. The tag is the URL's host
 * name plus path, so a page already added under that tag is reused. Enabling the host's back
 * callback afterwards lets it handle back presses while the page is shown.
 */
package app.signup;

import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

import java.net.MalformedURLException;
import java.net.URL;

import bundles.BundleBuilder;
import logging.Logger2;
import util.AppUtils;
import util.NonUnderlinedClickableSpan;

/** Opens a terms of service or privacy policy link inside the sign-up screen. */
public final class SignUpLinkClickListener extends NonUnderlinedClickableSpan {

  public final SignUpFragment host;
  public final URLSpan span;

  public SignUpLinkClickListener(SignUpFragment host, URLSpan span) {
    this.host = host;
    this.span = span;
  }

  @Override
  public final void onClick(View view) {
    host.hideKeyboard();

    final String url = span.getURL();
    // Only exact matches on the two full URLs are logged; any other link, including the same page
    // with a different scheme or a query, logs nothing but still opens.
    if (url.equals("https://www.service.example/terms-of-service.html")) {
      host.analytics.logTermsClick("Terms of Service");
    } else if (url.equals("https://www.service.example/privacy-policy.html")) {
      host.analytics.logTermsClick("Privacy Policy");
    }

    Fragment f = null;

    // Check local fragments for web view.
    final String url1 = span.getURL();
    // A malformed URL is only logged and leaves the key at this initial value for the lookup and
    // the transaction.
    String key = "";

    try {
      URL containsProtocol = new URL(url1);
      key =
          AppUtils.getHostName(url1)
              + containsProtocol.getPath();
    } catch (MalformedURLException e) {
      Logger2.log("invalid terms of service or privacy policy URL");
    }

    f = (NoticesFragment) host.getChildFragmentManager().findFragmentByTag(key);

    // Create the web page fragment if none was found.
    if (f == null) {
      // Only a newly created fragment receives the URL; a reused one keeps its own arguments.
      Bundle bundle = BundleBuilder.of("key_web_page_parcel_constant", url1);
      f = new NoticesFragment();
      f.setArguments(bundle);
    }

    final FragmentManager fm = host.getChildFragmentManager();
    FragmentTransaction fragmentTransaction =
        fm.beginTransaction();
    int containerId = R.id.fragment_sign_up_frame_layout;
    // The key is used as the tag here, which is what the lookup above searches for on the next
    // click.
    fragmentTransaction.replace(containerId, f, key);
    fragmentTransaction.addToBackStack(key);
    fragmentTransaction.commit();

    host.backPressedCallback.setEnabled(true);
  }
}
