/*
 * Abstract binding for the add-member screen built from the fragment_add_member layout: it holds
 * the title, the user search view group and the toolbar as final fields, plus one bound
 * SelectableContact variable. inflate lets DataBindingUtil build the concrete subclass;
 * setUserSearchState is left to that subclass, while getUserSearchState reads the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

import contacts.picker.SelectableContact;

public abstract class UserSearchFragmentBinding extends ViewDataBinding {
  public static final int STABILITY;

  public SelectableContact mUserSearchState;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final UserSearchViewGroup contactInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  static {
    STABILITY = 0;
  }

  public UserSearchFragmentBinding(Object bindingComponent, View root,
      AppCompatTextView titleText, UserSearchViewGroup userSearchView, MaterialToolbar toolbar) {
    super(0, root, bindingComponent);
    this.titleText = titleText;
    // The userSearchView parameter is stored under the contactInputLayout name; no field carries
    // the parameter's own name.
    this.contactInputLayout = userSearchView;
    this.toolbar = toolbar;
  }

  public abstract void setUserSearchState(SelectableContact userSearchState);

  public SelectableContact getUserSearchState() {
    // Returns null until a state has been stored in the field.
    return mUserSearchState;
  }

    /** Inflates fragment_add_member, the layout this binding belongs to. */
    @NonNull
    public static UserSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_member, parent, attachToParent);
    }
}
