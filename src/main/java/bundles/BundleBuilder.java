package bundles;

import android.os.Bundle;

/**
 * Builds argument and event bundles.
 */
public final class BundleBuilder {

  private BundleBuilder() {
  }

  /** A bundle holding one string value. */
  public static Bundle of(String key, String value) {
    Bundle bundle = new Bundle(1);
    bundle.putString(key, value);
    return bundle;
  }
}
