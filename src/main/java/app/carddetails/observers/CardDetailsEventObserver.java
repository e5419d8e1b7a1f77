/*
 * Reacts to one card-details event, chosen by the case index. It can open the media viewer for a
 * suggestion, toggle the suggestions tab, show favorite and success toasts, open the sync dialog
 * for a dragged item, ask for confirmation through a preference-backed dialog, or show an error
 * notice. Each branch casts the changed value to its event's type and acts through the owning
 * fragment and its view model. Cases 0 to 5 are explicit, and any other index treats the value as
 * an error response.
 */
package app.carddetails.observers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.errors.ErrorResponse;
import app.alerts2.DsmaDialogFragment;
import app.invitation.ui.SuccessToast;
import app.notice.NoticeType;
import app.calbenia.SyncToRollFragment;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FavoriteResponse;
import com.tallatia.tallatia.app.data.models.FavoritesItem;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;

import java.util.ArrayList;

public final class CardDetailsEventObserver implements Observer {

    public final CardDetailsFragment fragment;

    public final int caseIndex;

    public CardDetailsEventObserver(CardDetailsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseIndex) {
            case 0:
                SuggestedLink suggestedLink = (SuggestedLink) value;
                // The viewer's result returns to the fragment under request code 112, and the
                // fragment's result handling has to use the same code.
                fragment.startActivityForResult(MediaViewerActivity.createSuggestedItemIntent(fragment.requireContext(), suggestedLink), 112);
                break;
            case 1:
                // Unboxing a null value here would throw, so this event must carry a boolean.
                boolean isVisible = (boolean) value;

                if (isVisible) {
                    fragment.binding.contentLayout.suggestionsTab.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the tab also sends a local broadcast carrying the view model's
                    // folder, while showing it sends nothing.
                    fragment.binding.contentLayout.suggestionsTab.setVisibility(View.GONE);
                    Intent intent = new Intent("DetailViewChange::ActionSuggestionsTab");
                    intent.putExtra("key_parcel_folder", fragment.mViewModel.folder);
                    LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent);
                }

                break;
            case 2:
                FavoritesItem favoritesItem = (FavoritesItem) value;
                FavoriteResponse response = favoritesItem.getFavoritesCount();
                Context context = fragment.requireContext();
                AppUtils.INSTANCE.showFavoriteToast(response, favoritesItem.getItemObject(), context);
                break;
            case 3:
                MyStuffItem dragItem = (MyStuffItem) value;
                String folderName = dragItem.getFolderName();
                String token = dragItem.getToken();
                // The sync dialog takes lists, so the single item's token goes into a one-element
                // list, passed beside two empty lists.
                ArrayList<String> tokens = new ArrayList<>();
                tokens.add(token);
                SyncToRollFragment.newInstance(folderName, new ArrayList<>(), tokens, new ArrayList<>())
                        .show(fragment.getParentFragmentManager(), SyncToRollFragment.class.getName());
                break;
            case 4:
                MyStuffItem googleItem = (MyStuffItem) value;
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_parcel_item", googleItem);
                DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
                builder.title = fragment.getString(R.string.label_dsma_google_drive_sync);
                builder.message = fragment.getString(R.string.label_dsma_google_sync_description);
                // The preference key and markDsma flag tie this prompt to a stored preference. The
                // item rides in the return bundle and comes back with request code 8.
                builder.preferenceKey = "dsma_google_sync";
                builder.markDsma = true;
                builder.returnBundle = bundle;
                builder.positiveButtonText = fragment.getString(R.string.menu_sync);
                builder.requestCode = 8;
                builder.build().show(fragment.getParentFragmentManager(), DsmaDialogFragment.class.getName());
                break;
            case 5:
                Void noValueh = (Void) value;
                Context toastContext = fragment.requireContext();
                SuccessToast.makeWithText(toastContext, toastContext.getString(R.string.label_success)).show();
                break;
            default:
                // Every index outside 0 to 5 reaches this branch, so the value must be an
                // ErrorResponse or the cast fails.
                ErrorResponse errorResponse = (ErrorResponse) value;
                fragment.showMessage(errorResponse, NoticeType.NOTICE, 0);
                break;
        }
    }

}
