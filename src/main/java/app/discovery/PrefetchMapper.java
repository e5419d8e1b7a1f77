package app.discovery;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps one discovery response, either chaining further page requests or holding items back, using
 * paging state that lives on the owning store.
 */
public final class PrefetchMapper implements Function {
    public final SuggestionStoreImpl owner;
    public final int startIndex;
    public final String source;
    public final String opId;
    public final String opName;

    public PrefetchMapper(SuggestionStoreImpl owner, int startIndex, String source, String opId, String opName) {
        this.owner = owner;
        this.startIndex = startIndex;
        this.source = source;
        this.opId = opId;
        this.opName = opName;
    }

    /**
     * Counts the new items before the held-back items are prepended, so items carried over are
     * never counted twice.
     */
    @Override
    public final Object apply(Object o) {
        SuggestionQueue result = (SuggestionQueue) o;
        owner.loadedCount += result.getSuggestedLinks().size();
        // Carried-over items go first so they keep their order ahead of the fresh page.
        result.getSuggestedLinks().addAll(0, owner.pendingItems);
        owner.pendingItems.clear();
        
        // Keep loading further pages, with a growing delay, until 15 items have arrived
        if (owner.loadedCount < 15 && result.getMoreSuggestions()) {
            // The delay grows in 500 ms steps and stops once it reaches 2000 ms, so 0, 500, 1000,
            // 1500, 2000.
            if (owner.retryDelayMs < 2000) {
                owner.retryDelayMs += 500;
            }
            // When the server advances past the requested index, the next page is fetched with no
            // delay.
            if (result.getNextIndex() > startIndex) {
                owner.retryDelayMs = 0;
            }
            // Emits nothing of this result itself; its items are carried through pendingItems
            // into the chained fetch result, which replaces it.
            owner.pendingItems.addAll(result.getSuggestedLinks());
            return Observable.just(result).delay(owner.retryDelayMs, TimeUnit.MILLISECONDS)
                    .ignoreElements().andThen(owner.fetchDiscovery(source, result.getNextIndex(), opId, opName));
        }

        // Hold back 1 to 3 items from the end for the next batch
        if (result.getMoreSuggestions()) {
            List<SuggestedLink> items = result.getSuggestedLinks();
            // Draws a count from 1 to 3. Nothing is held back unless the list has more items than
            // that, so a short page is never emptied.
            int batchSize = new Random().nextInt(3) + 1;
            if (items.size() > batchSize) {
                // Walks from the tail, inserting at the front so pendingItems keeps the original
                // order; with batchSize 2 and items A,B,C,D it holds C,D and A,B are returned.
                ListIterator<SuggestedLink> iterator = items.listIterator(items.size());
                while (iterator.hasPrevious()) {
                    owner.pendingItems.add(0, iterator.previous());
                    iterator.remove();
                    if (owner.pendingItems.size() == batchSize) {
                        break;
                    }
                }
            }
        }
        
        return Observable.just(result);
    }
}
