package app.carddetails.observers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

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

/**
 * Like the other observers here, type picks the stream and fixes the expected class of t.
 */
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
                AppUtils.openYouTube(fragment.mo(), fragment.yn(), url);
                break;
            }
            case 1: {
                // Feed items flagged as suggestion or trending are shared as suggested links, so
                // they must also be SuggestedLink instances.
                if (t instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) t;
                    if (feedItem.isSuggestion() || feedItem.isTrending() || feedItem.isSuggestionTrending()) {
                        ShareFragment.newSuggestionInstance((SuggestedLink) t).Jo(fragment.yn(), ShareFragment.class.getName());
                        break;
                    }
                }
                // Plain items use the normal share sheet.
                if (!(t instanceof SuggestedLink)) {
                    ShareFragment.newInstance((MyStuffItem) t).Jo(fragment.yn(), ShareFragment.class.getName());
                    break;
                }
                ShareFragment.newSuggestionInstance((SuggestedLink) t).Jo(fragment.yn(), ShareFragment.class.getName());
                break;
            }
            case 2: {
                Integer resultCount = (Integer) t;
                // The suggestion lookup has finished whatever the count.
                fragment.suggestionState.loading = false;
                // Zero or fewer results resets the assistant button.
                if (resultCount.intValue() > 0) {
                    fragment.binding.header.assistantButton.setHasSuggestions(resultCount);
                } else {
                    fragment.binding.header.assistantButton.reset();
                }
                break;
            }
            case 3: {
                String link = (String) t;
                LinksHandlerConfirmationDialog.newInstance(link).Jo(fragment.yn(), LinksHandlerConfirmationDialog.class.getName());
                break;
            }
            case 4: {
                Toast.makeText(fragment.oo(), fragment.getString(R.string.label_fragment_folder_image_set_successfully), Toast.LENGTH_SHORT).show();
                break;
            }
            case 5: {
                MyStuffItem item = (MyStuffItem) t;
                // Without a signed-in user nothing is scheduled and no toast appears.
                if (fragment.viewModel.user != null) {
                    ArrayList<MyStuffItem> list = new ArrayList<>();
                    list.add(item);
                    // Schedules offline download for this one item under the user's id.
                    OfflineWorkScheduler.schedule(u5.d0_2.f(fragment.oo()), list, fragment.viewModel.user.getId());
                    fragment.onOfflineLinkAdded(item);
                    Context context = fragment.oo();
                    SuccessToast.make(context, context.getString(R.string.label_offline_added)).show();
                }
                break;
            }
            // Any other type reports that the offline link failed.
            default: {
                Toast.makeText(fragment.oo(), R.string.error_offline_link_failed, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
