package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter;

import p00.f_2;

/**
 * Stops the hint timer after the fifth one second tick.
 */
public final class HintTimerPredicate implements f_2 {
    @Override
    public final boolean f(Object o) throws Exception {
        return ((Long) o).longValue() == 5L;
    }
}
