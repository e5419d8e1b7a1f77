package app.data;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SuggestionBatch;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import util.AppUtils;

/**
 * Labels each bubbled-up feed item with the name of the folder it comes from (when that name is not blank).
 * The batch is changed in place and passed on.
 */
final class FeedFolderLabelFunction implements Function<SuggestionBatch, SingleSource<SuggestionBatch>> {

    @Override
    public SingleSource<SuggestionBatch> apply(SuggestionBatch feed) {
        for (FeedItem suggestion : feed.getBubbledUp()) {
            if (suggestion.getFolder() != null && AppUtils.isNotBlank(suggestion.getFolder().getName())) {
                suggestion.setCategory(suggestion.getFolder().getName());
            }
        }
        return Single.just(feed);
    }
}
