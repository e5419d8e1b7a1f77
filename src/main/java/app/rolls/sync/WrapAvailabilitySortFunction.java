package app.rolls.sync;

import com.tallatia.tallatia.app.data.models.WrapAvailability;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

import app.solvedor.CollatorComparator;
import app.sorting.ModelSortComparator;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Sorts the rolls an item can be synced to before the sync screen shows them: the available
 * wraps by the model sort order, the unavailable ones by collated name. Both lists are sorted in
 * place and the same availability is passed on.
 */
public final class WrapAvailabilitySortFunction implements Function<Object, ObservableSource<WrapAvailability>> {

    @Override
    public ObservableSource<WrapAvailability> apply(Object source) {
        WrapAvailability wrapAvailability = (WrapAvailability) source;

        Collections.sort(wrapAvailability.getAvailableWraps(), new ModelSortComparator(1, true));

        List unAvailableWraps = wrapAvailability.getUnavailableWraps();
        final CollatorComparator stringComparator = new CollatorComparator();
        final Collator collator = Collator.getInstance();
        stringComparator.collator = collator;
        // SECONDARY strength compares accents but ignores case.
        collator.setStrength(Collator.SECONDARY);
        Collections.sort(unAvailableWraps, stringComparator);

        return Observable.just(wrapAvailability);
    }
}
