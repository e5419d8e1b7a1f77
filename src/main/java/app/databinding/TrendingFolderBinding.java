/*
 * Abstract data binding for a folder tile with a thumbnail, a name text and a ConstraintLayout
 * root. The tile is bound to an IncludeFoldersViewModel and a Folder2 item through two abstract
 * setters that the concrete binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;

public abstract class TrendingFolderBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final ImageDraweeView thumbnail;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public IncludeFoldersViewModel mViewModel;

  public Folder2 mItemData;

  /**
   * Parameter order differs from ViewDataBinding's: the root comes first and the binding component
   * last, and super receives them rearranged with zero observable fields. Callers must pass the
   * views as name, root layout, then thumbnail.
   */
  public TrendingFolderBinding(View _root, AppCompatTextView nameText,
      ConstraintLayout rootLayout, ImageDraweeView thumbnail, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(IncludeFoldersViewModel viewModel);

  public abstract void setItemData(Folder2 itemData);
}
