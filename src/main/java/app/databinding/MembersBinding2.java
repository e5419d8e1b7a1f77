/*
 * Abstract data binding for the member name selection dialog layout. It keeps a title and a
 * subtitle text view, and it declares a MemberListListener handler, a Boolean loading flag and a
 * MembersViewModel through fields and abstract setters that concrete subclasses implement. inflate
 * builds it through DataBindingUtil from dialog_group_folder_members_name_selection.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import app.groupfolder.model.MemberListListener;

public abstract class MembersBinding2 extends ViewDataBinding {
  public final static int defaultId = 0;

  public MemberListListener handler;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean loading;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public MembersBinding2(Object dataBindingComponent, View view, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(0, view, dataBindingComponent);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setViewModel(MembersViewModel viewModel);

  /** Inflates the layout and returns its binding. */
  @NonNull
  public static MembersBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding type is inferred from the return type, so a mapper result of another class fails
    // here with a ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_group_folder_members_name_selection, root, attachToRoot);
  }
}
