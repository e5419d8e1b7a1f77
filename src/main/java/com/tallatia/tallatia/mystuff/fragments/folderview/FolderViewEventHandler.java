/*
 * Observes values and dispatches on the eventType fixed at construction. Each value given to
 * onChanged is cast to the type that event expects and turned into a UI action on the fragment: a
 * dialog, back navigation, a clipboard copy, a selection reset or a notice. Each instance serves
 * one event type, so a value of the wrong runtime type makes its cast throw ClassCastException.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.alerts2.GenericAlertDialogFragment;
import analytics.AnalyticsTracker;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.data.models.Streaks;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.invite3.OpenInvitationLinkWrapper;
import app.invitationlink.InvitationLinkFragment;
import app.notice.NoticeType;
import app.folderview.offline.UnsupportedException;
import app.presentation.streaks.StreaksDialog;
import util.AppUtils;
import util.ItemType;

public final class FolderViewEventHandler implements Observer {
    public final FolderViewFragment fragment;
    /**
     * Selects the branch in onChanged: values 0 to 8 have their own cases, and any other value
     * goes to the upgrade prompt.
     */
    public final int eventType;

    public FolderViewEventHandler(final FolderViewFragment fragment, final int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object object) {
        switch (eventType) {
            case 0: {
                // Event 0 expects a Streaks value, which becomes the dialog's only argument.
                final Streaks streak = (Streaks) object;
                final StreaksDialog streakDialogFragment = new StreaksDialog();
                final Bundle bundle = new Bundle();
                bundle.putParcelable("key_parcel_streak_info", streak);
                streakDialogFragment.setArguments(bundle);
                streakDialogFragment.show(this.fragment.getFragmentManager(), StreaksDialog.class.getName());
                break;
            }
            case 1: {
                final OpenInvitationLinkWrapper wrapper = (OpenInvitationLinkWrapper) object;
                // Event 1 needs currentFolder to be set. The dialog's root is the group root
                // folder when there is one, otherwise the current folder, copied with ancestors.
                final Folder2 groupRootFolder = this.fragment.viewModel.currentFolder.getGroupRootFolder();
                final Folder2 copyWithAncestors = ((groupRootFolder == null) ? this.fragment.viewModel.currentFolder : groupRootFolder).copyWithAncestors();
                // The current folder goes in separately via copy(), beside the invitation and the
                // guided-sequence flag.
                final Folder2 copy = this.fragment.viewModel.currentFolder.copy();
                final Invitation invitation = wrapper.getInvitationLink();
                final Bundle bundle2 = new Bundle();
                bundle2.putParcelable("parcelRootFolder", copyWithAncestors);
                bundle2.putParcelable("key_parcel_folder", copy);
                bundle2.putParcelable("key_invitation", invitation);
                bundle2.putBoolean("key_is_sequence_in_progress", wrapper.isGuidedSequenceInProgress());
                final InvitationLinkFragment invitationLinkFragment = new InvitationLinkFragment();
                invitationLinkFragment.setArguments(bundle2);
                invitationLinkFragment.show(this.fragment.getFragmentManager(), InvitationLinkFragment.class.getName());
                break;
            }
            case 2: {
                final FolderViewFragment fragment2 = this.fragment;
                // Event 2 ignores its value and performs a back press. The fragment must be
                // attached, since requireActivity throws otherwise.
                fragment2.requireActivity().onBackPressed();
                break;
            }
            case 3: {
                // Event 3 expects a FolderMember and opens the item it wraps.
                this.fragment.openItem(((FolderMember) object).getItem(), false);
                break;
            }
            case 4: {
                // Event 4 expects a MyStuffItem and opens its item dialog.
                this.fragment.showItemDialog((MyStuffItem) object, false);
                break;
            }
            case 5: {
                // Event 5 expects a String and copies it to the clipboard through the activity.
                AppUtils.copyToClipboard(this.fragment.requireActivity(), (String) object);
                break;
            }
            case 6: {
                final MyStuffItem item = (MyStuffItem) object;
                final FolderViewFragment fragment3 = this.fragment;
                // Case 6 shows a delete confirmation with request code 6. The item is kept as the
                // view model's pendingItem, so the confirmation knows which item to delete.
                fragment3.viewModel.setPendingItem(item);
                // A warning dialog whose red positive button reads Delete, above the
                // cannot-be-undone message.
                final GenericAlertDialogFragment d = new GenericAlertDialogFragment.GenericAlertDialogBuilder()
                        .withType(NoticeType.WARNING)
                        .withMessage(fragment3.getString(R.string.label_fragment_folder_view_operation_cannot_be_undone))
                        .withPositiveText(fragment3.getString(R.string.label_delete))
                        .withPositiveButtonColor(R.color.error_red)
                        .withRequestCode(6)
                        .build();
                d.showDialogFragment(fragment3.getFragmentManager(), GenericAlertDialogFragment.class.getName());
                break;
            }
            case 7: {
                final FolderViewFragment fragment4 = this.fragment;
                // Event 7 ignores its value and only resets the selection.
                fragment4.resetSelection();
                break;
            }
            case 8: {
                // Event 8 ignores its value and shows an image-selection failure as an error
                // notice.
                this.fragment.showMessage(AppUtils.createLinkItem(this.fragment.getResources().getString(R.string.error_browse_image_dialog_failed_to_select_image_from_items)), NoticeType.ERROR, 115);
                break;
            }
            default: {
                // Every other event type expects an UnsupportedException; its message becomes the
                // upgrade dialog's body.
                final UnsupportedException exception = (UnsupportedException) object;
                final String normalizeItemTypeName = AnalyticsTracker.itemTypeName(ItemType.FOLDER);
                // The analytics event name records whether the upgrade must happen on another
                // platform, with the folder item type and mark_offline as its details.
                if (this.fragment.viewModel.isUpgradeOnOtherPlatform()) {
                    this.fragment.analytics.logCategoryEvent("iap_needs_upgrade_on_other_platform", normalizeItemTypeName, "mark_offline");
                } else {
                    this.fragment.analytics.logCategoryEvent("iap_needs_upgrade", normalizeItemTypeName, "mark_offline");
                }
                // The dialog takes the same platform flag, a premium-feature title and an event
                // bundle built from BundleReturnOfflineFolder.
                this.fragment.showUpgradeDialog(this.fragment.viewModel.isUpgradeOnOtherPlatform(), this.fragment.getString(R.string.label_premium_feature), exception.getMessage(), -2, FolderViewFragment.createEventBundle("BundleReturnOfflineFolder"));
                break;
            }
        }
    }
}
