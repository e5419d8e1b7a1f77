/*
 * Abstract data binding for a row with an icon, a title and a subtitle inside a RelativeLayout
 * container, keeping those views as final fields set by the constructor. A FolderItemModel
 * variable is declared through the handler field and the abstract setHandler and setItem setters
 * that concrete subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import app.search.FolderItemModel;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  public final static int defaultId = 0;

  public FolderItemModel handler;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TallatiaFontTextView subtitleText;

  @NonNull
  public final TallatiaFontTextView titleText;

  public ImageTextBinding(Object dataBindingComponent, View view, ImageView icon,
      RelativeLayout container, TallatiaFontTextView titleText, TallatiaFontTextView subtitleText) {
    super(0, view, dataBindingComponent);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setHandler(FolderItemModel handler);

  /** The same variable under the name the subclass sets it by. */
  public abstract void setItem(FolderItemModel value);

  /** Inflates a search results section header (section) through its binding, unattached. */
  @NonNull
  public static ImageTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout parameters are not resolved against
    // any container, and the caller must add the returned root view itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.section, null, false);
  }
}
