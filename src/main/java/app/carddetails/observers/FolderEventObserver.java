/*
 * Turns values observed by CardDetailsFragment into UI actions, with the constructor's type
 * choosing which kind of value an instance handles. The actions are opening a YouTube URL, a share
 * sheet, updating the suggestions tab, confirming an external link, a folder image toast, or
 * scheduling an offline download. Each branch casts the value to what it expects, so a value of
 * another type throws ClassCastException.
 */
package app.carddetails.observers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.impl.WorkManagerImpl;

import app.links.LinksHandlerConfirmationDialog;
import app.offline.sync.OfflineWorkScheduler;
import app.share.sheet.ShareFragment;
import app.invitation.ui.SuccessToast;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;

public final class FolderEventObserver implements Observer {

    public final int type;
    public final CardDetailsFragment fragment;

    public FolderEventObserver(CardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                String url = (String) t;
                AppUtils.openYoutubeUrl(fragment.requireActivity(), fragment.getParentFragmentManager(), url);
                break;
            }
            case 1: {
                // Feed items flagged as suggestion, trending or suggestion-trending, and any
                // SuggestedLink, open the share sheet for a suggested link, while every other
                // value is cast to MyStuffItem and shared as an item. The break inside the if
                // stops control from reaching the later checks.
                if (t instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) t;
                    if (feedItem.isSuggestion() || feedItem.isTrending() || feedItem.isSuggestionTrending()) {
                        ShareFragment.newInstanceForSuggestedLink((SuggestedLink) t).show(fragment.getChildFragmentManager(), ShareFragment.class.getName());
                        break;
                    }
                }
                if (!(t instanceof SuggestedLink)) {
                    ShareFragment.newInstanceForItem((MyStuffItem) t).show(fragment.getChildFragmentManager(), ShareFragment.class.getName());
                    break;
                }
                ShareFragment.newInstanceForSuggestedLink((SuggestedLink) t).show(fragment.getChildFragmentManager(), ShareFragment.class.getName());
                break;
            }
            case 2: {
                Integer resultCount = (Integer) t;
                // Cleared whatever the count, so the fragment stops being marked as loading
                // suggestions even when none came back.
                fragment.suggestionsLoading = false;
                if (resultCount.intValue() > 0) {
                    fragment.binding.contentLayout.suggestionsTab.setHasSuggestions(resultCount);
                } else {
                    fragment.binding.contentLayout.suggestionsTab.showEmptyState();
                }
                break;
            }
            case 3: {
                String link = (String) t;
                LinksHandlerConfirmationDialog.newInstance(link).show(fragment.getParentFragmentManager(), LinksHandlerConfirmationDialog.class.getName());
                break;
            }
            case 4: {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.label_fragment_folder_image_set_successfully), Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                MyStuffItem item = (MyStuffItem) t;
                // With no user there is no token for the download, so nothing is scheduled and no
                // toast appears. Otherwise the single item is wrapped in a list for
                // enqueueItemDownloads, the fragment is told the link was added, and a success
                // toast follows.
                if (fragment.mViewModel.user != null) {
                    ArrayList<MyStuffItem> list = new ArrayList<>();
                    list.add(item);
                    OfflineWorkScheduler.INSTANCE.enqueueItemDownloads(WorkManagerImpl.getInstance(fragment.requireContext()), list, fragment.mViewModel.user.getUserToken());
                    fragment.onOfflineLinkAdded(item);
                    Context context = fragment.requireContext();
                    SuccessToast.makeWithText(context, context.getString(R.string.label_offline_added)).show();
                }
                break;
            }
            default: {
                // Any type outside 0 to 5 shows the offline-link-failed error toast.
                Toast.makeText(fragment.requireContext(), R.string.error_offline_link_failed, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
