/*
 * Abstract data binding for a folder header with a title, two containers, a row of five
 * icon-and-label pairs and a footer, plus two variables: a folder style and a folder state.
 * Besides the field names, it offers getters under the layout's own id names, and these return the
 * same view objects. setModel forwards to setFolder. Subclasses implement the setters and decide
 * how the views are updated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.folderview.tile.FolderRefreshListener;
import app.folders.SpecialFolderStyle;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;

public abstract class FolderViewBinding extends ViewDataBinding {
  public static final int version = 0;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Stays null until something assigns it; setFolder and setModel are the entry points that take
   * this type.
   */
  public SpecialFolderStyle mFolder;

  public FolderRefreshListener mFolderState;

  /**
   * The arguments fill the fields one to one in declaration order. Many neighbouring parameters
   * share a type, so a swapped pair compiles yet points a field at the wrong view.
   */
  public FolderViewBinding(Object bindingComponent, View view, AppCompatTextView nameText,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive, ConstraintLayout rowLayout,
      AppCompatTextView footerText) {
    super(0, view, bindingComponent);
    this.nameText = nameText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.rowLayout = rowLayout;
    this.footerText = footerText;
  }

  public abstract void setFolder(SpecialFolderStyle folder);

  public abstract void setFolderState(BaseFolderViewModel folderState);

  /** The same variable under the name the subclass sets it by. */
  public abstract void setFolderViewModel(BaseFolderViewModel value);

  // The same views under their ids in list_item_home_title, the names the folder list binds the
  // home header by: the title text, the top container and the five special-folder pills in layout
  // order (recent, favorite, shared with me, review later, email), icon and text of each.

  @NonNull
  public AppCompatTextView getHomeFolderTitleTextview() {
    // Returns the subtitle view, because the header title id maps to subtitleText, not titleText.
    return subtitleText;
  }

  @NonNull
  public ConstraintLayout getMainContainerLayout() {
    return topLayout;
  }

  @NonNull
  public AppCompatImageView getCustomFolderContainerLayout1() {
    // Pill numbering does not follow field numbering: pill 1 is iconThree with labelThree, pill 2
    // the second pair, pill 3 the fifth, pill 4 the fourth and pill 5 the first. Each getter pair
    // keeps the icon and label of the same index, so a pill's icon and text stay matched.
    return iconThree;
  }

  @NonNull
  public AppCompatTextView getCustomFolderResultTextview1() {
    return labelThree;
  }

  @NonNull
  public AppCompatImageView getCustomFolderContainerLayout2() {
    return iconTwo;
  }

  @NonNull
  public AppCompatTextView getCustomFolderResultTextview2() {
    return labelTwo;
  }

  @NonNull
  public AppCompatImageView getCustomFolderContainerLayout3() {
    return iconFive;
  }

  @NonNull
  public AppCompatTextView getCustomFolderResultTextview3() {
    return labelFive;
  }

  @NonNull
  public AppCompatImageView getCustomFolderContainerLayout4() {
    return iconFour;
  }

  @NonNull
  public AppCompatTextView getCustomFolderResultTextview4() {
    return labelFour;
  }

  @NonNull
  public AppCompatImageView getCustomFolderContainerLayout5() {
    return iconOne;
  }

  @NonNull
  public AppCompatTextView getCustomFolderResultTextview5() {
    return labelOne;
  }

  /** The header's model (the folder variable). */
  public void setModel(SpecialFolderStyle model) {
    // Going through the abstract setFolder means any rebind logic a subclass ties to the folder
    // also runs for callers that use setModel.
    setFolder(model);
  }
}
