/*
 * An MVP view contract that shows title, subtitle, link and description strings, checks an input
 * string and closes itself.
 */
package app.presentation.views;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface FolderView extends MvpView
{
  void showTitle(@NonNull String link);

  void showSubtitle(@NonNull String link);

  boolean isValidInput(@NonNull String link);

  void showLink(@NonNull String link);

  void showDescription(@NonNull String link);

  /** Closes the cropper dialog. */
  void close();

}
