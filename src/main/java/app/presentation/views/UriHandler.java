/*
 * A single callback that receives a non-null Uri to open.
 */
package app.presentation.views;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriHandler
{
  void openUri(@NonNull Uri uri);
}
