/*
 * Abstract data-binding class for the team editing screen. It keeps eight views (toolbar, save and
 * cancel labels, name and description inputs, a counter text, and the team image with its card)
 * and two binding variables: the EditTeamViewModel and the TeamContext form. Subclasses implement
 * setViewModel and setTeamForm, and this class only stores the views handed to its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.teams.edit.ui.EditTeamViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;

import editteam.ui.TeamContext;

public abstract class EditTeamBinding extends ViewDataBinding {
  /**
   * Set in the static block, so NONE is not a compile-time constant and is read at run time rather
   * than inlined.
   */
  public static final int NONE;

  public EditTeamViewModel mViewModel;

  public TeamContext mTeamForm;

  @NonNull
  public final AppCompatTextView saveLabel;

  @NonNull
  public final AppCompatTextView cancelLabel;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final ImageDraweeView teamImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CardView imageCard;

  static {
    NONE = 0;
  }

  /**
   * Two AppCompatEditText and three AppCompatTextView parameters share types, so argument order
   * alone decides, for example, that the first edit text becomes nameInput and the second becomes
   * descriptionInput.
   */
  public EditTeamBinding(Object _bindingComponent, View _root,
      AppCompatEditText nameInput, AppCompatEditText descriptionInput,
      AppCompatTextView counterText, ImageDraweeView teamImage, CardView imageCard,
      AppCompatTextView saveLabel, AppCompatTextView cancelLabel, MaterialToolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.saveLabel = saveLabel;
    this.cancelLabel = cancelLabel;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    this.counterText = counterText;
    this.teamImage = teamImage;
    this.toolbar = toolbar;
    this.imageCard = imageCard;
  }

  public abstract void setViewModel(EditTeamViewModel viewModel);

  public abstract void setTeamForm(TeamContext teamForm);
}
