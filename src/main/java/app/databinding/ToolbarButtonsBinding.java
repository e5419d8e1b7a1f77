/*
 * Declares the data-binding base for a layout with a ConstraintLayout, an image button and three
 * text views. It also has four variables, each with an abstract setter that a subclass implements.
 * The constructor passes the binding component and root view to ViewDataBinding and stores the
 * five views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.groupfolder.model.MembersScreenState;
import app.members.model.GroupFolderActions;
import app.members.model.SelectionCallback;
import app.members.model.TextViewListener;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
  /**
   * This root field is the ConstraintLayout passed in, separate from the _root view handed to
   * ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The four variables are public fields. The only write path declared here is each one's matching
   * abstract setter.
   */
  public GroupFolderActions actions;

  public TextViewListener textListener;

  public SelectionCallback selectionCallback;

  public MembersScreenState item;

  public ToolbarButtonsBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, AppCompatImageButton button,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setActions(GroupFolderActions actions);

  public abstract void setTextListener(TextViewListener textListener);

  public abstract void setSelectionCallback(SelectionCallback selectionCallback);

  public abstract void setItem(MembersScreenState item);
}
