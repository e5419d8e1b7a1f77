/*
 * On a click of a legal link span, hides the keyboard and finds or creates a NoticesFragment for
 * the link's URL. It swaps that fragment into the account-not-found frame with a back stack entry,
 * then enables the host's back callback. The fragment tag is built from the URL's host name and
 * path, so a page already added under that tag is reused rather than rebuilt.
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

/** Opens a terms of service or privacy policy link inside the account-not-found screen. */
public final class LegalLinkClickListener extends NonUnderlinedClickableSpan {

  public final AccountNotFoundFragment host;
  public final URLSpan span;

  public LegalLinkClickListener(AccountNotFoundFragment host, URLSpan span) {
    this.host = host;
    this.span = span;
  }

  @Override
  public final void onClick(View view) {
    host.hideKeyboard();

    Fragment f = null;

    // Check local fragments for web view.
    String url = span.getURL();
    // If the URL cannot be parsed, the error is only logged and the key keeps this initial value
    // for both the lookup and the transaction.
    String key = "";
    try {
      URL containsProtocol = new URL(url);
      // For a URL with path /p, the key joins what getHostName returns with /p; URL.getPath leaves
      // out any query, so links that differ only in their query share one key.
      key =
          AppUtils.getHostName(url)
              + containsProtocol.getPath();
    } catch (MalformedURLException e) {
      Logger2.logWithTag("jn.a", "invalid terms of service or privacy policy URL");
    }
    f = (NoticesFragment) host.getChildFragmentManager().findFragmentByTag(key);

    // Create the web page fragment if none was found.
    if (f == null) {
      // Only a newly created fragment gets the URL in its arguments; a reused one keeps the
      // arguments it was made with.
      Bundle bundle = BundleBuilder.of("key_web_page_parcel_constant", url);
      f = new NoticesFragment();
      f.setArguments(bundle);
    }

    FragmentManager fm = host.getChildFragmentManager();
    FragmentTransaction fragmentTransaction =
        fm.beginTransaction();
    int containerId = R.id.fragment_account_not_found_frame_layout;
    fragmentTransaction.replace(containerId, f, key);
    // The same key names the back stack entry, so back pops this page and returns to the screen
    // below.
    fragmentTransaction.addToBackStack(key);
    fragmentTransaction.commit();

    host.backPressedCallback.setEnabled(true);
  }
}
