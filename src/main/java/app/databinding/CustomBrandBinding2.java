/*
 * Declares the views of the custom-brand screen and a slot for its view model, and leaves
 * setViewModel to a concrete subclass. Callers read the final view fields directly. The
 * constructor only stores the views it receives, so each field holds exactly the object passed in
 * its position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.CustomBrandViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CustomBrandBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ImageDraweeView avatarImage;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final TallatiaFontTextView nameText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final MaterialToolbar toolbar;

  @SuppressWarnings("unused")
  public static final int NO_ID = 0;

  public abstract void setViewModel(CustomBrandViewModel customBrandViewModel);

  /**
   * Public and mutable. Nothing in this class assigns it, so it stays null until a subclass or
   * caller sets it.
   */
  public CustomBrandViewModel viewModel;

  public CustomBrandBinding2(Object elfBindingComponent, View root,
      AppCompatButton nameTextBlue, TallatiaFontTextView nameText, ImageDraweeView avatarImage,
      AppCompatEditText nameInputSmall, TextInputLayout nameLayout, AppCompatTextView labelText,
      AppCompatEditText descriptionMedium, MaterialToolbar toolbar) {
      super(0, root, elfBindingComponent);
      // Arguments map by position, not by name: the first view goes to saveButton, nameInputSmall
      // to nameInput and descriptionMedium to descriptionInput. Callers must keep this order.
      this.saveButton = nameTextBlue;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
      this.nameInput = nameInputSmall;
      this.nameLayout = nameLayout;
      this.labelText = labelText;
      this.descriptionInput = descriptionMedium;
      this.toolbar = toolbar;
  }

}
