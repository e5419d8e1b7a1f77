/*
 * Maps values observed by CardDetailsFragment to fragment actions, with the constructor's type
 * choosing which kind an instance handles: loading state, errors, moving to a folder, copying
 * text, editing an item or showing a web page. Results of the activities it starts return to the
 * fragment under request codes 2 and 1.
 */
package app.carddetails.observers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import api.errors.ErrorResponse;
import app.parcel.ActionRequest;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class MyStuffEventObserver implements Observer {

    public final int type;
    public final CardDetailsFragment fragment;

    public MyStuffEventObserver(CardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                Boolean loading = (Boolean) t;
                // true only calls setLoading(true); false never calls setLoading(false) and
                // instead stops refreshLayout's refreshing and dismisses progressDialog directly.
                if (loading) {
                    fragment.setLoading(true);
                } else {
                    fragment.binding.refreshLayout.setRefreshing(false);
                    fragment.progressDialog.dismiss();
                }
                break;
            }
            case 1: {
                ErrorResponse errorResponse = (ErrorResponse) t;
                fragment.showError(errorResponse);
                break;
            }
            case 2: {
                ActionRequest request = (ActionRequest) t;
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), SelectFolderActivity.class);
                    // The ActionRequest travels under move_config. Request code 2 separates this
                    // folder picker result from the one SelectFolderEventObserver starts with code
                    // 4, and the custom transition is applied right after the launch.
                    intent.putExtra("move_config", request);
                    fragment.startActivityForResult(intent, 2);
                    fragment.getActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
                }
                break;
            }
            case 3: {
                String text = (String) t;
                AppUtils.copyToClipboard(fragment.requireActivity(), text);
                break;
            }
            case 4: {
                FolderMember fm = (FolderMember) t;
                if (fragment.getContext() != null) {
                    Context context = fragment.getContext();
                    MyStuffItem item = fm.getItem();
                    Intent intent = new Intent(context, ObraTecActivity.class);
                    // The edit screen gets ItemAction.EDIT_ITEM, the FolderMember's item, and the
                    // value of getUser() under key_parcel_folder; its result comes back under
                    // request code 1.
                    intent.putExtra("key_edit_actionr", ItemAction.EDIT_ITEM);
                    intent.putExtra("key_parcel_item", item);
                    intent.putExtra("key_parcel_folder", fm.getUser());
                    fragment.startActivityForResult(intent, 1);
                }
                break;
            }
            default: {
                // Any type above 4 or below 0 treats the value as a URL for the web dialog.
                String url = (String) t;
                AppUtils.showWebDialog(fragment.getParentFragmentManager(), url);
                break;
            }
        }
    }
}
