/*
 * Orders ReasonWrap values by their wrapped models, delegating to
 * ModelSortComparator.compareModels with true and the public collator, which must be set before
 * any comparison.
 */
package app.solvedor;

import com.tallatia.tallatia.app.data.models.ReasonWrap;

import java.text.Collator;
import java.util.Comparator;

import app.sorting.ModelSortComparator;

public final class CollatorComparator
        implements Comparator<ReasonWrap> {

    public Collator collator;

    @Override
    public int compare(ReasonWrap lhs, ReasonWrap rhs) {

        return ModelSortComparator.compareModels(lhs.getWrap(), rhs.getWrap(), true, collator);
    }
}
