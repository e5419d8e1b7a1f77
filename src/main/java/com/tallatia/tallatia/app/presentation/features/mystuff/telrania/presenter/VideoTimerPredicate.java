/*
 * Ends the video timer: true only for tick value 5, about six seconds in.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter;

import io.reactivex.functions.Predicate;

public final class VideoTimerPredicate implements Predicate {
    @Override
    public final boolean test(Object o) throws Exception {
        return ((Long) o).longValue() == 5L;
    }
}
