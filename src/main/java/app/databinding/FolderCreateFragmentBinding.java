/*
 * Abstract data-binding holder for the create-folder dialog: it keeps the dialog's views as final
 * fields and two bound variables, a Resource state and the FolderCreateViewModel, whose setters a
 * concrete subclass must implement. inflate goes through DataBindingUtil, which builds that
 * concrete subclass from the dialog_create_folder layout; the constructor only stores the views it
 * is handed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.foldercreate.FolderCreateViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import app.errors.Resource;

public abstract class FolderCreateFragmentBinding extends ViewDataBinding {
  public static final int STABILITY;

  /**
   * Holds the create state for the layout's expressions; it is null until a value is stored here.
   */
  public Resource mFolderCreateState;

  public FolderCreateViewModel mViewModel;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final SwitchCompat privacySwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The create button (dialog_create_folder_save_button, slot 4, nameLabel here) and the name field
   * (folder_name_edit_text, slot 5), under the names the create-folder dialog uses.
   */
  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final AppCompatEditText nameEditText;

  static {
    STABILITY = 0;
  }

  /**
   * Views arrive in the order the generated subclass passes them; the two alias fields take no
   * parameters of their own and are filled from nameLabel and nameInput.
   */
  public FolderCreateFragmentBinding(Object bindingComponent, View root,
      AppCompatTextView createButton, ConstraintLayout contentLayout, AppCompatTextView nameLabel,
      AppCompatEditText nameInput, SwitchCompat privacySwitch, MaterialToolbar toolbar) {
    super(0, root, bindingComponent);
    this.createButton = createButton;
    this.contentLayout = contentLayout;
    this.nameLabel = nameLabel;
    this.nameInput = nameInput;
    this.privacySwitch = privacySwitch;
    this.toolbar = toolbar;
    // The aliases point at the same view objects as nameLabel and nameInput, so text or listeners
    // set through either name change one and the same view.
    this.submitButton = nameLabel;
    this.nameEditText = nameInput;
  }

  /** Inflates the folder-create layout this binding belongs to. */
  @NonNull
  public static FolderCreateFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.dialog_create_folder, parent, attachToParent);
  }

  public abstract void setFolderCreateState(Resource folderCreateState);

  public abstract void setViewModel(FolderCreateViewModel viewModel);
}
