/*
 * Handles values observed by CardDetailsFragment, with the constructor's type choosing which kind
 * an instance handles: a secondary item popup, notice dialogs, opening the current item's file, a
 * delete confirmation, an exception message, or the folder picker. The file branch reads
 * currentItem from the fragment's CardDetailsViewModel and answers by setting one of the view
 * model's states rather than acting itself.
 */
package app.carddetails.observers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.alerts2.TallatiaErrorDialog;
import app.alerts2.GenericAlertDialogFragment;
import api.errors.ErrorResponse;
import app.folderview.offline.AppException;
import app.notice.NoticeType;
import app.parcel.ActionRequest;
import util.AppUtils;
import util.ItemType;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class SelectFolderEventObserver implements Observer {

    public final int type;
    public final CardDetailsFragment fragment;

    public SelectFolderEventObserver(CardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Before Android 10 saving files needs the storage permission
        boolean lacksPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        switch (type) {
            case 0: {
                MyStuffItem item = (MyStuffItem) t;
                // The popup title is the loaded folder's name, so nothing happens unless the view
                // model holds a folder and the fragment has an Activity.
                if (fragment.getActivity() != null && fragment.mViewModel.folder != null) {
                    fragment.popup = new SecondaryItemLoader(fragment.getActivity(), fragment.mViewModel.folder.getName(), item);
                }
                break;
            }
            case 1: {
                fragment.showMessage(AppUtils.createLinkItem(fragment.getString(R.string.label_my_info_link_notice_dialog)), NoticeType.NOTICE, 0);
                break;
            }
            case 2: {
                // Unlike case 1, this builds the dialog's arguments by hand, passing request code
                // 0 and key_cancelable as false.
                ErrorResponse error = AppUtils.createLinkItem(fragment.getString(R.string.label_youtube_edit_notice));
                String title = fragment.requireContext().getString(R.string.label_youtube_edit_title);
                int ordinal = NoticeType.NOTICE.ordinal();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_tallatia_error", error);
                bundle.putInt("key_dialog_type", ordinal);
                bundle.putInt("key_request_code", 0);
                bundle.putString("key_title", title);
                bundle.putBoolean("key_cancelable", false);
                TallatiaErrorDialog dialog = new TallatiaErrorDialog();
                dialog.setArguments(bundle);
                dialog.show(fragment.getParentFragmentManager(), TallatiaErrorDialog.class.getName());
                break;
            }
            case 3: {
                CardDetailsViewModel viewModel = fragment.mViewModel;
                boolean hasPermission = AppUtils.hasStoragePermission(fragment.requireContext());
                // Items without a file are ignored. Images and OTHER_DOCUMENT files need the
                // permission below API 29: an image on API 28 without it leads only to
                // permissionRequestState, while the same image on API 29 goes to openMediaState.
                // Other non-image files skip the check, but unless they are videos or
                // OTHER_DOCUMENT they set no state.
                if (viewModel.currentItem.hasFile()) {
                    if (!viewModel.currentItem.isImage() && viewModel.currentItem.getItemType() != ItemType.OTHER_DOCUMENT
                            || !lacksPermission || hasPermission) {
                        if (!viewModel.currentItem.isImage() && !viewModel.currentItem.isVideo()) {
                            if (viewModel.currentItem.getItemType() == ItemType.OTHER_DOCUMENT) {
                                viewModel.openDocumentState.setValue(viewModel.currentItem);
                            }
                        } else {
                            viewModel.openMediaState.setValue(viewModel.currentItem);
                        }
                    } else {
                        viewModel.permissionRequestState.setValue(null);
                    }
                }
                break;
            }
            case 4: {
                GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                // Shows a warning that asks to confirm permanent deletion, with a red Delete
                // button; the answer returns under request code 7.
                builder.dialogType = NoticeType.WARNING.ordinal();
                builder.message = fragment.getString(R.string.label_delete_item_permanently);
                builder.positiveText = fragment.getString(R.string.menu_delete);
                builder.positiveColor = R.color.error_red;
                builder.requestCode = 7;
                builder.build().show(fragment.getParentFragmentManager(), GenericAlertDialogFragment.class.getName());
                break;
            }
            case 5: {
                AppException exc = (AppException) t;
                GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                builder.dialogType = NoticeType.NOTICE.ordinal();
                // The exception's message becomes the notice text, shown with only an OK button
                // and request code 0.
                builder.message = exc.getMessage();
                builder.positiveText = fragment.getString(R.string.label_ok);
                builder.requestCode = 0;
                builder.hideNegativeButton = true;
                builder.build().show(fragment.getParentFragmentManager(), GenericAlertDialogFragment.class.getName());
                break;
            }
            default: {
                // Same folder picker launch as MyStuffEventObserver's type 2, but its result
                // arrives under request code 4 instead of 2; any type outside 0 to 5 lands here.
                ActionRequest request = (ActionRequest) t;
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), SelectFolderActivity.class);
                    intent.putExtra("move_config", request);
                    fragment.startActivityForResult(intent, 4);
                    fragment.getActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
                }
                break;
            }
        }
    }
}
