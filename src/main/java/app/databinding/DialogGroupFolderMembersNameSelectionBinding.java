/*
 * Binds a two-option name selector in a group-folder members dialog: a title text and a subtitle
 * text, one of which shows as selected depending on the loading flag. Setters store a variable,
 * mark a dirty bit and request a rebind. executeBindings takes and clears the bits under the lock,
 * installs the click listeners on a full invalidate, and updates the selection when loading or
 * everything changed. Clicks come back through onClick with a source id that picks the view model
 * call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;

public final class DialogGroupFolderMembersNameSelectionBinding extends MembersBinding2 implements ClickListener.ClickHandler {
  /** The members view model, which the loading state and the name option are read from. */
  public MembersViewModel mViewModel;

  /**
   * Bits are 0x1 for the view model, 0x2 for loading and 0x4 for a full invalidate. The field
   * starts with all bits set, but the constructor's invalidateAll replaces that with 0x4.
   */
  public long mDirtyFlags = -1L;

  public final ClickListener titleClickCallback;

  public final ClickListener subtitleClickCallback;

  public DialogGroupFolderMembersNameSelectionBinding(@NonNull View root,
      androidx.databinding.DataBindingComponent bModComponent) {
    // mapBindings collects the root and the two text views into a three-slot array that the
    // private constructor unpacks.
    this(bModComponent, root, ViewDataBinding.mapBindings(bModComponent, root, 3, null, null));
  }

  private DialogGroupFolderMembersNameSelectionBinding(androidx.databinding.DataBindingComponent bModComponent,
      View root, Object[] bindingI) {
    super(bModComponent, root, (AppCompatTextView) bindingI[2], (AppCompatTextView) bindingI[1]);
    ((LinearLayout) bindingI[0]).setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    // Storing the binding in the root's tag lets it be found again from the view.
    root.setTag(R.id.dataBinding, this);
    // Each listener carries the source id that onClick branches on: 2 for the title and 1 for the
    // subtitle.
    titleClickCallback = new ClickListener(this, 2);
    subtitleClickCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setLoading(Boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  @Override
  public final void setViewModel(MembersViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean Loading = loading;
    long loadingDirty = dirtyFlags & 0x6L;
    boolean titleSelected;
    boolean subtitleSelected;

    if (loadingDirty != 0) {
        // safeUnbox turns a null loading flag into false. For example, loading true selects the
        // title and deselects the subtitle, while loading null or false does the reverse.
        titleSelected = ViewDataBinding.safeUnbox(Loading);
        subtitleSelected = ViewDataBinding.safeUnbox(!titleSelected);
    } else {
        titleSelected = false;
        subtitleSelected = false;
    }
    // Listeners are attached only on a full invalidate, which the constructor triggers, so the
    // first rebind installs them.
    if ((dirtyFlags & 0x4L) != 0) {
        this.titleText.setOnClickListener(titleClickCallback);
        this.subtitleText.setOnClickListener(subtitleClickCallback);
    }
    if (loadingDirty != 0) {
        this.titleText.setSelected(titleSelected);
        this.subtitleText.setSelected(subtitleSelected);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Source 1 comes from the subtitle and shows usernames, source 2 from the title and shows
   * full names; nothing happens without a view model.
   */
  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    if (sourceId != 1) {
      if (sourceId == 2) {
        MembersViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onShowFullName();
        }
      }
    } else {
      MembersViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.onShowUsername();
      }
    }
  }
}
