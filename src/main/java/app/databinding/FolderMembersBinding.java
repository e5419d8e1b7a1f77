/*
 * Binds the folder-members settings screen, turning a selected GroupFolderMembersConfig into the
 * screen title, the folder info card and two radio buttons whose changes go back to the view
 * model. Each setter stores its model, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only what they
 * cover. Every value written to the views comes from the selected item and string or dimension
 * resources. The full-rebind bit installs the radio listeners, and these forward to optionItem
 * through two CheckedCallback instances tagged 1 and 2.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.data.models.OrganizationPermissions;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedCallback;
import app.groupfolder.GroupFolderMembersConfig;
import members.MemberOptionListener;
import app.util.ViewHelper;

public final class FolderMembersBinding extends app.databinding.SoldaBexBinding implements CheckedCallback.CheckedCallbackListener {
      /**
       * Lists the views that carry an id but no binding expression, so that mapBindings puts them
       * at a fixed index: root_folder_info lands in slot 9 of the 10-slot array.
       */
      public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
      sViewsWithIds.put(R.id.root_folder_info, 9);
  }

  /** The view model, as the receiver of the member option choices. */
  public MemberOptionListener optionItem;

  public final CheckedCallback mCallback5;

  public final CheckedCallback mCallback6;

  // Bit 0: view model, bit 1: selected item, bit 2: full rebind including listeners.
  public long mDirtyFlags = -1L;

  @NonNull
  public final ImageDraweeView folderImage;

  @NonNull
  public final AppCompatTextView folderTitleText;

  public FolderMembersBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the layout under root and fills a 10-slot array, and the private
    // constructor casts each slot to its expected type, so the slot numbers must match the layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FolderMembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 1, 8, 5, 6 and 7 go to the parent binding in its constructor's order, becoming
    // titleText, cardView, firstRadio, labelText, radioGroup and secondRadio.
    super(bindingComponent, root, (AppCompatTextView) bindings[4], (CardView) bindings[1],
        (AppCompatRadioButton) bindings[8], (AppCompatTextView) bindings[5], (RadioGroup) bindings[6],
        (AppCompatRadioButton) bindings[7]);
    LinearLayoutCompat rootFolderInfo = (LinearLayoutCompat) bindings[9];
    // Clears the tag that mapBindings used to locate each bound view, leaving the tag free for
    // other use.
    this.titleText.setTag(null);
    this.cardView.setTag(null);
    this.firstRadio.setTag(null);
    this.labelText.setTag(null);
    this.radioGroup.setTag(null);
    this.secondRadio.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.folderImage = (ImageDraweeView) bindings[2];
    this.folderImage.setTag(null);
    this.folderTitleText = (AppCompatTextView) bindings[3];
    this.folderTitleText.setTag(null);
    // Registering this binding on the root under R.id.dataBinding lets the data-binding library
    // find the existing binding for this view instead of creating another.
    root.setTag(R.id.dataBinding, this);
    // mCallback5 carries source id 2 and mCallback6 carries id 1. Because onCheckedChanged routes
    // on that id, firstRadio (mCallback5) reports own members and secondRadio (mCallback6) reports
    // same-as-parent.
    this.mCallback5 = new CheckedCallback(this, 2);
    this.mCallback6 = new CheckedCallback(this, 1);
    // Must come after the callbacks are created, since the full rebind it schedules installs them
    // as the radio listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the initial -1 and any pending bits are replaced by the
        // full-rebind bit alone. 0x4 falls inside executeBindings' 6L mask, so both the views and
        // the listeners are refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings clears the flags, and again after
        // any setter runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(MembersViewModel viewModel) {
    // Bit 0 alone changes no view, because optionItem is read only when a radio callback fires, so
    // a new view model takes effect without recomputing anything.
    this.optionItem = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void setSelectedItem(GroupFolderMembersConfig selectedItem) {
    // Writes the parent's selectedItem field before flagging bit 0x2, so the next executeBindings
    // reads the new value.
    this.selectedItem = selectedItem;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Always reports no change, so no observed field can trigger a rebind here.
    return false;
  }

  @Override
  public final void onCheckedChanged(int sourceId, boolean checked) {
    // Ids 1 and 2 are those given to mCallback6 and mCallback5. Any other id is ignored, as is a
    // callback that arrives while optionItem is null.
    if (sourceId != 1) {
      if (sourceId == 2) {
        MemberOptionListener optionItem = this.optionItem;
        if (optionItem != null) {
          optionItem.onOwnMembersChecked(checked);
        }
      }
    } else {
      MemberOptionListener optionItem = this.optionItem;
      if (optionItem != null) {
        optionItem.onSameAsParentChecked(checked);
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a setter running meanwhile sets fresh
        // bits for the next pass instead of having them wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    GroupFolderMembersConfig selectedItem = this.selectedItem;
    // 6L keeps bits 1 and 2. For example, dirty 0x4 gives 4, so the views are bound; dirty 0x1
    // gives 0, so nothing is recomputed.
    long selectedItemDirty = 6L & dirtyFlags;
    // Stays 0 when the selected item is null or its flag is set, leaving the folder title without
    // the extra start margin.
    float titleMarginStart = 0.0F;
    boolean canCreateNestedShares;
    String folderTitle;
    int optionVisibility;
    String thumbUrl;
    int folderInfoVisibility;
    boolean isGroupFolder;
    boolean sameAsParentChecked;
    Spanned sameAsParentText;
    Spanned screenTitle;
    int screenTitleVisibility;
    if (selectedItemDirty != 0L) {
      Folder2 primaryFolder;
      String parentName;
      if (selectedItem != null) {
        Folder2 sharesFolder = selectedItem.primaryFolder;
        FolderUi sharesUi;
        OrganizationPermissions sharesMember;
        // True only when the primary folder, its ui and its current member all exist and that
        // member can create nested shares; a null anywhere in the chain gives false.
        if (sharesFolder != null && (sharesUi = sharesFolder.getUi()) != null
            && (sharesMember = sharesUi.getCurrentMember()) != null && sharesMember.canCreateNestedSharesEnabled()) {
          canCreateNestedShares = true;
        } else {
          canCreateNestedShares = false;
        }
        boolean flag = selectedItem.flag;
        Folder2 titleFolder = selectedItem.primaryFolder;
        // With the flag set, the title is label_members_for formatted around the primary folder's
        // name. Otherwise a non-group or missing primary folder prefers the secondary folder's
        // name, and a group folder uses its own name.
        if (flag) {
          Object[] formatArgs = {titleFolder != null ? titleFolder.getName() : null};
          folderTitle = selectedItem.context.getString(R.string.label_members_for, formatArgs);
        } else if (titleFolder == null || !titleFolder.isGroupFolder()) {
          Folder2 secondaryFolder = selectedItem.secondaryFolder;
          if (secondaryFolder != null) {
            folderTitle = secondaryFolder.getName();
          } else {
            folderTitle = titleFolder != null ? titleFolder.getName() : null;
          }
        } else {
          folderTitle = titleFolder != null ? titleFolder.getName() : null;
        }
        primaryFolder = selectedItem.primaryFolder;
        // This test is just !flag. The info card is visible (folderInfoVisibility 0) only when the
        // flag is clear, so the margin is applied only while the card shows.
        if ((selectedItem.flag ? 8 : 0) != 8) {
          titleMarginStart = selectedItem.context.getResources().getDimensionPixelOffset(R.dimen.folder_info_title_margin_start);
        }
        // 0 shows the options and 8 hides them. The options are hidden when the flag is clear.
        // With the flag set, they are also hidden for a group folder that has a last group root
        // and a member who cannot create nested shares, or for a group folder without editor
        // permission. Example: a non-group editor folder with nested group roots that is not
        // itself a group root gives 8. A missing primary folder also gives 8.
        if (!selectedItem.flag) {
          optionVisibility = 8;
        } else {
          Folder2 optionFolder = selectedItem.primaryFolder;
          FolderUi optionUi;
          OrganizationPermissions optionMember;
          if ((optionFolder == null || !optionFolder.isGroupFolder() || optionFolder.getLastGroupRootFolder() == null
              || (optionUi = optionFolder.getUi()) == null || (optionMember = optionUi.getCurrentMember()) == null
              || optionMember.canCreateNestedSharesEnabled())
              && (optionFolder == null || optionFolder.hasEditorPermission() || !optionFolder.isGroupFolder())) {
            if (optionFolder != null && optionFolder.hasNestedGroupRoots() && !optionFolder.isGroupFolder()
                && optionFolder.hasEditorPermission()) {
              if (!optionFolder.isRootOfGroupFolder()) {
                optionVisibility = 8;
              } else {
                optionVisibility = 0;
              }
            } else {
              FolderUi folderUi;
              OrganizationPermissions folderMember;
              if (optionFolder != null && (folderUi = optionFolder.getUi()) != null
                  && (folderMember = folderUi.getCurrentMember()) != null && folderMember.canCreateNestedSharesEnabled()) {
                optionVisibility = 0;
              } else if (optionFolder == null || !optionFolder.hasEditorPermission()) {
                optionVisibility = 8;
              } else {
                optionVisibility = 0;
              }
            }
          } else {
            optionVisibility = 8;
          }
        }
        Folder2 imageFolder = selectedItem.primaryFolder;
        Folder2 secondaryFolder;
        // For non-group folders the secondary folder's image takes priority; as with the primary
        // folder's, a missing image info gives no thumbnail.
        if ((imageFolder == null || !imageFolder.isGroupFolder()) && (secondaryFolder = selectedItem.secondaryFolder) != null) {
          ImageInfo secondaryInfo = secondaryFolder.getImageInfo();
          thumbUrl = secondaryInfo != null ? secondaryInfo.getThumbUrl() : null;
        } else if (imageFolder != null) {
          ImageInfo imageInfo = imageFolder.getImageInfo();
          if (imageInfo != null) {
            thumbUrl = imageInfo.getThumbUrl();
          } else {
            thumbUrl = null;
          }
        } else {
          thumbUrl = null;
        }
        folderInfoVisibility = selectedItem.flag ? 8 : 0;
        Folder2 screenTitleFolder = selectedItem.primaryFolder;
        // Visible only if the folder has nested group roots or is null. A group folder also needs
        // a last group root. Even then it is hidden if its current member exists but cannot create
        // nested shares. Example: a group folder with a root and a null ui stays visible.
        if ((screenTitleFolder == null || screenTitleFolder.hasNestedGroupRoots())
            && (screenTitleFolder == null || !screenTitleFolder.isGroupFolder() || screenTitleFolder.getLastGroupRootFolder() != null)) {
          if (screenTitleFolder != null && screenTitleFolder.isGroupFolder() && screenTitleFolder.getLastGroupRootFolder() != null) {
            FolderUi titleUi = screenTitleFolder.getUi();
            if (titleUi != null) {
              OrganizationPermissions titleMember = titleUi.getCurrentMember();
              if (titleMember != null && !titleMember.canCreateNestedSharesEnabled()) {
                screenTitleVisibility = 8;
              } else {
                screenTitleVisibility = 0;
              }
            } else {
              screenTitleVisibility = 0;
            }
          } else {
            screenTitleVisibility = 0;
          }
        } else {
          screenTitleVisibility = 8;
        }
        // Stays "" for a folder without nested group roots, and for a group folder whose last
        // group root is missing. A non-group or null folder takes the secondary folder's name, or
        // null if there is none.
        parentName = "";
        Folder2 nameFolder = selectedItem.primaryFolder;
        if (nameFolder == null || nameFolder.hasNestedGroupRoots()) {
          if (nameFolder != null && nameFolder.isGroupFolder()) {
            Folder2 lastGroupRoot = nameFolder.getLastGroupRootFolder();
            if (lastGroupRoot != null) {
              parentName = lastGroupRoot.getName();
            }
          } else {
            Folder2 fallbackFolder = selectedItem.secondaryFolder;
            if (fallbackFolder != null) {
              parentName = fallbackFolder.getName();
            } else {
              parentName = null;
            }
          }
        }
      } else {
        // With no selected item, all three visibilities fall back to 0, so the title, card and
        // options show with empty content rather than hiding.
        parentName = null;
        thumbUrl = null;
        canCreateNestedShares = false;
        folderTitle = null;
        primaryFolder = null;
        optionVisibility = 0;
        folderInfoVisibility = 0;
        screenTitleVisibility = 0;
      }
      String primaryName;
      if (primaryFolder != null) {
        primaryName = primaryFolder.getName();
        isGroupFolder = primaryFolder.isGroupFolder();
      } else {
        primaryName = null;
        isGroupFolder = false;
      }
      // Both labels are formatted even when the names are null. Html.fromHtml then turns the
      // strings' markup into styled Spanned text.
      String sameAsParentLabel = secondRadio.getResources().getString(R.string.label_manage_members_same_as_parent, parentName);
      String screenTitleLabel = titleText.getResources().getString(R.string.label_group_folders_members_screen_title, primaryName, parentName);
      // The radios are set as a pair: firstRadio is checked for a group folder, and secondRadio
      // for any other folder or for none, so exactly one starts checked.
      sameAsParentChecked = !isGroupFolder;
      sameAsParentText = Html.fromHtml(sameAsParentLabel);
      screenTitle = Html.fromHtml(screenTitleLabel);
    } else {
      // These defaults only satisfy definite assignment, because the views are written solely
      // under the same selectedItemDirty test below.
      screenTitle = null;
      sameAsParentChecked = false;
      isGroupFolder = false;
      sameAsParentText = null;
      thumbUrl = null;
      canCreateNestedShares = false;
      screenTitleVisibility = 0;
      folderTitle = null;
      optionVisibility = 0;
      folderInfoVisibility = 0;
    }
    if (selectedItemDirty != 0L) {
      TextViewBindingAdapter.setText(titleText, screenTitle);
      titleText.setVisibility(screenTitleVisibility);
      cardView.setVisibility(folderInfoVisibility);
      CompoundButtonBindingAdapter.setChecked(firstRadio, isGroupFolder);
      labelText.setVisibility(optionVisibility);
      // labelText and radioGroup are enabled only when the current member can create nested
      // shares, independently of whether they are visible.
      labelText.setEnabled(canCreateNestedShares);
      radioGroup.setVisibility(optionVisibility);
      radioGroup.setEnabled(canCreateNestedShares);
      TextViewBindingAdapter.setText(secondRadio, sameAsParentText);
      CompoundButtonBindingAdapter.setChecked(secondRadio, sameAsParentChecked);
      ImageDraweeView.setImageWithSize(folderImage, thumbUrl, 0, 0);
      ViewHelper.setLeftMargin(folderTitleText, titleMarginStart);
      // The title goes through Html.fromHtml too, and a null title clears the text.
      folderTitleText.setText(folderTitle != null ? Html.fromHtml(folderTitle) : null);
    }
    // Listeners are installed only on a full rebind, so a later selected-item change keeps the
    // same callbacks in place.
    if ((dirtyFlags & 0x4L) != 0L) {
      CompoundButtonBindingAdapter.setListeners(firstRadio, mCallback5, null);
      CompoundButtonBindingAdapter.setListeners(secondRadio, mCallback6, null);
    }
  }
}
