/*
 * Holds the views of the dialog for inserting a note link, plus a slot for the note view model,
 * and leaves setViewModel to a concrete subclass. The constructor stores each received view in its
 * final field and does no binding of its own. Any flow of data into these views therefore happens
 * in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.note.NoteInsertViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogNoteInsertLinkBinding extends ViewDataBinding {

  @NonNull
  public final TallatiaFontEditText titleInput;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @SuppressWarnings("unused")
  public static final int NO_ID = 0;

  @NonNull
  public final TallatiaFontEditText bodyInput;

  @NonNull
  public final TextInputLayout bodyLayout;

  public abstract void setViewModel(NoteInsertViewModel noteInsertViewModel);

  /**
   * Nothing here assigns this field, so it stays null until it is set elsewhere.
   */
  public NoteInsertViewModel viewModel;

  public DialogNoteInsertLinkBinding(Object bindingComponent,
      View root, TallatiaFontEditText titleInput,
        TextInputLayout titleLayout, AppCompatTextView dateView,
        RelativeLayout layout, AppCompatTextView subtitleView, MaterialToolbar toolbar,
        TallatiaFontEditText bodyInput, TextInputLayout bodyLayout
    ) {
      super(0, root, bindingComponent);
      this.titleInput =
          titleInput;
      this.titleLayout = titleLayout;
      this.dateView = dateView;
      // The parameter named layout becomes contentLayout. Parameters come in a different order
      // from the field declarations, so check callers against the constructor's parameter list,
      // not the field order.
      this.contentLayout = layout;
      this.subtitleView = subtitleView;
      this.toolbar = toolbar;
      this.bodyInput = bodyInput;
      this.bodyLayout = bodyLayout;
  }

}
