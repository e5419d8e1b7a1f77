/*
 * Abstract base for a members screen card binding holding a title, a label and a radio group with
 * two radio buttons, all passed in by a subclass. Subclasses implement setViewModel and
 * setSelectedItem; setHeaderModel forwards to setSelectedItem under the adapter's name, and
 * selectedItem and loadingStateListener are plain public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;

import app.groupfolder.GroupFolderMembersConfig;
import app.groupfolder.LoadingStateListener;

public abstract class SoldaBexBinding extends ViewDataBinding {
    /** Observable fields this binding watches; none, as passed to the base constructor. */
    public static final int LOCAL_FIELD_COUNT = 0;

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull AppCompatTextView titleText;

  public final @NonNull CardView cardView;

  public final @NonNull AppCompatRadioButton firstRadio;

  public final @NonNull AppCompatTextView labelText;

  public final @NonNull RadioGroup radioGroup;

  public final @NonNull AppCompatRadioButton secondRadio;

  public SoldaBexBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, CardView cardView, AppCompatRadioButton firstRadio,
      AppCompatTextView labelText, RadioGroup radioGroup, AppCompatRadioButton secondRadio) {
    // The literal 0 matches LOCAL_FIELD_COUNT but is not read from it, so changing the constant
    // alone does not change what the base class tracks.
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.cardView = cardView;
    this.firstRadio = firstRadio;
    this.labelText = labelText;
    this.radioGroup = radioGroup;
    this.secondRadio = secondRadio;
  }

  /**
   * Neither field is set by the constructor, so both are null until assigned.
   */
  public GroupFolderMembersConfig selectedItem;

  public LoadingStateListener loadingStateListener;

  public abstract void setViewModel(MembersViewModel viewModel);

  public abstract void setSelectedItem(GroupFolderMembersConfig selectedItem);

    /** The members list adapter's name of the root folder card's model. */
    public void setHeaderModel(app.groupfolder.GroupFolderMembersConfig headerModel) { setSelectedItem(headerModel); }
}
