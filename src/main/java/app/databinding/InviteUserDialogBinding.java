/*
 * Holds the invite dialog's views, found by id after plain inflation rather than mapped by the
 * data binding library, and fills them from a single ContactInfo. setSearchState stores the value,
 * sets the only dirty bit 0x1 and requests a rebind. executeBindings clears the bit and copies the
 * contact's fields into the toolbar, the texts and the toggle. The folder header is a separate
 * holder, filled only through its own setConfig and outside the rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.groupfolder.GroupFolderMembersConfig;
import app.ralrato.ContactInfo;

/**
 * Binding of dialog_invite_user, the invite / resend dialog of InviteUserDialogFragment: toolbar,
 * folder header (searchBar), recipients box (searchGroup), role label (subtitleText), admin
 * toggle and message field (searchInput). The searchState variable fills the texts: the toolbar
 * title is its display name, the title its title, the header text its phone text shown with its
 * level visibility, the toggle its username label shown with its kind visibility and checked by
 * isSelected, and an empty message field gets its email text.
 */
public final class InviteUserDialogBinding extends ViewDataBinding {

  /** The folder header: the folder invited to and its parent folder. */
  public static final class FolderHeader {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView folderNameText;

    @NonNull
    public final AppCompatTextView parentFolderNameText;

    /**
     * Package-private, so only this binding builds a header, from the three views found under the
     * dialog root.
     */
    FolderHeader(@NonNull LinearLayout root, @NonNull AppCompatTextView folderNameText,
        @NonNull AppCompatTextView parentFolderNameText) {
      this.root = root;
      this.folderNameText = folderNameText;
      this.parentFolderNameText = parentFolderNameText;
    }

    public void setConfig(@NonNull GroupFolderMembersConfig config) {
      Folder2 primary = config.getPrimaryFolder();
      Folder2 secondary = config.getSecondaryFolder();
      // A missing primary folder shows an empty name rather than keeping the previous text.
      folderNameText.setText(primary != null ? primary.getName() : "");
      parentFolderNameText.setText(secondary != null ? secondary.getName() : "");
      // The parent folder line is hidden when there is no secondary folder, so a header for a
      // folder without a parent shows one line.
      parentFolderNameText.setVisibility(secondary != null ? View.VISIBLE : View.GONE);
    }
  }

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FolderHeader searchBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final UserSearchViewGroup searchGroup;

  @NonNull
  public final AppCompatImageView clearSearchInput;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatEditText searchInput;

  @Nullable
  private ContactInfo searchState;

  /**
   * Starts as 0x1, so a new binding reports pending bindings until its first executeBindings.
   */
  private long dirtyFlags = 0x1L;

  private InviteUserDialogBinding(@NonNull View root) {
    // Passes zero observed local fields and no binding component; the views come from findViewById
    // below, and each lookup returns null if its id is absent from the inflated layout.
    super(0, root, null);
    toolbar = root.findViewById(R.id.toolbar);
    searchBar = new FolderHeader(root.findViewById(R.id.search_bar),
        root.findViewById(R.id.folder_name_text), root.findViewById(R.id.parent_folder_name_text));
    titleText = root.findViewById(R.id.title_text);
    headerText = root.findViewById(R.id.header_text);
    searchGroup = root.findViewById(R.id.search_group);
    clearSearchInput = root.findViewById(R.id.clear_search_input);
    subtitleText = root.findViewById(R.id.subtitle_text);
    toggle = root.findViewById(R.id.toggle);
    searchInput = root.findViewById(R.id.search_input);
  }

  @NonNull
  public static InviteUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the plain inflater, not DataBindingUtil, so the constructor's own lookups are what
    // connect the views to this binding.
    View root = inflater.inflate(R.layout.dialog_invite_user, parent, attachToParent);
    return new InviteUserDialogBinding(root);
  }

  @Nullable
  public ContactInfo getSearchState() {
    return searchState;
  }

  public void setSearchState(@Nullable ContactInfo searchState) {
    this.searchState = searchState;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    // The bit is cleared before the null check, so a null state still counts as bound and the
    // views keep their previous values.
    synchronized (this) {
      dirtyFlags = 0;
    }
    ContactInfo state = searchState;
    if (state == null) {
      return;
    }
    toolbar.setTitle(state.getDisplayName());
    titleText.setText(state.getTitle());
    headerText.setText(state.getPhone());
    // getLevel and getKind go straight to setVisibility, so they must hold View visibility
    // constants such as View.VISIBLE or View.GONE.
    headerText.setVisibility(state.getLevel());
    toggle.setText(state.getUsername());
    toggle.setVisibility(state.getKind());
    toggle.setChecked(state.isSelected());
    // Only an empty message field is filled, so text the user typed survives later rebinds; after
    // typing, a new state changes the titles but not the message.
    if (searchInput.getText() == null || searchInput.getText().length() == 0) {
      searchInput.setText(state.getEmail());
    }
  }
}
