/*
 * Handles one card-details event, chosen by the case index. It can open an item or wrap in the
 * media viewer, request storage permission, open a URL in the browser, broadcast a removed item,
 * offer a Google Doc refresh, hide the suggestions tab, or open comments. Each branch casts the
 * changed value to its event's type before using the owning fragment. Cases 0 to 5 are explicit,
 * and every other index treats the value as a folder member and opens comments.
 */
package app.carddetails.observers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.ui.listeners.CommentsFragment;
import app.permissions2.PermissionsFragment;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import util.AppUtils;
import app.databinding.CardDetailsBinding2;

public final class CardDetailsPermissionObserver implements Observer {

    /**
     * Fixed at construction, it must match the event this observer is registered on, or the cast
     * in the chosen branch fails.
     */
    public final int caseIndex;

    public final CardDetailsFragment fragment;

    public CardDetailsPermissionObserver(CardDetailsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseIndex) {
            case 0:
                FolderMember folderMember0 = (FolderMember) value;

                MyStuffItem item0 = folderMember0.getItem();

                // The folder member pairs an item with a folder, read through getUser, and both
                // are passed on to the viewer.
                Folder2 folder0 = folderMember0.getUser();
                // Wraps go to the viewer through explicit extras, and other items use one of two
                // factory intents chosen by the downloaded flag. All three paths start with
                // request code 112.
                if (item0 instanceof Wrap) {
                    Context context = fragment.requireContext();
                    Wrap wrap = (Wrap) item0;
                    Intent wrapIntent = new Intent(context, MediaViewerActivity.class);
                    wrapIntent.putExtra("key_parcel_wrap", wrap);
                    wrapIntent.putExtra("key_parcel_folder", folder0);
                    fragment.startActivityForResult(wrapIntent, 112);
                } else {
                    // The downloaded check reads the view model's current item, not the item
                    // carried by the event.
                    if (fragment.mViewModel.currentItem.downloaded) {
                        fragment.startActivityForResult(MediaViewerActivity.createOfflineIntent(fragment.requireContext(), folder0, item0, false), 112);
                    } else {
                        fragment.startActivityForResult(MediaViewerActivity.createFolderItemIntent(fragment.requireContext(), folder0, item0, false), 112);
                    }
                }
                break;
            case 1:
                Void noValue = (Void) value;
                // Requests only write access to external storage, passing the two explanation
                // strings and request code 3 to the permissions dialog.
                PermissionsFragment
                        .newInstance(
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        },
                                fragment.getString(R.string.label_storage_permissions_file_download),
                                fragment.getString(R.string.label_storage_permission_grant_settings),
                                3)
                        .show(fragment.getParentFragmentManager(), PermissionsFragment.class.getName());
                break;
            case 2:
                String url = (String) value;
                AppUtils.openUrlInBrowser(url, fragment.requireActivity());
                break;
            case 3:
                MyStuffItem removedItem = (MyStuffItem) value;
                // The removal is announced by a local broadcast with the item attached, so
                // receivers inside the app process can react to it.
                Intent removedIntent = new Intent("DetailViewChange::ActionRemovedItem");
                removedIntent.putExtra("key_parcel_item", removedItem);
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(removedIntent);
                break;
            case 4:
                MyStuffItem googleDocItem = (MyStuffItem) value;
                RefreshGoogleDocDialogFragment.newInstance(googleDocItem)
                        .show(fragment.getParentFragmentManager(), RefreshGoogleDocDialogFragment.class.getName());
                break;
            case 5:
                Void noValue1 = (Void) value;
                CardDetailsBinding2 binding = fragment.binding;
                // A null binding skips the hide instead of throwing.
                if (binding != null) {
                    binding.contentLayout.suggestionsTab.setVisibility(View.GONE);
                }
                break;
            default:
                FolderMember folderMember6 = (FolderMember) value;

                MyStuffItem item6 = folderMember6.getItem();

                Folder2 folder6 = folderMember6.getUser();
                // Both branches build the same four-key bundle and differ only in which of item
                // and wrap is set, with the comment key always null. For example, a wrap gives
                // item null and wrap set, and a plain item gives the reverse.
                if (item6 instanceof Wrap) {
                    Wrap wrap6 = (Wrap) item6;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcel_folder", folder6);
                    bundle.putParcelable("key_parcel_item", null);
                    bundle.putParcelable("key_parcel_wrap", wrap6);
                    bundle.putParcelable("key_comment", null);
                    CommentsFragment wrapCommentFragment = new CommentsFragment();
                    wrapCommentFragment.setArguments(bundle);
                    wrapCommentFragment.show(fragment.getParentFragmentManager(), CommentsFragment.class.getName());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcel_folder", folder6);
                    bundle.putParcelable("key_parcel_item", item6);
                    bundle.putParcelable("key_parcel_wrap", null);
                    bundle.putParcelable("key_comment", null);
                    CommentsFragment commentFragment = new CommentsFragment();
                    commentFragment.setArguments(bundle);
                    commentFragment.show(fragment.getParentFragmentManager(), CommentsFragment.class.getName());
                }
                break;
        }
    }
}
